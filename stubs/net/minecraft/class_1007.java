// Stand-in for Minecraft 1.21's PlayerEntityRenderer (the target of PlayerEntityRendererMixin; the stand-in applies no mixins), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1007 {
}
