// Stand-in for Minecraft 1.21's Text, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_2561 {
    /** The text as shown; a translatable text shows its key, since the stand-in loads no language. */
    String method_10851();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    static class_2561 method_30163(String text) {
        return method_43470(text);
    }
}
