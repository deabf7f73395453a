/*
 * Draws the panel into the stub client's 640x360 frame under the default config, then reads
 * position, counted text lines and accent colour back from the pixels. One client is loaded for
 * the whole class. Before each test, reset restores the config values the tests change, turns
 * advanced tooltips off and selects slot 0. Items given in earlier tests stay in their slots, so
 * each test gives the items it reads.
 */
package com.jalvedex.hudtooltips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.hudtooltips.client.ui.HeldTooltipState;
import com.jalvedex.hudtooltips.config.HUDTooltipsConfig;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The panel with the default config, held in view (no auto-dismiss) unless a test says otherwise. */
class OverlayTest {
  @TempDir static Path gameDir;

  @BeforeAll
  static void load() throws Exception {
    Client.start(gameDir);
  }

  @BeforeEach
  void reset() throws Exception {
    HUDTooltipsConfig.AUTO_DISMISS_TICKS.set(0);
    HUDTooltipsConfig.ANCHOR.set("BOTTOM_LEFT");
    HUDTooltipsConfig.MAX_BODY_LINES.set(0);
    HUDTooltipsConfig.MAX_TOTAL_LINES.set(0);
    HUDTooltipsConfig.SHOW_ELLIPSIS_LINE.set(true);
    Client.run("set advanced off", "slot 0");
  }

  @Test
  void loadedConfigEnablesThePanelInItsCategoryColour() throws Exception {
    assertTrue(HeldTooltipState.isEnabled());
    Client.run("give 0 tool Iron Sword|Sharp", "wait 600");
    int[] panel = Client.drawn();
    assertTrue(panel[0] < 20 && panel[3] > 300, "bottom left, over the hotbar");
    // Each 5x7 character block is one run of body-text pixels and spaces draw nothing, so Iron
    // Sword counts 9 and Sharp counts 5.
    assertEquals(List.of(9, 5), Client.bodyLines());
    int tool = Client.accent();
    // For a tool the accent must have red highest and blue above green; for food, below, it must
    // have red above green above blue.
    assertTrue((tool >> 16) > (tool & 0xFF) && (tool & 0xFF) > ((tool >> 8) & 0xFF), "tool red");

    Client.run("give 1 food Bread", "slot 1", "wait 600");
    int food = Client.accent();
    assertTrue((food >> 16) > ((food >> 8) & 0xFF) && ((food >> 8) & 0xFF) > (food & 0xFF), "food yellow");
  }

  @Test
  void panelGoesAfterAutoDismissTicksAndComesBackOnAChange() throws Exception {
    // At 50 ms a tick, 20 ticks is about 1000 ms. The panel is seen at 600 ms and gone by 2000 ms,
    // then comes back after a slot change or a new stack in the selected slot.
    HUDTooltipsConfig.AUTO_DISMISS_TICKS.set(20);
    Client.run("give 0 block Stone", "give 1 block Dirt", "wait 600");
    assertNotNull(Client.drawn());
    Client.run("wait 1400");
    assertNull(Client.drawn());
    Client.run("slot 1", "wait 500");
    assertNotNull(Client.drawn());
    Client.run("wait 1600");
    assertNull(Client.drawn());
    Client.run("give 1 block Gravel", "wait 500");
    assertNotNull(Client.drawn());

    // With auto-dismiss off again, a slot change keeps the panel up for the whole 1800 ms.
    HUDTooltipsConfig.AUTO_DISMISS_TICKS.set(0);
    Client.run("slot 0", "wait 1800");
    assertNotNull(Client.drawn());
  }

  @Test
  void anchorPlacesThePanel() throws Exception {
    HUDTooltipsConfig.ANCHOR.set("TOP_RIGHT");
    Client.run("give 0 armor Iron Helmet", "wait 600");
    int[] panel = Client.drawn();
    // The left edge must lie in the right half of the 640-pixel width and the top edge within 20
    // pixels of the top.
    assertTrue(panel[0] > 320 && panel[1] < 20, "top right");
  }

  @Test
  void panelHidesWhileAScreenIsOpenTheGuiIsHiddenOrDebugShows() throws Exception {
    Client.run("give 0 potion Potion of Healing", "wait 600");
    for (String option : List.of("screen", "hidegui", "debug")) {
      Client.run("set " + option + " on", "wait 500");
      assertNull(Client.drawn(), option);
      Client.run("set " + option + " off", "wait 500");
      assertNotNull(Client.drawn(), option);
    }
  }

  @Test
  void wheelOverALongBodyScrollsItAndElsewhereMovesTheSlot() throws Exception {
    // Lines of 1 to 40 characters after the name, too many for the panel.
    String lore = IntStream.rangeClosed(1, 40).mapToObj("x"::repeat).collect(Collectors.joining("|"));
    Client.run("give 0 item Scroll|" + lore, "wait 600");
    List<Integer> before = Client.bodyLines();
    assertEquals(List.of(6, 1, 2, 3), before.subList(0, 4));
    int[] panel = Client.drawn();

    // One notch down, at a point 20 right of and 60 below the panel's top-left corner; the counted
    // lines then start two entries further on.
    Client.run("scroll -1 " + (panel[0] + 20) + " " + (panel[1] + 60), "wait 100");
    assertEquals(before.subList(2, 6), Client.bodyLines().subList(0, 4));
    // The slot stays 0, so the overlay must cancel a wheel event over the panel, because the stub
    // client moves the slot only for uncancelled events.
    assertEquals(0, Minecraft.m_91087_().f_91074_.m_150109_().f_35977_);

    Client.run("scroll -1 600 20");
    // 600,20 lies outside the bottom-left panel, so the event is not cancelled and moves the slot:
    // floorMod(0 - signum(-1), 9) = 1.
    assertEquals(1, Minecraft.m_91087_().f_91074_.m_150109_().f_35977_);
  }

  @Test
  void maxBodyLinesCutsTheBodyWithAnEllipsis() throws Exception {
    HUDTooltipsConfig.MAX_BODY_LINES.set(2);
    Client.run("give 0 item Capped|aaaa|bbbbb|cccccc", "wait 600");
    // With two body lines allowed, the 6-character name and aaaa are followed by a 3-character
    // ellipsis line in place of bbbbb and cccccc.
    assertEquals(List.of(6, 4, 3), Client.bodyLines());
    HUDTooltipsConfig.SHOW_ELLIPSIS_LINE.set(false);
    Client.run("give 0 item Cut|aaaa|bbbbb|cccccc", "wait 600");
    assertEquals(List.of(3, 4), Client.bodyLines());
    HUDTooltipsConfig.MAX_TOTAL_LINES.set(1);
    Client.run("give 0 item Titled|aaaa|bbbbb", "wait 600");
    assertEquals(List.of(), Client.bodyLines(), "the one title line takes the whole total");
  }

  @Test
  void layoutIsRebuiltWhenAdvancedTooltipsTurnOn() throws Exception {
    Client.run("give 0 item Probe|x", "wait 600");
    assertEquals(List.of(5, 1), Client.bodyLines());
    Client.run("set advanced on", "wait 200");
    // Advanced tooltips add the stub's id line, minecraft:probe, which draws 15 characters.
    assertEquals(List.of(5, 1, 15), Client.bodyLines());
  }
}
