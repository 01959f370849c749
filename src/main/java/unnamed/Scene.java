package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. MainCanvas updates, paints and passes keys to the current scene.
 */
public abstract class Scene {
  static volatile Scene current;

  public void enter() {
  }

  public void exit() {
  }

  public abstract void paint(Graphics gc);

  public void update() {
  }

  public void onKeyPressed(final int keyCode) {
  }

  public void onKeyReleased(final int keyCode) {
  }

  public void onPointer(final int x, final int y) {
  }

  /** Makes this scene current: the old scene's exit() runs, then this one's enter(). */
  public final void activate() {
    if (current != null) {
      current.exit();
    }
    enter();
    current = this;
  }

  public static void resetClip(final Graphics gc) {
    gc.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
  }
}
