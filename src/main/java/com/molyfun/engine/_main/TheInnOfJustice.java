/*
 * Starts the game as a MIDlet. The first start captures the Display, loads the settings, builds
 * the canvas, starts background loading and activates the loading scene. Every start then shows
 * the canvas and runs its loop, and pause and destroy stop that loop.
 */
package com.molyfun.engine._main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameConfig;
import unnamed.Loader;
import unnamed.LoadingScene;
import unnamed.MainCanvas;

/**
 * The game's MIDlet: reads the settings, then plays the loading screen while Loader works.
 */
public final class TheInnOfJustice extends MIDlet {
  private static Display display;
  private MainCanvas canvas;

  public static Display getDisplay() {
    return display;
  }

  protected void startApp() {
    // The canvas doubles as the first-start flag, so a resume after pauseApp skips setup and only
    // reattaches and restarts it.
    if (canvas == null) {
      display = Display.getDisplay(this);
      GameConfig.load();
      canvas = new MainCanvas();
      Loader.start();
      LoadingScene.setStage((byte) -1, false);
      LoadingScene.getInstance().activate();
    }
    display.setCurrent(canvas);
    canvas.start();
  }

  protected void pauseApp() {
    canvas.stop();
  }

  protected void destroyApp(final boolean unconditional) {
    canvas.stop();
  }
}
