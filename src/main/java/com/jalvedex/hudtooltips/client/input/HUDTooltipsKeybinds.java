/*
 * Holds the single toggle key mapping, bound to H by default in its own category; the field is
 * null until register() runs, and each call replaces it with a new instance.
 */
package com.jalvedex.hudtooltips.client.input;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class HUDTooltipsKeybinds {
  public static final String CATEGORY = "key.categories.hudtooltips";

  public static KeyMapping TOGGLE_HELD_TOOLTIP;

  private HUDTooltipsKeybinds() {}

  /**
   * Creates the key mapping (does not touch Minecraft.getInstance()).
   */
  public static void register() {
    TOGGLE_HELD_TOOLTIP =
        new KeyMapping("key.hudtooltips.toggle_held_tooltip", GLFW.GLFW_KEY_H, CATEGORY);
  }
}
