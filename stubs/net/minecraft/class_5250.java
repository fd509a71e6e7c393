// Stand-in for Minecraft 1.21's MutableText, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** The stand-in draws no text, so the colour is not kept. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String method_10851() {
        StringBuilder text = new StringBuilder(content);
        siblings.forEach(sibling -> text.append(sibling.method_10851()));
        return text.toString();
    }

    @Override
    public String toString() {
        return method_10851();
    }
}
