// Stand-in for Cobblemon's Stat.
package com.cobblemon.mod.common.api.pokemon.stats;

import net.minecraft.network.chat.Component;

public interface Stat {
    Component getDisplayName();
}
