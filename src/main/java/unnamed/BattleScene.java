/*
 * Lazily created singleton battle scene that paints one flat background and hosts an item picker
 * drawn over it while visible.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton battle scene. The fire key opens the item picker.
 */
public final class BattleScene extends Scene {
  private static BattleScene instance;
  /** 游戏循环帧数 */
  public static int frameCount = 0;

  final ItemMenu itemMenu = new ItemMenu();

  private BattleScene() {
  }

  public static BattleScene getInstance() {
    if (instance == null) {
      instance = new BattleScene();
    }
    return instance;
  }

  /**
   * While the picker is hidden, only fire matters and it opens the picker. Once it is shown, every
   * key goes to the picker, and a selectedId other than -1 afterwards is a pick, which is logged
   * and then hides the picker.
   */
  public final void onKeyPressed(final int keyCode) {
    if (!itemMenu.visible) {
      if (keyCode == GameConfig.fireKey) {
        itemMenu.open();
      }
      return;
    }
    itemMenu.onKey(keyCode);
    if (itemMenu.selectedId != -1) {
      Debug.log("item " + itemMenu.selectedId + " slot " + itemMenu.selectedSlot);
      itemMenu.visible = false;
    }
  }

  public final void paint(final Graphics gc) {
    gc.setColor(0x402020);
    gc.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    if (itemMenu.visible) {
      itemMenu.paint(gc);
    }
  }
}
