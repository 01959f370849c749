/*
 * Popup panel listing the inventory entries read with key 5, five rows at a time, with a scrolling
 * description of the highlighted item. open resets the cursor and shows the panel, onKey moves the
 * cursor and records a choice, and paint draws the frame, the list, an optional "cannot use" alert
 * and arrows. A choice is not applied here. It is published in selectedId, selectedSlot and
 * GameState.specialItemUse for the caller to read, and the panel stays visible.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ItemMenu {
  /** 默认面板不显示 */
  public boolean visible = false;
  /* 提示框显示时为true，下一次按键只用于关闭提示框 */
  private boolean skipNextKey = false;
  /**
   * Computed once when the menu is built, so it uses the screen width at that moment; a 360-wide
   * screen puts the 152-wide panel at x 104.
   */
  private final int panelX = (GameConfig.screenWidth - 152) / 2;
  /**
   * Vertical inset that centres a text line in a 22-pixel row; a 16-pixel font gives 3, and a font
   * taller than 22 gives 0.
   */
  private final int textY = 22 > Fonts.height ? ((22 - Fonts.height) / 2) : 0;
  private byte alertState = 0;
  /**
   * X offset of the scrolling description; it starts at the panel width so the text enters from
   * the right.
   */
  private int scrollOffset = 152;
  private int descriptionWidth;
  private int itemCount = 0;
  private int cursorRow = 0;
  private int pageOffset = 0;
  private int visibleRows = 5;

  /**
   * Packed entry under the cursor, with the id in the high 16 bits and the count in the low 16;
   * open, up and down keep it in step so fire reads the highlighted item.
   */
  private int selectedItem;
  /**
   * Set to the chosen item's id and list index on fire, and reset to -1 by open and by an unusable
   * item.
   */
  public short selectedId = -1;
  public int selectedSlot = -1;
  private String[] messages = { "无可用物品", "不能使用" };

  public final void open() {
    // The description is computed only for a non-empty list; when the list is empty, selectedItem
    // keeps its old value, and both paint and fire check itemCount before reading it.
    cursorRow = pageOffset = 0;
    itemCount = Inventory.getItems((byte) 5).size();
    descriptionWidth = itemCount > 0
        ? Fonts.font.stringWidth(Item.getDescription((selectedItem = Inventory.getEntry((byte) 5, 0)) >>> 16))
        : 0;
    selectedId = -1;
    selectedSlot = -1;
    visible = true;
  }

  public final void onKey(final int code) {
    if (skipNextKey) {
      skipNextKey = false;
      return;
    }

    // Right soft key hides the panel without touching the selection fields.
    if (code == GameConfig.softRightKey) {
      visible = false;
      return;
    }
    if (GameConfig.upKey == code || Canvas.KEY_NUM2 == code) {
      if (cursorRow > 0) {
        cursorRow--;
      } else if (pageOffset > 0) {
        pageOffset--;
      }
      if (itemCount > 0) {
        selectedItem = Inventory.getEntry((byte) 5, cursorRow + pageOffset);
        descriptionWidth = Fonts.font.stringWidth(Item.getDescription(selectedItem >>> 16));
      }
      return;
    }
    // The cursor moves inside the visible window first, and the window scrolls only at its edge:
    // with 7 items and 5 rows, down moves cursorRow 0 to 4, then pageOffset to 1 and 2, and stops
    // when pageOffset+cursorRow reaches 6.
    if (GameConfig.downKey == code || Canvas.KEY_NUM8 == code) {
      if (cursorRow < visibleRows - 1) {
        if (cursorRow < itemCount - 1)
          cursorRow++;
      } else if (pageOffset + cursorRow < itemCount - 1) {
        pageOffset++;
      }
      if (itemCount > 0) {
        selectedItem = Inventory.getEntry((byte) 5, cursorRow + pageOffset);
        descriptionWidth = Fonts.font.stringWidth(Item.getDescription(selectedItem >>> 16));
      }
      return;
    }

    // Fire or keypad 5 confirms; the first two tests exclude both soft keys.
    if (GameConfig.softLeftKey != code && GameConfig.softRightKey != code
        && (GameConfig.fireKey == code || Canvas.KEY_NUM5 == code
        || GameConfig.softLeftKey == code)) {
      if (itemCount < 1) {
        return;
      }

      GameState.specialItemUse = false;
      final Item triggeredItem = Inventory.getItem((byte) 5, cursorRow + pageOffset);
      // The use type comes from the cached selectedItem, while the id comes from the Item object
      // at the same index.
      switch (Item.getUseType(selectedItem >>> 16)) {
        case 0:
          // 该物品不能使用
          skipNextKey = true;
          alertState = 0;
          selectedId = -1;
          selectedSlot = -1;
          break;
        case 6:
        case 2:
          // Types 2 and 6 also set GameState.specialItemUse; every other type leaves it false, as
          // cleared above.
          GameState.specialItemUse = true;

          selectedId = triggeredItem.id;
          selectedSlot = (cursorRow + pageOffset);
          break;
        default:
          selectedId = triggeredItem.id;
          selectedSlot = (cursorRow + pageOffset);
      }
    }
  }

  public final void paint(final Graphics gc) {
    // 绘制面板
    drawFrame(gc, panelX, 82);
    // 绘制物品列表
    drawItemList(gc, panelX + 6, 88);
    // 绘制提醒
    drawAlert(gc);
    Painter.drawArrows(gc, Theme.textColor, (byte) 1, panelX + 4, panelX + 152 - 4, 244);
  }

  private static void drawFrame(final Graphics gc, final int offsetX,
      final int offsetY) {
    Theme.drawPanel(gc, offsetX, offsetY, 152, 166);
  }

  private void drawItemList(final Graphics gc, final int offsetX,
      final int offsetY) {
    gc.setFont(Fonts.font);
    gc.setColor(Theme.textColor);
    if (itemCount < 1) {
      gc.drawString(messages[0], offsetX + 6 + 3, offsetY + textY - 2 + 22,
          Graphics.TOP | Graphics.LEFT);
    } else {
      int entry;
      int color;
      for (int i = 0; i < visibleRows; i++) {
        if ((i + pageOffset) >= itemCount)
          break;
        if (i == cursorRow) {
          gc.setColor(Theme.selectionTopColor);
          // Two 11-pixel bands in different colours fill the 22-pixel row under the cursor.
          gc.fillRect(offsetX, offsetY + 22 * cursorRow, 140, 11);
          gc.setColor(Theme.selectionBottomColor);
          gc.fillRect(offsetX, offsetY + 22 * cursorRow + 11, 140, 11);
          color = Theme.selectedTextColor;
        } else {
          color = Theme.textColor;
        }
        gc.setColor(color);
        // 高16位为物品编号，低16位为数量
        entry = Inventory.getEntry((byte) 5, i + pageOffset);
        gc.drawString(Item.getName(entry >>> 16), offsetX + 3,
            offsetY + 22 * i + textY, Graphics.TOP | Graphics.LEFT);
        // The count is right-aligned 3 pixels inside the 140-pixel row width.
        gc.drawString(" x " + (entry & 0xFFFF), offsetX + 140 - 3, offsetY + 22 * i + textY,
            Graphics.TOP | Graphics.RIGHT);
      }
      // Each paint moves the description 2 pixels left and resets it to 152 once its right end has
      // passed the left edge: a 100-pixel text goes from 152 to -100 over 126 frames, then
      // restarts.
      scrollOffset = scrollOffset > -descriptionWidth
          ? (scrollOffset - 2)
          : 152;

      // The clip keeps the description within the list width; Scene.resetClip afterwards restores
      // it for the alert and arrows.
      gc.setClip(offsetX, offsetY, 140, 166);
      gc.drawString(Item.getDescription(selectedItem >>> 16), scrollOffset + offsetX,
          214, Graphics.TOP | Graphics.LEFT);
    }
    Scene.resetClip(gc);
  }

  private void drawAlert(final Graphics gc) {
    if (!skipNextKey) {
      return;
    }

    gc.setColor(0x444444);
    // The alert box is drawn at half the current screen height, over the panel.
    gc.fillRect(panelX, GameConfig.screenHeight / 2, 152, 22);
    gc.setColor(0xFFFFFF);
    gc.drawRect(panelX + 1, GameConfig.screenHeight / 2 + 1, 152 - 3, 22 - 3);
    switch (alertState) {
      case 0:
        gc.drawString(messages[1], GameConfig.centerX, GameConfig.centerY + textY - 2,
            Graphics.TOP | Graphics.HCENTER);
        break;
    }
  }

}
