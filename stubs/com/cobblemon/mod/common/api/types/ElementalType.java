// Stand-in for Cobblemon's ElementalType: a type's lowercase name and its hue.
package com.cobblemon.mod.common.api.types;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ElementalType {
    private final String name;
    private final int hue;

    public ElementalType(String name, int hue) {
        this.name = name;
        this.hue = hue;
    }

    public String getName() {
        return name;
    }

    public int getHue() {
        return hue;
    }

    /** The name as the English translation shows it, e.g. "Fire". */
    public MutableComponent getDisplayName() {
        return Component.literal(name.substring(0, 1).toUpperCase() + name.substring(1));
    }
}
