/*
 * Holds program-wide settings as static fields and fills them from the text resource "/a/1" when
 * load() is called; the field initializers apply until then. load reads three sections in turn
 * (system, keys, game) through Util.getSection and Util.getValue. It turns each value into a flag
 * with equals("1") or into a number with Byte or Short parsing. Other classes read these fields
 * directly, so load must run before code that uses the screen size, centre or key codes; ItemMenu,
 * for one, fixes its panel position from screenWidth when it is constructed.
 */
package unnamed;

import com.molyfun.engine._main.TheInnOfJustice;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/**
 * 游戏系统配置类
 */
public final class GameConfig {
  private GameConfig() {
  }

  /**
   * Forces console and screen flags on after they are read, whatever the file gives.
   */
  private static boolean devMode = false;
  /** 左手模式 */
  public static boolean leftHanded = false;
  /** 控制台模式 */
  public static boolean consoleMode = false;
  /** 屏幕显示信息 */
  public static boolean screenMode = false;
  public static boolean soundEnabled = true;
  public static byte xPad = 0;
  public static byte yPad = 0;
  /** 记录屏幕实际宽高 */
  public static short screenWidth = 360, screenHeight = 640;
  /** 实际屏幕中点 */
  public static short centerX = 88, centerY = 104;

  /** 键值配置 */
  public static byte softLeftKey = 6, softRightKey = 7, fireKey = 5, upKey = 1,
      downKey = 2, leftKey = 3, rightKey = 4;
  /** 队员拦截开关 */
  public static byte teamBlock = 0;
  /** 视图宽度 */
  public static short viewWidth = 240;
  /** 视图居中后，坐标 */
  public static short viewX = 60;
  /** 队员自动对话 */
  public static byte autoTalk = 1;

  /**
   * 载入配置文件
   */
  public static void load() {
    // 读取系统配置 /1
    String fileContent = null;
    try {
      fileContent = Util.loadText("/a/1");
    } catch (IOException err) {
      Debug.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + err);
      Debug.log("@<com.molyfun.engine._configs.Configs.initialize> loadFile");
      err.printStackTrace();
      Debug.logEnd();

      // The error alert is shown unless both console and screen modes are on; at this point the
      // flags still hold their initial values because no file content has been read.
      if (!screenMode || !consoleMode) {
        Alert alert = new Alert(
            err.toString(), "@<com.molyfun.engine._configs.Configs.initialize> loadFile 出现异常!", null,
            AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        TheInnOfJustice.getDisplay().setCurrent(alert);
      }
    }

    String systemSection = Util.getSection(fileContent, "system");
    consoleMode = Util.getValue(systemSection, "CONSOLE").equals("1");
    screenMode = Util.getValue(systemSection, "SCREEN").equals("1");
    leftHanded = Util.getValue(systemSection, "LEFTHAND").equals("1");
    if (devMode) {
      consoleMode = true;
      screenMode = true;
    }

    // Byte.parseByte and Short.parseShort throw NumberFormatException on a value that is not a
    // number in range, and load does not catch it.
    xPad = Byte.parseByte(Util.getValue(systemSection, "XP"));
    yPad = Byte.parseByte(Util.getValue(systemSection, "YP"));
    screenWidth = Short.parseShort(Util.getValue(systemSection, "WIDTH"));
    screenHeight = Short.parseShort(Util.getValue(systemSection, "HEIGHT"));
    // Centre is half the size: a 360×640 screen gives centerX 180 and centerY 320.
    centerY = (short) (screenHeight >> 1);
    centerX = (short) (screenWidth >> 1);

    // The view spans the full screen width; viewX keeps its initializer value and is not
    // recomputed here.
    viewWidth = screenWidth;
    Debug.log("--------------------      系统配置初始完毕");

    // 读取键值配置
    String keysSection = Util.getSection(fileContent, "keys");
    System.gc();

    softLeftKey = Byte.parseByte(Util.getValue(keysSection, "SOFT_L"));
    softRightKey = Byte.parseByte(Util.getValue(keysSection, "SOFT_R"));
    fireKey = Byte.parseByte(Util.getValue(keysSection, "FIRE"));
    upKey = Byte.parseByte(Util.getValue(keysSection, "UP"));
    downKey = Byte.parseByte(Util.getValue(keysSection, "DOWN"));
    leftKey = Byte.parseByte(Util.getValue(keysSection, "LEFT"));
    rightKey = Byte.parseByte(Util.getValue(keysSection, "RIGHT"));
    Debug.log("--------------------      键值初始完毕");
    System.gc();

    // 游戏参数
    String gameSection = Util.getSection(fileContent, "game");
    autoTalk = Byte.parseByte(Util.getValue(gameSection, "autotalk"));
    teamBlock = Byte.parseByte(Util.getValue(gameSection, "teamblock"));
    // These four values are parsed without being stored, so each key must still hold a valid byte
    // or load stops with an exception.
    Byte.parseByte(Util.getValue(gameSection, "expmultiple"));
    Byte.parseByte(Util.getValue(gameSection, "moneymultiple"));
    Byte.parseByte(Util.getValue(gameSection, "dropmultiple"));
    Byte.parseByte(Util.getValue(gameSection, "levellimited"));
    System.gc();
    Debug.log("--------------------      游戏参数配置完毕");
  }
}
