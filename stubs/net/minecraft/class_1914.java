// Stand-in for Minecraft 1.21's TradeOffer, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_1914(class_9306 firstBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
}
