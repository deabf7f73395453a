/*
 * Starts the mod once over a game directory whose client config sets the overlay off and gives the
 * anchor the value MIDDLE. It then checks what the mod wrote back to that file, the one key it
 * registers, and that nothing is drawn. All three tests share the one loaded client and the one
 * file, so a test that changed the config would change what the others see.
 */
package com.jalvedex.hudtooltips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvedex.hudtooltips.client.input.HUDTooltipsKeybinds;
import com.jalvedex.hudtooltips.client.ui.HeldTooltipState;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod once over a config file that turns the overlay off and holds a bad anchor. */
class ModLoadingTest {
  @TempDir static Path gameDir;
  static Path file;

  @BeforeAll
  static void load() throws Exception {
    file = gameDir.resolve("config/hudtooltips-client.toml");
    Files.createDirectories(file.getParent());
    // Written before start so that loading reads it. The file names just two settings, so the
    // section checks below pass only if the mod writes the rest itself.
    Files.writeString(file, "[held_tooltip]\nenabled = false\n[held_tooltip.placement]\nanchor = \"MIDDLE\"\n");
    Client.start(gameDir);
  }

  @Test
  void configFileHoldsEverySettingAndBadValuesGoBackToDefaults() throws Exception {
    String toml = Files.readString(file);
    for (String section : List.of("placement", "sizing", "header", "content_limits", "layers", "opacity",
        "performance", "colors", "background_gradient")) {
      assertTrue(toml.contains("[held_tooltip." + section + "]"), section);
    }
    // MIDDLE is expected to be replaced by the default anchor, while the valid enabled = false is
    // kept as written.
    assertTrue(toml.contains("anchor = \"BOTTOM_LEFT\""));
    assertTrue(toml.contains("enabled = false"));
    assertTrue(toml.contains("autoDismissTicks = 20"));
    assertTrue(toml.contains("armorBottom = 395788"));
  }

  @Test
  void toggleKeyIsRegistered() {
    KeyMapping key = HUDTooltipsKeybinds.TOGGLE_HELD_TOOLTIP;
    assertEquals(List.of(key), Minecraft.m_91087_().keyMappings);
    assertEquals("key.hudtooltips.toggle_held_tooltip", key.name);
    assertEquals(72, key.key);
    assertEquals("key.categories.hudtooltips", key.category);
  }

  @Test
  void overlayTurnedOffInTheFileDrawsNoPanel() throws Exception {
    assertFalse(HeldTooltipState.isEnabled());
    Client.run("give 0 tool Iron Sword|Sharp", "wait 600");
    // Null means every pixel still equals the clear colour after about 600 ms of ticks and frames.
    assertNull(Client.drawn());
  }
}
