// Stand-in for Cobblemon's Species: its name, national dex number and standard form.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Species {
    private final String name;
    private final int nationalPokedexNumber;
    private final FormData standardForm;

    public Species(String name, int nationalPokedexNumber, FormData standardForm) {
        this.name = name;
        this.nationalPokedexNumber = nationalPokedexNumber;
        this.standardForm = standardForm;
    }

    public String getName() {
        return name;
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }

    public FormData getStandardForm() {
        return standardForm;
    }

    public MutableComponent getTranslatedName() {
        // The name itself is the translation key; Cobblemon derives a prefixed species key from
        // it.
        return Component.translatable(name);
    }
}
