// Stand-in for Minecraft 1.6.4's EntityPlayer with Forge's openGui, not the real game.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements Player {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** The container the player has open, null when none. */
    public Container openContainer;
    private ItemStack itemInUse;

    public EntityPlayer(World world) {
        super(world);
        setSize(0.6F, 1.8F);
    }

    @Override
    public float getEyeHeight() { return 1.62F; }

    public ItemStack func_71045_bC() { return field_71071_by.func_70448_g(); }

    /**
     * The duration is ignored; the game counts it down each tick.
     */
    public void func_71008_a(ItemStack stack, int duration) {
        this.itemInUse = stack;
    }

    public void func_71041_bz() {
        this.itemInUse = null;
    }

    public ItemStack getItemInUse() { return itemInUse; }

    /** The server keeps an open container only while the player may use it. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && openContainer != null && !openContainer.func_75145_c(this)) func_71053_j();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Refuses all damage while the flag is set; the game still lets void damage through.
        return !field_71075_bZ.field_75102_a && super.func_70097_a(source, amount);
    }

    /** Asks the mod's GUI handler for the server element and opens it. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.instance().guiHandlers.get(mod);
        Object element = handler == null ? null : handler.getServerGuiElement(id, this, world, x, y, z);
        if (element instanceof Container) {
            if (openContainer != null) func_71053_j();
            openContainer = (Container) element;
        }
    }

    public void func_71053_j() {
        Container container = openContainer;
        openContainer = null;
        if (container != null) container.func_75134_a(this);
    }
}
