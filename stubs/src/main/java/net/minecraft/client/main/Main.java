// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod, then runs the commands read from standard input, one a line. */
public final class Main {
  private static final Map<String, Item> ITEMS = new HashMap<>();

  /**
   * Reads only --gameDir and then commands from standard input, whereas the real entry point
   * parses the full launch options and starts the game window.
   */
  public static void main(String[] args) throws Exception {
    int dir = Arrays.asList(args).indexOf("--gameDir");
    ModLoader.load(Path.of(dir >= 0 ? args[dir + 1] : "."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      try {
        command(line);
      } catch (RuntimeException e) {
        System.err.println("bad command '" + line + "': " + e);
      }
    }
  }

  public static void command(String line) throws Exception {
    String command = line.replaceAll("#.*", "").trim();
    String[] w = command.split(" +");
    Minecraft mc = Minecraft.m_91087_();
    Options options = mc.f_91066_;
    switch (w[0]) {
      case "" -> {}
      case "give" -> {
        String[] parts = command.split(" +", 4)[3].split("\\|");
        mc.f_91074_.m_150109_().items[Integer.parseInt(w[1])] =
            new ItemStack(item(w[2], parts[0]), Arrays.asList(parts).subList(1, parts.length));
      }
      case "slot" -> mc.f_91074_.m_150109_().f_35977_ = Integer.parseInt(w[1]);
      case "key" -> mc.keyMappings.forEach(k -> k.down = w[1].equals("down"));
      case "scroll" -> mc.scroll(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
      case "wait" -> mc.run(Long.parseLong(w[1]));
      case "shot" -> ImageIO.write(mc.frame, "png", new File(w[1]));
      case "set" -> {
        boolean on = w[2].equals("on");
        switch (w[1]) {
          case "hidegui" -> options.f_92062_ = on;
          case "debug" -> options.f_92063_ = on;
          case "advanced" -> options.f_92125_ = on;
          case "shift" -> Screen.shift = on;
          case "ctrl" -> Screen.ctrl = on;
          case "alt" -> Screen.alt = on;
          case "screen" -> mc.f_91080_ = on ? new Screen() : null;
          default -> throw new IllegalArgumentException("unknown option " + w[1]);
        }
      }
      default -> throw new IllegalArgumentException("unknown command " + w[0]);
    }
  }

  /** One item for each kind and name, as the game has one item for each id. */
  private static Item item(String kind, String name) {
    // Items are made on first use for each kind and name, instead of coming from the game's item
    // registry.
    return ITEMS.computeIfAbsent(kind + ":" + name, k -> {
      Item item = switch (kind) {
        case "block" -> new BlockItem();
        case "tool" -> new TieredItem();
        case "food", "item" -> new Item();
        case "potion" -> new PotionItem();
        case "book" -> new EnchantedBookItem();
        case "armor" -> new ArmorItem();
        default -> throw new IllegalArgumentException("unknown kind " + kind);
      };
      item.name = name;
      item.edible = kind.equals("food");
      return item;
    });
  }
}
