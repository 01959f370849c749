package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that runs the game loop and passes input to the current scene.
 */
public final class MainCanvas extends Canvas implements Runnable {
  private volatile boolean running;

  public MainCanvas() {
    setFullScreenMode(true);
  }

  public void start() {
    running = true;
    new Thread(this).start();
  }

  public void stop() {
    running = false;
  }

  public void run() {
    while (running) {
      BattleScene.frameCount++;
      // Paint before update: LoadingScene times its first tip from its first paint.
      repaint();
      serviceRepaints();
      Scene.current.update();
      try {
        Thread.sleep(50);
      } catch (InterruptedException err) {
        running = false;
      }
    }
  }

  protected void paint(final Graphics gc) {
    Scene.resetClip(gc);
    gc.setColor(0);
    gc.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    Scene.current.paint(gc);
  }

  protected void keyPressed(final int keyCode) {
    Scene.current.onKeyPressed(keyCode);
  }

  protected void keyReleased(final int keyCode) {
    Scene.current.onKeyReleased(keyCode);
  }

  protected void pointerPressed(final int x, final int y) {
    Scene.current.onPointer(x, y);
  }
}
