// Stand-in for Minecraft 1.21's ServerWorld, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<SpawnedParticles> particles = new ArrayList<>();

    public class_3218(long seed) {
        super(false, seed);
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new SpawnedParticles(particle, new class_243(x, y, z), count));
        return count;
    }

    public record SpawnedParticles(class_2394 type, class_243 pos, int count) {
    }
}
