// Stand-in for Minecraft 1.6.4's ItemStack, not the real game.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    public int field_77993_c;
    public NBTTagCompound field_77990_d;
    private int itemDamage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int size) { this(item, size, 0); }

    public ItemStack(Item item, int size, int damage) { this(item.field_77779_bT, size, damage); }

    public ItemStack(int id, int size, int damage) {
        this.field_77993_c = id;
        this.field_77994_a = size;
        this.itemDamage = damage < 0 ? 0 : damage;
    }

    public Item func_77973_b() { return Item.field_77698_e[field_77993_c]; }

    public int func_77960_j() { return itemDamage; }

    public void func_77964_b(int damage) { this.itemDamage = damage < 0 ? 0 : damage; }

    public int func_77958_k() { return func_77973_b().getMaxDamage(); }

    public int func_77976_d() { return func_77973_b().getItemStackLimit(); }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && (func_77958_k() <= 0 || itemDamage == 0);
    }

    public boolean func_77981_g() { return func_77973_b().func_77614_k(); }

    public boolean func_77942_o() { return field_77990_d != null; }

    public NBTTagCompound func_77978_p() { return field_77990_d; }

    public void func_77982_d(NBTTagCompound tag) { this.field_77990_d = tag; }

    /** Wears the stack by the amount, unless a creative player holds it; a worn-out stack loses one item. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        if (func_77958_k() <= 0) return;
        // Wear always lands in full here; the game lets the Unbreaking enchantment skip some of it
        // and shows the item breaking.
        itemDamage += amount;
        if (itemDamage > func_77958_k()) {
            --field_77994_a;
            if (field_77994_a < 0) field_77994_a = 0;
            itemDamage = 0;
        }
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack split = func_77946_l();
        split.field_77994_a = amount;
        this.field_77994_a -= amount;
        return split;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_77993_c, field_77994_a, itemDamage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.copy();
        return copy;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.setShort("id", (short) field_77993_c);
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.setShort("Damage", (short) itemDamage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d);
        return tag;
    }

    /** The stack written in the tag, or null when its item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack(tag.getShort("id"), tag.func_74771_c("Count"), tag.getShort("Damage"));
        if (tag.func_74764_b("tag")) stack.field_77990_d = tag.func_74775_l("tag");
        return stack.func_77973_b() != null ? stack : null;
    }

    @Override
    public String toString() { return field_77994_a + "x" + func_77973_b().func_77667_c(this) + "@" + itemDamage; }
}
