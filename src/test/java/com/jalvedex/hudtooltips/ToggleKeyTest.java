/*
 * Presses the toggle key through the stub's key command in real time. 150 ms down is about 3
 * ticks, a tap under the 10-tick hold, while 2500 ms is about 50 ticks, a hold. The tests share
 * one client, and the two taps leave the overlay on, as it started.
 */
package com.jalvedex.hudtooltips;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.hudtooltips.client.ui.HeldTooltipState;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToggleKeyTest {
  @TempDir static Path gameDir;

  @BeforeAll
  static void load() throws Exception {
    Client.start(gameDir);
  }

  private static String savedConfig() throws Exception {
    return Files.readString(gameDir.resolve("config/hudtooltips-client.toml"));
  }

  @Test
  void tapTogglesTheOverlayAndSavesIt() throws Exception {
    Client.run("give 0 tool Iron Sword|Sharp", "wait 200", "key down", "wait 150", "key up", "wait 600");
    assertFalse(HeldTooltipState.isEnabled());
    // The tap must also write the new value to the config file, not just change the in-memory
    // state.
    assertTrue(savedConfig().contains("enabled = false"));
    assertNull(Client.drawn());

    Client.run("key down", "wait 150", "key up", "wait 500");
    assertTrue(HeldTooltipState.isEnabled());
    assertTrue(savedConfig().contains("enabled = true"));
    assertNotNull(Client.drawn());
  }

  @Test
  void holdKeepsThePanelUpAndReleaseHidesIt() throws Exception {
    Client.run("give 1 food Bread", "slot 1", "key down", "wait 2500");
    assertNotNull(Client.drawn());
    Client.run("key up", "wait 300");
    assertNull(Client.drawn());
  }
}
