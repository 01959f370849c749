package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images and texts. A scene's images are kept from prepare() until release().
 */
public final class Res {
  /** Row 0: index 1 is the loading screen's blinking footer. Rows 1..: a tip's lines from index 1. */
  public static final String[][] tips = {
      { "", "正在加载..." },
      { "", "按确定键打开物品栏，", "右软键关闭。" },
      { "", "有些物品不能直接使用，", "留着总有用处。" },
      { "", "夜里的荒坟常有狼群出没，", "赶路要小心。" } };

  static final Hashtable images = new Hashtable();

  private Res() {
  }

  /** Frees the last scene's images before a scene loads its own. */
  public static void prepare() {
    release();
  }

  public static Image loadImage(final String path) throws IOException {
    Image image = (Image) images.get(path);
    if (image == null) {
      image = Image.createImage(path);
      images.put(path, image);
    }
    return image;
  }

  /** Cuts an image into columns x rows equal frames, row by row. */
  public static Image[] splitFrames(final Image image, final int columns, final int rows,
      final int transform) {
    final int w = image.getWidth() / columns, h = image.getHeight() / rows;
    final Image[] frames = new Image[columns * rows];
    for (int i = 0; i < frames.length; i++) {
      frames[i] = Image.createImage(image, i % columns * w, i / columns * h, w, h, transform);
    }
    return frames;
  }

  public static void release() {
    images.clear();
    System.gc();
  }
}
