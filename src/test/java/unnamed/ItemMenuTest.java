/*
 * Drives the battle scene's item picker through the emulated device. The game boots once per
 * class, and each test reactivates the battle scene and hides the picker. It then presses keys and
 * checks the picker's fields, GameState and painted pixels. Results depend on the shipped bag5
 * data in category 5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The item picker as the player reaches it: keys through the device to the battle scene. */
public class ItemMenuTest {
  private ItemMenu menu;

  @BeforeClass
  public static void boot() throws InterruptedException {
    Game.boot();
  }

  @Before
  public void battle() {
    // The scene and its picker are singletons that outlive each test, so hiding the picker here
    // keeps one test's open menu from leaking into the next.
    BattleScene.getInstance().activate();
    menu = BattleScene.getInstance().itemMenu;
    menu.visible = false;
  }

  private static void keys(final int code, final int times) {
    for (int i = 0; i < times; i++) {
      Game.key(code);
    }
  }

  /** Opens the menu, moves down and presses fire. */
  private void pick(final int downs) {
    Game.key(GameConfig.fireKey);
    assertTrue(menu.visible);
    keys(GameConfig.downKey, downs);
    Game.key(GameConfig.fireKey);
  }

  @Test
  public void opensCategory5InOrderWithCounts() {
    // The id sits in the high 16 bits and the count in the low, so 3 << 16 | 5 is item 3 with 5
    // held. The order follows the ids because Loader scans them upward.
    final int[] entries = {0 << 16 | 3, 1 << 16 | 2, 2 << 16 | 1, 3 << 16 | 5, 4 << 16 | 2,
        5 << 16 | 1, 6 << 16 | 4};
    assertEquals(entries.length, Inventory.getItems((byte) 5).size());
    for (int i = 0; i < entries.length; i++) {
      assertEquals(entries[i], Inventory.getEntry((byte) 5, i));
    }
    pick(0);
    assertFalse(menu.visible);
    assertEquals(0, menu.selectedId);
    assertEquals(0, menu.selectedSlot);
  }

  @Test
  public void downPagesAndStopsAtLastItemUpPagesBack() {
    // Ten downs over seven items stop at slot 6, the last.
    pick(10);
    assertEquals(6, menu.selectedSlot);
    assertEquals(6, menu.selectedId);
    // The pick hid the picker, so this fire reopens it.
    Game.key(GameConfig.fireKey);
    keys(GameConfig.downKey, 10);
    keys(GameConfig.upKey, 6);
    Game.key(GameConfig.fireKey);
    assertEquals(0, menu.selectedSlot);
  }

  @Test
  public void useType0AlertsAndNextKeyOnlyDismisses() {
    // Slot 3 holds an item the picker refuses: the picker stays open and no id is picked.
    pick(3);
    assertTrue(menu.visible);
    assertEquals(-1, menu.selectedId);
    // Dismisses the alert without moving, so fire hits the same item again.
    Game.key(GameConfig.downKey);
    Game.key(GameConfig.fireKey);
    assertTrue(menu.visible);
    assertEquals(-1, menu.selectedSlot);
    // The first down only dismisses the second alert; the second down moves from slot 3 to slot 4.
    keys(GameConfig.downKey, 2);
    Game.key(GameConfig.fireKey);
    assertEquals(4, menu.selectedSlot);
  }

  @Test
  public void useTypes2And6SetSpecialUse() {
    // The flag is set per pick rather than latched: item 4 sets it, item 0 clears it, item 2 sets
    // it again.
    pick(4);
    assertTrue(GameState.specialItemUse);
    assertEquals(4, menu.selectedId);
    pick(0);
    assertFalse(GameState.specialItemUse);
    pick(2);
    assertTrue(GameState.specialItemUse);
    assertEquals(2, menu.selectedSlot);
  }

  @Test
  public void rightSoftKeyCloses() {
    Game.key(GameConfig.fireKey);
    // The right soft key closes the picker without picking.
    Game.key(GameConfig.softRightKey);
    assertFalse(menu.visible);
    assertEquals(-1, menu.selectedId);
  }

  @Test
  public void paintsTheCursorRow() {
    Game.key(GameConfig.fireKey);
    keys(GameConfig.downKey, 6);
    final Image image = Image.createImage(360, 640);
    BattleScene.getInstance().paint(image.getGraphics());
    // The cursor stays on the fifth row (y 88 + 4 * 22) while the list pages.
    final int[] pixel = new int[1];
    // Six downs past the visible rows page the list while the cursor row keeps its top at 176, so
    // y 177 lies inside its fill.
    image.getRGB(pixel, 0, 1, 111, 177, 1, 1);
    // Masking drops the alpha byte that getRGB returns, so only the RGB value is compared.
    assertEquals(Theme.selectionTopColor, pixel[0] & 0xFFFFFF);
  }

  @Test
  public void emptyCategoryPicksNothing() {
    final Vector bag = Inventory.getItems((byte) 5);
    final Vector saved = new Vector();
    for (int i = 0; i < bag.size(); i++) {
      saved.addElement(bag.elementAt(i));
    }
    // Category 5 is shared with the other tests, so it is emptied here and refilled in finally in
    // its original order.
    bag.removeAllElements();
    try {
      Game.key(GameConfig.fireKey);
      // Painting the open picker over an empty list must not throw before fire is tried.
      BattleScene.getInstance().paint(Image.createImage(360, 640).getGraphics());
      Game.key(GameConfig.fireKey);
      assertTrue(menu.visible);
      assertEquals(-1, menu.selectedId);
    } finally {
      for (int i = 0; i < saved.size(); i++) {
        bag.addElement(saved.elementAt(i));
      }
    }
  }
}
