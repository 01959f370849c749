package unnamed;

import java.util.Vector;

/**
 * Items by category. Each entry holds the item id in the high 16 bits and the count in the low 16.
 */
public final class Inventory {
  private static final Vector[] categories = { new Vector(), new Vector(), new Vector(),
      new Vector(), new Vector(), new Vector() };

  private Inventory() {
  }

  public static Vector getItems(final byte category) {
    return categories[category];
  }

  public static int getEntry(final byte category, final int index) {
    return ((Integer) categories[category].elementAt(index)).intValue();
  }

  public static Item getItem(final byte category, final int index) {
    return new Item((short) (getEntry(category, index) >>> 16));
  }
}
