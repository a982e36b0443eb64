// Stand-in for Minecraft 1.6.4's EnchantmentHelper, not the real game.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {

    /** The level of that enchantment id in the stack's "ench" list, 0 when absent. */
    public static int func_77506_a(int id, ItemStack stack) {
        if (stack == null || !stack.func_77942_o()) return 0;
        NBTTagList list = stack.func_77978_p().func_74761_m("ench");
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = (NBTTagCompound) list.func_74743_b(i);
            if (entry.getShort("id") == id) return entry.getShort("lvl");
        }
        return 0;
    }
}
