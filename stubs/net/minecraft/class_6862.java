// Stand-in for Minecraft 1.21's TagKey, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tag's members are read from data/NAMESPACE/tags/REGISTRY/PATH.json on the class path, as a
 * data pack gives them to the game, once for each tag.
 */
public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean containsId(class_2960 member) {
        return member != null && MEMBERS.computeIfAbsent(this, class_6862::readMembers).contains(member);
    }

    private Set<class_2960> readMembers() {
        String path = "data/" + id.method_12836() + "/tags/" + registry.method_29177().method_12832() + "/" + id.method_12832() + ".json";
        Set<class_2960> members = new HashSet<>();
        try (InputStream in = class_6862.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    members.add(class_2960.method_60654(value.getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return members;
    }
}
