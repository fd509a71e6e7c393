// Stand-in for Minecraft 1.21's LeafEntry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_85 extends class_79 {
    public abstract static class class_86 extends class_79.class_80 {
        protected int weight = 1;

        public class_86 method_437(int weight) {
            this.weight = weight;
            return this;
        }
    }
}
