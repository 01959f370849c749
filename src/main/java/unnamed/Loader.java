/*
 * Runs once on its own thread: it reads the /a/2 text, fills Item's name, description and use-type
 * sections, and fills inventory category 5 from the bag5 section.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Loads the game's item data (/a/2) on its own thread while the loading screen plays.
 */
public final class Loader implements Runnable {
  private static volatile boolean done = false;

  private Loader() {
  }

  public static void start() {
    new Thread(new Loader()).start();
  }

  public static boolean isDone() {
    return done;
  }

  public void run() {
    try {
      final String text = Util.loadText("/a/2");
      Item.names = Util.getSection(text, "name");
      Item.descriptions = Util.getSection(text, "desc");
      Item.useTypes = Util.getSection(text, "use");
      // 背包第5类: 物品编号=数量
      final String bag = Util.getSection(text, "bag5");
      final Vector items = Inventory.getItems((byte) 5);
      String count;
      // Ids are scanned upward from 0 until the first id with no name, so bag entries past a gap
      // in names are never read. Each hit is packed as id << 16 | count, so id 3 with count 5
      // gives 0x30005.
      for (int id = 0; Item.getName(id) != null; id++) {
        if ((count = Util.getValue(bag, String.valueOf(id))) != null) {
          items.addElement(new Integer(id << 16 | Integer.parseInt(count)));
        }
      }
    } catch (IOException err) {
      Debug.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + err);
      Debug.logEnd();
    }
    // This is set after the catch, so isDone turns true even when the resource fails to load.
    done = true;
  }
}
