/*
 * Holds the menu colours as changeable statics and draws the menu panel: a dark fill with a
 * one-pixel border in the text colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Colours and the panel of the menus.
 */
public final class Theme {
  public static int textColor = 0xFFFFFF;
  public static int selectionTopColor = 0x5A7FC0;
  public static int selectionBottomColor = 0x3A5A98;
  public static int selectedTextColor = 0xFFE066;

  private Theme() {
  }

  public static void drawPanel(final Graphics gc, final int x, final int y, final int w,
      final int h) {
    gc.setColor(0x24243C);
    gc.fillRect(x, y, w, h);
    gc.setColor(textColor);
    // Using w - 1 and h - 1 keeps the outline inside the filled w by h area.
    gc.drawRect(x, y, w - 1, h - 1);
  }
}
