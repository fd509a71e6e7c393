// Stand-in for Fabric API's ParticleFactoryRegistry, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_707;
import net.minecraft.class_7923;

/** Each factory gets a sprite provider whose sprites are the textures of the particle's assets file, read once. */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private static final Map<class_2396<?>, List<class_1058>> SPRITES = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        factories.put(type, constructor.create(new Sprites(type)));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> get(class_2396<T> type) {
        return (class_707<T>) factories.get(type);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }

    private record Sprites(class_2396<?> type) implements FabricSpriteProvider {
        @Override
        public List<class_1058> getSprites() {
            // Sprites are read from the classpath on first request and then cached for the whole
            // run, whereas Fabric API fills them from the particle assets on each resource reload.
            return SPRITES.computeIfAbsent(type, key -> read());
        }

        private List<class_1058> read() {
            class_2960 id = class_7923.field_41180.method_10221(type);
            String path = "assets/" + id.method_12836() + "/particles/" + id.method_12832() + ".json";
            List<class_1058> sprites = new ArrayList<>();
            try (InputStream in = ParticleFactoryRegistry.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) {
                    throw new IllegalStateException("Missing particle definition " + path);
                }
                for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                    sprites.add(new class_1058(class_2960.method_60654(texture.getAsString())));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
            return List.copyOf(sprites);
        }

        @Override
        public class_1058 method_18138(int age, int maxAge) {
            List<class_1058> sprites = getSprites();
            // A maxAge of 0 is treated as 1 here; the game's sprite provider divides by maxAge
            // directly.
            return sprites.get(age * (sprites.size() - 1) / Math.max(maxAge, 1));
        }
    }
}
