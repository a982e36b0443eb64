// Stand-in for Minecraft 1.6.4's Item, not the real game.
package net.minecraft.item;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class Item {
    public static Item[] field_77698_e = new Item[32000];

    /**
     * None of these items gets a creative tab here; in the game the bow and arrow are in the
     * combat tab and the stick in materials.
     */
    public static final Item bow = new ItemBow(5).func_77655_b("bow").func_111206_d("bow");
    public static Item field_77704_l = new Item(6).func_77655_b("arrow").func_111206_d("arrow");
    public static final Item stick = new Item(24).func_77655_b("stick").func_111206_d("stick");

    public final int field_77779_bT;
    protected Icon field_77791_bV;
    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean hasSubtypes;
    private String unlocalizedName;
    protected String iconString;
    private CreativeTabs tabToDisplayOn;

    /** The item takes id 256 + par1 in the item list. */
    public Item(int par1) {
        this.field_77779_bT = 256 + par1;
        if (field_77698_e[field_77779_bT] != null) System.out.println("CONFLICT @ " + par1);
        field_77698_e[field_77779_bT] = this;
    }

    public Item func_77625_d(int size) { this.maxStackSize = size; return this; }

    public int getItemStackLimit() { return maxStackSize; }

    public Item func_77656_e(int damage) { this.maxDamage = damage; return this; }

    public int getMaxDamage() { return maxDamage; }

    protected Item func_77627_a(boolean subtypes) { this.hasSubtypes = subtypes; return this; }

    public boolean func_77614_k() { return hasSubtypes; }

    public boolean func_77645_m() { return maxDamage > 0 && !hasSubtypes; }

    public Item func_77655_b(String name) { this.unlocalizedName = "item." + name; return this; }

    public String func_77667_c(ItemStack stack) { return unlocalizedName; }

    public Item func_111206_d(String name) { this.iconString = name; return this; }

    protected String func_111208_A() { return iconString; }

    public Item func_77637_a(CreativeTabs tab) { this.tabToDisplayOn = tab; return this; }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { return stack; }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {}

    public void func_77633_a(int itemId, CreativeTabs tab, List list) { list.add(new ItemStack(itemId, 1, 0)); }

    public void func_94581_a(IconRegister register) { this.field_77791_bV = register.func_94245_a(func_111208_A()); }

    public Icon func_77617_a(int damage) { return field_77791_bV; }

    public Icon func_77650_f(ItemStack stack) { return func_77617_a(stack.func_77960_j()); }

    public Icon func_77618_c(int damage, int pass) { return func_77617_a(damage); }

    public Icon getIcon(ItemStack stack, int pass) { return func_77618_c(stack.func_77960_j(), pass); }

    public boolean func_77623_v() { return false; }

    public int func_82790_a(ItemStack stack, int pass) { return 0xFFFFFF; }
}
