/*
 * Lists the quiver variants, each pairing a GUI id (15 to 21), a display name, a slot count, a GUI
 * texture and a durability value, with lookups by id or by size. For every entry the durability
 * equals the size times 192, for example 3 × 192 = 576 and 21 × 192 = 4032.
 */
package ru.bririvik.rpg;

import net.minecraft.util.ResourceLocation;

public enum QuiverType {
    QUIVER3(15,"Колчан",3,new ResourceLocation("rpg:quiver/gui/3.png"),576),
    QUIVER5(16,"Колчан",5,new ResourceLocation("rpg:quiver/gui/5.png"),960),
    QUIVER7(17,"Колчан",7,new ResourceLocation("rpg:quiver/gui/7.png"),1344),
    QUIVER9(18,"Колчан",9,new ResourceLocation("rpg:quiver/gui/9.png"),1728),
    QUIVER12(19,"Колчан",12,new ResourceLocation("rpg:quiver/gui/12.png"),2304),
    QUIVER16(20,"Колчан",16,new ResourceLocation("rpg:quiver/gui/16.png"),3072),
    QUIVER21(21,"Колчан", 21,new ResourceLocation("rpg:quiver/gui/21.png"),4032);

    private final int size;
    private final String name;
    private final int id;
    private final ResourceLocation texture;
    private final int dur;

    private QuiverType(int id, String name,int size,ResourceLocation texture, int dur) {
        this.texture=texture;
        this.id=id;
        this.name=name;
        this.size=size;
        this.dur=dur;
    }
    public String getName() {
        return this.name;
    }
    public ResourceLocation getTexture() {
        return this.texture;
    }

    /**
     * Both texture dimensions are fixed at 256 for every variant; GuiHandler passes them to
     * QuiverContainer.
     */
    public int getTextureWidth() {
        return 256;
    }

    public int getTextureHeight() {
        return 256;
    }
    public int getId() {
        return this.id;
    }
    public int getSize() {return this.size;}

    /**
     * Linear scan over values(); ids outside 15 to 21 give null, which GuiHandler treats as no
     * GUI.
     */
    public static QuiverType getQuiver(int id) {
        for(QuiverType value : QuiverType.values())
            if (id == value.id )
                return value;
        return null;
    }

    /**
     * Sizes are distinct, so each size maps to at most one type; an unlisted size such as 4
     * returns null.
     */
    public static QuiverType getQuiverBySize(int size) {
        for(QuiverType value : QuiverType.values())
            if (size == value.size)
                return value;
        return null;
    }
    public int getDurability() {
        return this.dur;
}
}
