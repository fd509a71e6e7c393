// Stand-in for Minecraft 1.21's AlternativeEntry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_65 extends class_79 {
    private final List<class_79> children;

    private class_65(List<class_79> children) {
        this.children = children;
    }

    public static class_79.class_80 method_386(class_79.class_80... children) {
        return new class_79.class_80() {
            @Override
            public class_79 build() {
                return new class_65(Arrays.stream(children).map(class_79.class_80::build).toList());
            }
        };
    }

    public List<class_79> children() {
        return children;
    }

    @Override
    public String toString() {
        return "alternatives " + children;
    }
}
