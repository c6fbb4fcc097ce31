// Stand-in for Cobblemon's MoveTemplate: a move's data. Power and accuracy of 0 mean none.
package com.cobblemon.mod.common.api.moves;

import com.cobblemon.mod.common.api.moves.categories.DamageCategory;
import com.cobblemon.mod.common.api.types.ElementalType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MoveTemplate {
    private final String name;
    private final ElementalType elementalType;
    private final DamageCategory damageCategory;
    private final double power;
    private final double accuracy;
    private final int pp;
    private final String description;

    public MoveTemplate(String name, ElementalType elementalType, DamageCategory damageCategory,
                        double power, double accuracy, int pp, String description) {
        this.name = name;
        this.elementalType = elementalType;
        this.damageCategory = damageCategory;
        this.power = power;
        this.accuracy = accuracy;
        this.pp = pp;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public MutableComponent getDisplayName() {
        // The name itself serves as the translation key here, whereas Cobblemon derives a move's
        // key from its name under the mod's own prefix.
        return Component.translatable(name);
    }

    public ElementalType getElementalType() {
        return elementalType;
    }

    public DamageCategory getDamageCategory() {
        return damageCategory;
    }

    public double getPower() {
        return power;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getPp() {
        return pp;
    }

    public MutableComponent getDescription() {
        return Component.translatable(description);
    }
}
