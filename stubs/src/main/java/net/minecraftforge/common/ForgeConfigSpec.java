// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A TOML config file kept by night-config: values that are missing or invalid go back to their defaults. */
public class ForgeConfigSpec {
  private final List<ConfigValue<?>> values;
  private CommentedFileConfig config;

  private ForgeConfigSpec(List<ConfigValue<?>> values) {
    this.values = values;
    values.forEach(v -> v.spec = this);
  }

  /** Loads the file (written when missing), puts back defaults where needed and saves it once. */
  public void load(Path file) throws IOException {
    Files.createDirectories(file.getParent());
    config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
    config.load();
    for (ConfigValue<?> v : values) {
      if (!v.valid.test(config.get(v.path))) config.set(v.path, v.defaultValue);
      if (v.comment != null) config.setComment(v.path, v.comment);
    }
    config.save();
  }

  public static class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    String comment;

    public Builder push(String name) {
      path.add(name);
      return this;
    }

    public Builder pop() {
      path.remove(path.size() - 1);
      return this;
    }

    public Builder comment(String... lines) {
      comment = String.join("\n", lines);
      return this;
    }

    public BooleanValue define(String name, boolean defaultValue) {
      return add(new BooleanValue(), name, defaultValue, Boolean.class::isInstance);
    }

    public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
      return add(new ConfigValue<>(), name, defaultValue, validator);
    }

    public IntValue defineInRange(String name, int defaultValue, int min, int max) {
      return inRange(new IntValue(), name, defaultValue, min, max);
    }

    public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
      return inRange(new DoubleValue(), name, defaultValue, min, max);
    }

    public ForgeConfigSpec build() {
      return new ForgeConfigSpec(values);
    }

    @SuppressWarnings("unchecked")
    private <N extends Comparable<N>, V extends ConfigValue<N>> V inRange(V value, String name, N defaultValue, N min, N max) {
      comment = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
      return add(value, name, defaultValue, o -> defaultValue.getClass().isInstance(o)
          && min.compareTo((N) o) <= 0 && max.compareTo((N) o) >= 0);
    }

    private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, Predicate<Object> validator) {
      value.path = new ArrayList<>(path);
      value.path.add(name);
      value.defaultValue = defaultValue;
      value.valid = validator;
      value.comment = comment;
      comment = null;
      values.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> {
    List<String> path;
    Object defaultValue;
    Predicate<Object> valid;
    String comment;
    ForgeConfigSpec spec;

    /**
     * If load has not run, config is null and this throws NullPointerException, where Forge throws
     * IllegalStateException; nothing is cached here as Forge caches.
     */
    public T get() {
      return spec.config.get(path);
    }

    /** Writes the value and saves the file at once. */
    public void set(T value) {
      // Forge's set does not save the file; there the caller must call save() itself.
      spec.config.set(path, value);
      spec.config.save();
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {}

  public static class IntValue extends ConfigValue<Integer> {}

  public static class DoubleValue extends ConfigValue<Double> {}
}
