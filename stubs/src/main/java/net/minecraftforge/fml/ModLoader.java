// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/** Loads the client side of the mod found through META-INF/mods.toml, as Forge does. */
public final class ModLoader {
  public static final EventBus MOD_BUS = new EventBus();
  public static final EventBus FORGE_BUS = new EventBus();

  private ModLoader() {}

  public static void load(Path gameDir) throws Exception {
    ClassLoader loader = ModLoader.class.getClassLoader();
    URL modsToml = loader.getResource("META-INF/mods.toml");
    if (modsToml == null) throw new IllegalStateException("META-INF/mods.toml not found: no mod to load");
    Config mods;
    try (InputStream in = modsToml.openStream()) {
      mods = new TomlParser().parse(new String(in.readAllBytes()));
    }
    List<String> modIds = new ArrayList<>();
    for (Config mod : mods.<List<Config>>get("mods")) modIds.add(mod.get("modId"));

    Path root = Path.of(modsToml.toURI()).getParent().getParent();
    List<Class<?>> classes = new ArrayList<>();
    try (Stream<Path> files = Files.walk(root)) {
      for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
        String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
      }
    }
    for (Class<?> c : classes) {
      Mod mod = c.getAnnotation(Mod.class);
      if (mod != null && modIds.contains(mod.value())) c.getConstructor().newInstance();
    }
    for (Class<?> c : classes) {
      Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
      // The annotation's modid is never checked here, while Forge registers the class only for the
      // mod whose id it names.
      if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT)) {
        (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : FORGE_BUS).register(c);
      }
    }
    MOD_BUS.post(new RegisterKeyMappingsEvent());
    for (ModConfig config : ModLoadingContext.get().configs) {
      config.spec.load(gameDir.resolve("config").resolve(config.fileName));
      // The event carries no ModConfig and reaches every MOD_BUS handler, unlike Forge, which
      // gives each mod an event for its own config.
      MOD_BUS.post(new ModConfigEvent.Loading());
    }
  }
}
