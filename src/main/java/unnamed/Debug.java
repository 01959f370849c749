package unnamed;

/**
 * Console log, written while GameConfig.consoleMode is on.
 */
public final class Debug {
  private Debug() {
  }

  public static void log(final String message) {
    if (GameConfig.consoleMode) {
      System.out.println(message);
    }
  }

  /** Closes an error block opened by a "<<<<" line. */
  public static void logEnd() {
    log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
  }
}
