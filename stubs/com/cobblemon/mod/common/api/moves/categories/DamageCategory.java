// Stand-in for Cobblemon's DamageCategory: physical, special or status.
package com.cobblemon.mod.common.api.moves.categories;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class DamageCategory {
    private final String displayName;

    public DamageCategory(String displayName) {
        this.displayName = displayName;
    }

    public MutableComponent getDisplayName() {
        return Component.literal(displayName);
    }
}
