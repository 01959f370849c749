/*
 * Lazily created singleton scene whose paint fills the whole screen with one flat colour; it has
 * no update or input handling of its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton world scene.
 */
public final class WorldScene extends Scene {
  private static WorldScene instance;

  private WorldScene() {
  }

  public static WorldScene getInstance() {
    if (instance == null) {
      instance = new WorldScene();
    }
    return instance;
  }

  public final void paint(final Graphics gc) {
    gc.setColor(0x204020);
    gc.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
  }
}
