// Stand-in for NeoForge's ModConfigSpec (net.neoforged.neoforge.common): typed values with defaults, kept in a TOML
// file through night-config (load() is the stand-in's loading helper, called by the host).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private Path file;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Reads the file's values (an invalid or missing entry keeps its default and is written back); writes the defaults
    // when the file is absent.
    public void load(Path file) {
        this.file = file;
        sync(true);
        loaded = true;
    }

    private void sync(boolean read) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            boolean existed = Files.exists(file);
            try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
                if (existed) {
                    cfg.load();
                }
                boolean dirty = !existed || !read;
                if (read) {
                    for (ConfigValue<?> v : values) {
                        dirty |= !v.read(cfg.get(v.path));
                    }
                }
                if (dirty) {
                    values.forEach(v -> cfg.set(v.path, v.value instanceof Enum<?> e ? e.name() : v.value));
                    sectionComments.forEach(cfg::setComment);
                    values.stream().filter(v -> v.comment != null).forEach(v -> cfg.setComment(v.path, v.comment));
                    cfg.save();
                }
            }
        } catch (IOException | RuntimeException e) {
            // unreadable or unwritable file: the values keep what they hold
        }
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            current.addAll(Arrays.asList(path.split("\\.")));
            if (comment != null) {
                sectionComments.put(List.copyOf(current), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            // Popping past the root stops silently; NeoForge throws IllegalArgumentException.
            for (int i = 0; i < count && !current.isEmpty(); i++) {
                current.remove(current.size() - 1);
            }
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(defaultValue));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(path, new LongValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            List<String> full = new ArrayList<>(current);
            full.addAll(Arrays.asList(path.split("\\.")));
            ConfigValue<?> added = value;
            added.path = List.copyOf(full);
            added.comment = comment;
            comment = null;
            values.add(added);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;
        private List<String> path;
        private String comment;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        // The file's raw value as this value's type, or null when it is missing or invalid.
        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }

        private boolean read(Object raw) {
            T converted = convert(raw);
            value = converted == null ? defaultValue : converted;
            return converted != null;
        }

        @Override
        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long min;
        private final long max;

        LongValue(long defaultValue, long min, long max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Long convert(Object raw) {
            // Out-of-range values fall back to the default here; NeoForge clamps them to the
            // nearest bound.
            return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min
                    && ((Number) raw).longValue() <= max ? ((Number) raw).longValue() : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            // Out-of-range values fall back to the default here; NeoForge clamps them to the
            // nearest bound.
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null;
        }
    }
}
