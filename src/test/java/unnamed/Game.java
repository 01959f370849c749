package unnamed;

import javax.microedition.midlet.MIDlet;

import com.molyfun.engine._main.TheInnOfJustice;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots the game's own MIDlet once per test JVM in MicroEmulator's headless host. */
final class Game {
  private static MIDlet midlet;

  static synchronized void boot() throws InterruptedException {
    if (midlet == null) {
      Headless.main(new String[] {"--resizableDevice", "360", "640", "--appclassloader", "system",
          "com.molyfun.engine._main.TheInnOfJustice"});
      midlet = MIDletBridge.getCurrentMIDlet();
    }
    // The start's own loading screen hands over to the battle scene.
    waitFor(BattleScene.getInstance(), 20000);
  }

  /** A key press as the device sends it, waited for until the display's events have run. */
  static void key(final int code) {
    MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(code);
    final Runnable flushed = new Runnable() {
      public synchronized void run() {
        notifyAll();
      }
    };
    synchronized (flushed) {
      TheInnOfJustice.getDisplay().callSerially(flushed);
      try {
        flushed.wait(2000);
      } catch (InterruptedException err) {
        throw new RuntimeException(err);
      }
    }
  }

  /** Waits until the game loop has made the scene current. */
  static boolean waitFor(final Scene scene, final long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; Scene.current != scene
        && System.currentTimeMillis() < end;) {
      Thread.sleep(20);
    }
    return Scene.current == scene;
  }
}
