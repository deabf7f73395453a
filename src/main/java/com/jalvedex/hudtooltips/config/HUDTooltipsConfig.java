/*
 * Declares the mod's client settings as one Forge config spec. A static initializer walks a
 * builder through named sections, gives each public field a value handle, and finishes by building
 * SPEC. Other client code reads the handles with get() and writes some of them with set(), and the
 * mod constructor registers SPEC as the client config file. The builder bounds the ranged numbers,
 * and isOneOf checks the string choices. The argb helper combines a stored RGB colour with an
 * alpha value into one packed colour int.
 */
package com.jalvedex.hudtooltips.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class HUDTooltipsConfig {

  /**
   * SPEC is assigned only at the end of the static block, after every handle below has been
   * defined on the same builder.
   */
  public static final ForgeConfigSpec SPEC;

  // Feature toggle
  public static ForgeConfigSpec.BooleanValue HELD_TOOLTIP_ENABLED;
  /** Auto-dismiss delay in ticks for held tooltip. Default: 20 (1s). */
  public static ForgeConfigSpec.IntValue AUTO_DISMISS_TICKS;

  // Placement
  public static ForgeConfigSpec.ConfigValue<String> ANCHOR;
  public static ForgeConfigSpec.IntValue OFFSET_X;
  public static ForgeConfigSpec.IntValue OFFSET_Y;
  public static ForgeConfigSpec.IntValue MARGIN;
  public static ForgeConfigSpec.IntValue RESERVED_BOTTOM;

  // Sizing
  public static ForgeConfigSpec.DoubleValue SCALE;
  public static ForgeConfigSpec.IntValue MAX_WIDTH;

  // Header
  public static ForgeConfigSpec.ConfigValue<String> TITLE_LAYOUT;
  public static ForgeConfigSpec.BooleanValue SHOW_ICON;
  public static ForgeConfigSpec.ConfigValue<String> ICON_SIDE;
  public static ForgeConfigSpec.IntValue ICON_SIZE;

  public static ForgeConfigSpec.IntValue PADDING;
  public static ForgeConfigSpec.IntValue HEADER_TOP_PADDING;
  public static ForgeConfigSpec.IntValue ICON_TITLE_GAP;
  public static ForgeConfigSpec.IntValue TITLE_Y_OFFSET;
  public static ForgeConfigSpec.IntValue ICON_Y_OFFSET;

  // Content limits
  public static ForgeConfigSpec.IntValue MAX_TITLE_LINES;
  public static ForgeConfigSpec.IntValue MAX_BODY_LINES;
  public static ForgeConfigSpec.IntValue MAX_TOTAL_LINES;
  public static ForgeConfigSpec.BooleanValue SHOW_ELLIPSIS_LINE;

  // Layers
  public static ForgeConfigSpec.BooleanValue DRAW_SHADOW;
  public static ForgeConfigSpec.BooleanValue DRAW_SHEEN;
  public static ForgeConfigSpec.BooleanValue DRAW_GRADIENT_BG;

  // Opacity
  public static ForgeConfigSpec.IntValue OPACITY_PANEL;
  public static ForgeConfigSpec.IntValue OPACITY_SHADOW;
  public static ForgeConfigSpec.IntValue OPACITY_BORDER;
  public static ForgeConfigSpec.IntValue OPACITY_ACCENT;
  public static ForgeConfigSpec.IntValue OPACITY_SHEEN;

  // Performance
  public static ForgeConfigSpec.IntValue REFRESH_UNTAGGED_MS;
  public static ForgeConfigSpec.IntValue REFRESH_TAGGED_MS;
  public static ForgeConfigSpec.DoubleValue BUILD_VISIBLE_THRESHOLD;

  // Colors
  public static ForgeConfigSpec.IntValue COLOR_BLOCKS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_TOOLS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_FOODS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_ITEMS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_POTIONS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_ENCH_BOOKS_RGB;
  public static ForgeConfigSpec.IntValue COLOR_ARMOR_RGB;

  // Background gradient
  public static ForgeConfigSpec.IntValue BG_BLOCKS_TOP, BG_BLOCKS_BOT;
  public static ForgeConfigSpec.IntValue BG_TOOLS_TOP, BG_TOOLS_BOT;
  public static ForgeConfigSpec.IntValue BG_FOODS_TOP, BG_FOODS_BOT;
  public static ForgeConfigSpec.IntValue BG_ITEMS_TOP, BG_ITEMS_BOT;
  public static ForgeConfigSpec.IntValue BG_POTIONS_TOP, BG_POTIONS_BOT;
  public static ForgeConfigSpec.IntValue BG_ENCH_TOP, BG_ENCH_BOT;
  public static ForgeConfigSpec.IntValue BG_ARMOR_TOP, BG_ARMOR_BOT;

  static {
    // One builder collects every entry, and the push and pop calls set the TOML table path for the
    // entries defined between them.
    ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

    // This section is not popped until the last pop before build(), so placement, sizing and every
    // later section are nested inside held_tooltip rather than beside it; the push and pop counts
    // must stay matched.
    b.push("held_tooltip");
    {
      HELD_TOOLTIP_ENABLED = b
          .comment("Master toggle for the held-item tooltip overlay.")
          .define("enabled", true);

      // At 20 ticks per second, the default of 20 is one second and the upper bound of 72000 is
      // one hour; 0 turns auto-dismiss off.
      AUTO_DISMISS_TICKS = b
          .comment(
              "How many ticks the held tooltip stays visible before auto-hiding.",
              "Default: 20 ticks (1 second).",
              "Set to 0 to never auto-hide (always show while held).",
              "The timer resets when you change held item/slot or re-enable the overlay."
          )
          .defineInRange("autoDismissTicks", 20, 0, 72000);
    }

    b.push("placement");
    {
      // The validator ignores case, so a value such as bottom_left passes, and the stored text may
      // not match the listed spelling exactly.
      ANCHOR = b
          .comment("Anchor corner: BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT")
          .define("anchor", "BOTTOM_LEFT", v -> isOneOf(v, "BOTTOM_LEFT", "BOTTOM_RIGHT", "TOP_LEFT", "TOP_RIGHT"));

      OFFSET_X = b.comment("X offset from anchor (pixels).").defineInRange("offsetX", 6, -10000, 10000);
      OFFSET_Y = b.comment("Y offset from anchor (pixels).").defineInRange("offsetY", 0, -10000, 10000);

      MARGIN = b.comment("Safety margin from screen edges (pixels).").defineInRange("margin", 6, 0, 200);

      RESERVED_BOTTOM = b
          .comment("Pixels reserved at the bottom (hotbar). Only affects bottom anchors.")
          .defineInRange("reservedBottom", 26, 0, 200);
    }
    b.pop();

    b.push("sizing");
    {
      SCALE = b.comment("True overlay scale. Scales panel + text + icon.").defineInRange("scale", 1.0, 0.5, 2.5);
      MAX_WIDTH = b.comment("Max unscaled panel width (wrapping).").defineInRange("maxWidth", 190, 120, 900);
    }
    b.pop();

    b.push("header");
    {
      TITLE_LAYOUT = b
          .comment("RIGHT_OF_ICON, ABOVE_ICON, TITLE_ONLY")
          .define("titleLayout", "RIGHT_OF_ICON", v -> isOneOf(v, "RIGHT_OF_ICON", "ABOVE_ICON", "TITLE_ONLY"));

      SHOW_ICON = b.comment("Draw held item icon.").define("showIcon", true);

      ICON_SIDE = b
          .comment("LEFT or RIGHT (only when showIcon=true).")
          .define("iconSide", "LEFT", v -> isOneOf(v, "LEFT", "RIGHT"));

      ICON_SIZE = b.comment("Icon size in pixels.").defineInRange("iconSize", 16, 8, 64);

      PADDING = b.comment("Inner padding.").defineInRange("padding", 5, 0, 40);

      HEADER_TOP_PADDING = b
          .comment("Top padding inside header area. Fixes icon/title feeling too high.")
          .defineInRange("headerTopPadding", 3, 0, 30);

      ICON_TITLE_GAP = b
          .comment("Gap between icon and title when RIGHT_OF_ICON. Prevents overlap.")
          .defineInRange("iconTitleGap", 5, 0, 30);

      TITLE_Y_OFFSET = b.comment("Extra Y offset applied to title lines (pixels).").defineInRange("titleYOffset", 0, -30, 30);
      ICON_Y_OFFSET = b.comment("Extra Y offset applied to icon (pixels).").defineInRange("iconYOffset", 0, -30, 30);
    }
    b.pop();

    b.push("content_limits");
    {
      // For all three limits 0 means no limit, so the lower bound of each range is the off value,
      // not a cap of zero lines.
      MAX_TITLE_LINES = b.comment("Max title lines (0 = unlimited).").defineInRange("maxTitleLines", 2, 0, 50);
      MAX_BODY_LINES = b.comment("Max body lines AFTER wrapping (0 = unlimited).").defineInRange("maxBodyLines", 0, 0, 1000);
      MAX_TOTAL_LINES = b.comment("Max total lines title+body (0 = unlimited).").defineInRange("maxTotalLines", 0, 0, 1000);

      SHOW_ELLIPSIS_LINE = b
          .comment("Append '...' if truncated by max lines.")
          .define("showEllipsisLine", true);
    }
    b.pop();

    b.push("layers");
    // The keys shadow and sheen here reuse names from the opacity section without clashing,
    // because each pair sits in a different table.
    DRAW_SHADOW = b.define("shadow", true);
    DRAW_SHEEN = b.define("sheen", true);
    DRAW_GRADIENT_BG = b.define("gradientBackground", true);
    b.pop();

    b.push("opacity");
    // Each opacity is one alpha byte from 0 to 255; the panel default of 86 is hex 0x56, so
    // argb(86, rgb) puts 0x56 in the top byte.
    OPACITY_PANEL  = b.defineInRange("panel", 86, 0, 255);
    OPACITY_SHADOW = b.defineInRange("shadow", 56, 0, 255);
    OPACITY_BORDER = b.defineInRange("border", 70, 0, 255);
    OPACITY_ACCENT = b.defineInRange("accent", 130, 0, 255);
    OPACITY_SHEEN  = b.defineInRange("sheen", 22, 0, 255);
    b.pop();

    b.push("performance");
    REFRESH_UNTAGGED_MS = b.comment("Refresh interval for items without tag (ms).")
        .defineInRange("refreshUntaggedMs", 600, 50, 30000);

    REFRESH_TAGGED_MS = b.comment("Refresh interval for tagged items (ms). Most modded items are tagged.")
        .defineInRange("refreshTaggedMs", 2000, 50, 120000);

    BUILD_VISIBLE_THRESHOLD = b.comment("Only rebuild tooltip when anim >= this (0..1).")
        .defineInRange("buildVisibleThreshold", 0.12, 0.0, 1.0);
    b.pop();

    b.push("colors");
    {
      // Accent colours hold only the low 24 RGB bits, 0x000000 to 0xFFFFFF, with no alpha byte;
      // argb supplies the alpha, so argb(130, 0x4E86FF) gives 0x824E86FF.
      COLOR_BLOCKS_RGB      = b.defineInRange("blocksRGB", 0x4E86FF, 0x000000, 0xFFFFFF);
      COLOR_TOOLS_RGB       = b.defineInRange("toolsRGB", 0xFF5A6B, 0x000000, 0xFFFFFF);
      COLOR_FOODS_RGB       = b.defineInRange("foodsRGB", 0xFFC44D, 0x000000, 0xFFFFFF);
      COLOR_ITEMS_RGB       = b.defineInRange("itemsRGB", 0x53D18C, 0x000000, 0xFFFFFF);
      COLOR_POTIONS_RGB     = b.defineInRange("potionsRGB", 0xD26BFF, 0x000000, 0xFFFFFF);
      COLOR_ENCH_BOOKS_RGB  = b.defineInRange("enchantedBooksRGB", 0x8B6CFF, 0x000000, 0xFFFFFF);
      COLOR_ARMOR_RGB       = b.defineInRange("armorRGB", 0x6BD6C8, 0x000000, 0xFFFFFF);
    }
    b.pop();

    b.push("background_gradient");
    {
      // Each category has a top stop and a bottom stop, also plain RGB without alpha; the lower
      // bound written as 0 is the same value as 0x000000 above.
      BG_BLOCKS_TOP = b.defineInRange("blocksTop", 0x121E36, 0, 0xFFFFFF);
      BG_BLOCKS_BOT = b.defineInRange("blocksBottom", 0x070B14, 0, 0xFFFFFF);

      BG_TOOLS_TOP = b.defineInRange("toolsTop", 0x2A1318, 0, 0xFFFFFF);
      BG_TOOLS_BOT = b.defineInRange("toolsBottom", 0x08060A, 0, 0xFFFFFF);

      BG_FOODS_TOP = b.defineInRange("foodsTop", 0x2A2312, 0, 0xFFFFFF);
      BG_FOODS_BOT = b.defineInRange("foodsBottom", 0x090806, 0, 0xFFFFFF);

      BG_ITEMS_TOP = b.defineInRange("itemsTop", 0x122A1D, 0, 0xFFFFFF);
      BG_ITEMS_BOT = b.defineInRange("itemsBottom", 0x060A08, 0, 0xFFFFFF);

      BG_POTIONS_TOP = b.defineInRange("potionsTop", 0x22122A, 0, 0xFFFFFF);
      BG_POTIONS_BOT = b.defineInRange("potionsBottom", 0x0A0610, 0, 0xFFFFFF);

      BG_ENCH_TOP = b.defineInRange("enchantedBooksTop", 0x18122E, 0, 0xFFFFFF);
      BG_ENCH_BOT = b.defineInRange("enchantedBooksBottom", 0x070611, 0, 0xFFFFFF);

      BG_ARMOR_TOP = b.defineInRange("armorTop", 0x10252A, 0, 0xFFFFFF);
      BG_ARMOR_BOT = b.defineInRange("armorBottom", 0x060A0C, 0, 0xFFFFFF);
    }
    b.pop();

    // Closes held_tooltip, the only push still unmatched, so the builder is back at its root
    // before build().
    b.pop();
    SPEC = b.build();
  }

  private HUDTooltipsConfig() {}

  /**
   * Alpha is clamped to 0..255 before the shift so it cannot spill into other bits, and rgb is
   * masked to 24 bits so any top byte it carries is dropped. For example, argb(300, 0x12345678)
   * clamps 300 to 255 and masks the colour to 0x345678, giving 0xFF345678, which is negative as a
   * Java int because the sign bit is set.
   */
  public static int argb(int a, int rgb) {
    a = Math.max(0, Math.min(255, a));
    return (a << 24) | (rgb & 0xFFFFFF);
  }

  /**
   * Validator for string choices: a value that is not a String fails, and matching ignores case;
   * with an empty allowed list every value is rejected.
   */
  private static boolean isOneOf(Object value, String... allowed) {
    if (!(value instanceof String s)) return false;
    for (String a : allowed) {
      if (a.equalsIgnoreCase(s)) return true;
    }
    return false;
  }
}
