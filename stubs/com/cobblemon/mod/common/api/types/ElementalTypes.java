// Stand-in for Cobblemon's ElementalTypes: the eighteen types, each with a hue of its own.
package com.cobblemon.mod.common.api.types;

public final class ElementalTypes {
    public static final ElementalTypes INSTANCE = new ElementalTypes();

    private final ElementalType normal = new ElementalType("normal", 0xA8A878);
    private final ElementalType fire = new ElementalType("fire", 0xF08030);
    private final ElementalType water = new ElementalType("water", 0x6890F0);
    private final ElementalType electric = new ElementalType("electric", 0xF8D030);
    private final ElementalType grass = new ElementalType("grass", 0x78C850);
    private final ElementalType ice = new ElementalType("ice", 0x98D8D8);
    private final ElementalType fighting = new ElementalType("fighting", 0xC03028);
    private final ElementalType poison = new ElementalType("poison", 0xA040A0);
    private final ElementalType ground = new ElementalType("ground", 0xE0C068);
    private final ElementalType flying = new ElementalType("flying", 0xA890F0);
    private final ElementalType psychic = new ElementalType("psychic", 0xF85888);
    private final ElementalType bug = new ElementalType("bug", 0xA8B820);
    private final ElementalType rock = new ElementalType("rock", 0xB8A038);
    private final ElementalType ghost = new ElementalType("ghost", 0x705898);
    private final ElementalType dragon = new ElementalType("dragon", 0x7038F8);
    private final ElementalType dark = new ElementalType("dark", 0x705848);
    private final ElementalType steel = new ElementalType("steel", 0xB8B8D0);
    private final ElementalType fairy = new ElementalType("fairy", 0xEE99AC);

    public ElementalType getNORMAL() { return normal; }
    public ElementalType getFIRE() { return fire; }
    public ElementalType getWATER() { return water; }
    public ElementalType getELECTRIC() { return electric; }
    public ElementalType getGRASS() { return grass; }
    public ElementalType getICE() { return ice; }
    public ElementalType getFIGHTING() { return fighting; }
    public ElementalType getPOISON() { return poison; }
    public ElementalType getGROUND() { return ground; }
    public ElementalType getFLYING() { return flying; }
    public ElementalType getPSYCHIC() { return psychic; }
    public ElementalType getBUG() { return bug; }
    public ElementalType getROCK() { return rock; }
    public ElementalType getGHOST() { return ghost; }
    public ElementalType getDRAGON() { return dragon; }
    public ElementalType getDARK() { return dark; }
    public ElementalType getSTEEL() { return steel; }
    public ElementalType getFAIRY() { return fairy; }
}
