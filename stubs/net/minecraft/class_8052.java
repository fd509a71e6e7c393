// Stand-in for Minecraft 1.21's SmithingTemplateItem, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.List;

public class class_8052 extends class_1792 {
    private final class_2561 field_41967;
    private final class_2561 field_41968;
    private final class_2561 field_41969;
    private final class_2561 field_41970;
    private final class_2561 field_41971;
    private final List<class_2960> field_41972;
    private final List<class_2960> field_41973;

    public class_8052(class_2561 appliesToText, class_2561 ingredientsText, class_2561 titleText, class_2561 baseSlotDescriptionText,
                      class_2561 additionsSlotDescriptionText, List<class_2960> emptyBaseSlotTextures, List<class_2960> emptyAdditionsSlotTextures) {
        super(new class_1793());
        this.field_41967 = appliesToText;
        this.field_41968 = ingredientsText;
        this.field_41969 = titleText;
        this.field_41970 = baseSlotDescriptionText;
        this.field_41971 = additionsSlotDescriptionText;
        this.field_41972 = emptyBaseSlotTextures;
        this.field_41973 = emptyAdditionsSlotTextures;
    }

    @Override
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The tooltip here is five unstyled lines, unlike Minecraft, which adds a blank line after
        // the title, colours the headings and indents both given texts with a space.
        tooltip.add(field_41969);
        tooltip.add(class_2561.method_43471("item.minecraft.smithing_template.applies_to"));
        tooltip.add(field_41967);
        tooltip.add(class_2561.method_43471("item.minecraft.smithing_template.ingredients"));
        tooltip.add(field_41968);
    }

    public class_2561 method_48421() {
        return field_41970;
    }

    public class_2561 method_48422() {
        return field_41971;
    }

    public List<class_2960> method_48423() {
        return field_41972;
    }

    public List<class_2960> method_48413() {
        return field_41973;
    }
}
