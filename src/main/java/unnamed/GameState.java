package unnamed;

/**
 * Shared game state.
 */
public final class GameState {
  /** Set when the item picked in ItemMenu has use type 2 or 6. */
  public static boolean specialItemUse = false;

  private GameState() {
  }
}
