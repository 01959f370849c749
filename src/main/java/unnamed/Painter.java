package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers.
 */
public final class Painter {
  private Painter() {
  }

  /** transform: a Sprite transform. */
  public static void drawImage(final Image image, final Graphics gc, final int x, final int y,
      final int anchor, final int transform) {
    gc.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
  }

  /** Draws lines[first..] one under another, lineGap pixels apart. */
  public static void drawText(final Graphics gc, final boolean shadow, final int color,
      final int x, final int y, final int anchor, final int lineGap, final String[] lines,
      final int first) {
    final int step = gc.getFont().getHeight() + lineGap;
    for (int i = first; i < lines.length; i++) {
      final int lineY = y + (i - first) * step;
      if (shadow) {
        gc.setColor(0);
        gc.drawString(lines[i], x + 1, lineY + 1, anchor);
      }
      gc.setColor(color);
      gc.drawString(lines[i], x, lineY, anchor);
    }
  }

  /** Type 1: a left arrow at x1 and a right arrow at x2, centered on y. */
  public static void drawArrows(final Graphics gc, final int color, final byte type,
      final int x1, final int x2, final int y) {
    gc.setColor(color);
    gc.fillTriangle(x1, y, x1 + 4, y - 4, x1 + 4, y + 4);
    gc.fillTriangle(x2, y, x2 - 4, y - 4, x2 - 4, y + 4);
  }
}
