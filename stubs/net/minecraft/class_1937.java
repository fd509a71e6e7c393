// Stand-in for Minecraft 1.21's World (it records what it is asked to spawn and to play), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final boolean field_9236;
    private final class_5819 random;
    private final class_8109 damageSources = new class_8109();
    public final List<class_1297> spawned = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.random = class_5819.method_43049(seed);
    }

    public class_5819 method_8409() {
        return random;
    }

    public boolean method_8649(class_1297 entity) {
        return spawned.add(entity);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.comp_349());
    }

    /** The spawned entities, other than except and those removed, whose boxes meet the box. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return spawned.stream().filter(entity -> entity != except && !entity.method_31481() && entity.method_5829().method_994(box)).toList();
    }

    public class_8109 method_48963() {
        return damageSources;
    }
}
