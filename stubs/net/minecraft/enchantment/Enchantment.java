// Stand-in for Minecraft 1.6.4's Enchantment, not the real game: the bow's four.
package net.minecraft.enchantment;

public class Enchantment {
    public static final Enchantment field_77345_t = new Enchantment(48);
    public static final Enchantment field_77344_u = new Enchantment(49);
    public static final Enchantment field_77343_v = new Enchantment(50);
    public static final Enchantment field_77342_w = new Enchantment(51);

    public final int field_77352_x;

    protected Enchantment(int id) { this.field_77352_x = id; }
}
