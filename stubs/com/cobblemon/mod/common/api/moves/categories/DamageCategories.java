// Stand-in for Cobblemon's DamageCategories: the three damage categories.
package com.cobblemon.mod.common.api.moves.categories;

public final class DamageCategories {
    public static final DamageCategories INSTANCE = new DamageCategories();

    private final DamageCategory physical = new DamageCategory("Physical");
    private final DamageCategory special = new DamageCategory("Special");
    private final DamageCategory status = new DamageCategory("Status");

    public DamageCategory getPHYSICAL() { return physical; }
    public DamageCategory getSPECIAL() { return special; }
    public DamageCategory getSTATUS() { return status; }
}
