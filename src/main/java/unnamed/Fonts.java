/*
 * Holds the one shared text font and its pixel line height, read once at class load.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The game's font.
 */
public final class Fonts {
  public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  public static final int height = font.getHeight();

  private Fonts() {
  }
}
