package unnamed;

/**
 * An item. Names, descriptions and use types are the Loader's sections of /a/2, keyed by id.
 */
public final class Item {
  static String names = "", descriptions = "", useTypes = "";

  public final short id;

  Item(final short id) {
    this.id = id;
  }

  public static String getName(final int id) {
    return Util.getValue(names, String.valueOf(id));
  }

  public static String getDescription(final int id) {
    return Util.getValue(descriptions, String.valueOf(id));
  }

  /** 0: cannot be used */
  public static int getUseType(final int id) {
    return Integer.parseInt(Util.getValue(useTypes, String.valueOf(id)));
  }
}
