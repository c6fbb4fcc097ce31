// Stand-in for Cobblemon's Stats: the six permanent stats, named as the English translation does.
package com.cobblemon.mod.common.api.pokemon.stats;

import net.minecraft.network.chat.Component;

public enum Stats implements Stat {
    HP("HP"), ATTACK("Attack"), DEFENCE("Defense"), SPECIAL_ATTACK("Sp. Attack"),
    SPECIAL_DEFENCE("Sp. Defense"), SPEED("Speed");

    private final String displayName;

    Stats(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal(displayName);
    }
}
