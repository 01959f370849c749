/*
 * Checks the shipped settings, the loading scene's hand-over for several stages, its image
 * clean-up, and the section parser, against the game booted once per class. The hand-over tests
 * activate the loading scene and wait up to 20 seconds for the scene that should follow it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadingSceneTest {
  @BeforeClass
  public static void boot() throws InterruptedException {
    Game.boot();
  }

  @Test
  public void loadReadsShippedSettings() {
    GameConfig.load();
    // The expected values are the shipped settings on the emulator's 360 by 640 screen, and the
    // centre is half of each, 180 and 320.
    assertEquals(360, GameConfig.screenWidth);
    assertEquals(640, GameConfig.screenHeight);
    assertEquals(180, GameConfig.centerX);
    assertEquals(320, GameConfig.centerY);
    assertEquals(360, GameConfig.viewWidth);
    assertEquals(-5, GameConfig.fireKey);
    assertEquals(-7, GameConfig.softRightKey);
    assertEquals(-2, GameConfig.downKey);
  }

  private static void play(final byte stage, final boolean world) throws InterruptedException {
    LoadingScene.setStage(stage, world);
    LoadingScene.getInstance().activate();
    // The world flag alone picks the expected follower: WorldScene when true, BattleScene
    // otherwise, whatever the stage.
    final Scene next = world ? (Scene) WorldScene.getInstance() : BattleScene.getInstance();
    assertTrue(Game.waitFor(next, 20000));
  }

  @Test
  public void stage0HandsOverToBattle() throws InterruptedException {
    play((byte) 0, false);
  }

  @Test
  public void stage1HandsOverToWorld() throws InterruptedException {
    play((byte) 1, true);
  }

  @Test
  public void stage2HandsOverToBattle() throws InterruptedException {
    play((byte) 2, false);
  }

  @Test
  public void leavingDropsImages() {
    // Entered and left outside the loop, so the running scene is not disturbed.
    LoadingScene.setStage((byte) 1, false);
    LoadingScene.getInstance().enter();
    // Stage 1 loads a four-frame run strip and a back image into the Res cache; exit must null
    // both fields and leave the cache empty.
    assertEquals(4, LoadingScene.wolfRunFrames.length);
    assertNotNull(Res.images.get("/c/c/load1/back"));
    LoadingScene.getInstance().exit();
    assertNull(LoadingScene.backImage);
    assertNull(LoadingScene.wolfRunFrames);
    assertTrue(Res.images.isEmpty());
  }

  @Test
  public void valuesComeFromTheNamedSectionOnly() {
    // Section b uses CRLF lines. Trim strips the \r and the spaces, so "K= 4 " gives 4. XK=3 never
    // matches K because a key must follow a newline, and X=2 belongs to section a only.
    final String text = "[a]\nK=1\nX=2\n[b]\r\nXK=3\r\nK= 4 \r\n";
    assertEquals("1", Util.getValue(Util.getSection(text, "a"), "K"));
    assertEquals("4", Util.getValue(Util.getSection(text, "b"), "K"));
    assertNull(Util.getValue(Util.getSection(text, "b"), "X"));
    assertNull(Util.getValue(Util.getSection(text, "c"), "K"));
  }
}
