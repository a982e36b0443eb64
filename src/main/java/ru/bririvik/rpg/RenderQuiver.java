/*
 * Draws a quiver model on players' backs, using an OBJ file read once from the mod's assets in the
 * constructor. parseModel flattens the file into interleaved vertices of eight floats each
 * (position, texture coordinate with V flipped, normal), which are handed to BufferModelRender.
 * The render hook runs before player specials, skips invisible players and any whose data watcher
 * slot 19 is not 1, then places, scales and draws the model with its texture bound under a pushed
 * matrix.
 */
package ru.bririvik.rpg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.ForgeSubscribe;

import org.lwjgl.opengl.GL11;

public class RenderQuiver
{
    ResourceLocation tex = new ResourceLocation("rpg:quiver/model/quiver.png");
    BufferModelRender model;

    public RenderQuiver()
    {
        model = new BufferModelRender(parseModel(getClass().getResourceAsStream("/assets/rpg/quiver/model/model.obj")));
    }
    public static void splitAndAdd(String str,List<Float> list)
    {
        // The first token is the line's tag, so values start at index 1 and are appended in order.
        String[] split = str.split(" ");
        for (int i = 1;i < split.length;i++)
            list.add(Float.parseFloat(split[i]));
    }
    public static float[] parseModel(InputStream stream)
    {
        List<Float> pos = new ArrayList<>();
        List<Float> normal = new ArrayList<>();
        List<Float> uv = new ArrayList<>();
        List<Float> output = new ArrayList<>();
        String str;
        try
        {
            // A missing resource yields an empty array, so the model has nothing to draw.
            if (stream == null) return new float[0];
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            // Reading stops at end of file or at the first empty line, so anything after a blank
            // line is ignored.
            while ((str = reader.readLine()) != null && !str.isEmpty())
            {
               // The space in "v " keeps vt and vn lines from matching here.
               if (str.startsWith("v ")) splitAndAdd(str,pos);
               else if (str.startsWith("vt")) splitAndAdd(str,uv);
               else if (str.startsWith("vn")) splitAndAdd(str,normal);
               else if (str.startsWith("f"))
               {
                   str = str.replace("f ","");
                   for (String s : str.split(" "))
                   {
                       if (s.isEmpty()) continue;
                       final String[] split = s.split("/");
                       // Each corner must be position/uv/normal with 1-based indices into earlier
                       // lines; for 2/3/1 the offsets are 3 into positions, 4 into UVs and 0 into
                       // normals. Corners are emitted in file order with no triangulation.
                       int p = (Integer.parseInt(split[0])-1)*3;
                       int u = (Integer.parseInt(split[1])-1)*2;
                       int n = (Integer.parseInt(split[2])-1)*3;

                       output.add(pos.get(p));
                       output.add(pos.get(p + 1));
                       output.add(pos.get(p + 2));
                       output.add(uv.get(u));
                       // V is flipped, so 0.25 becomes 0.75.
                       output.add(1-uv.get(u+1));
                       output.add(normal.get(n));
                       output.add(normal.get(n+1));
                       output.add(normal.get(n+2));
                   }
               }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the stream also releases the reader over it.
            try { if (stream != null) stream.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        // Copies the boxed list into the primitive array the renderer takes.
        final float[] ret = new float[output.size()];
        for (int i = 0;i < ret.length; i++)
            ret[i] = output.get(i);
        return ret;
    }

    @ForgeSubscribe
    public void render(RenderPlayerEvent.Specials.Pre evt)
    {
        if (evt.entityPlayer.func_70660_b(Potion.field_76441_p) != null) //чтобы не палить колчан при наличии невидимости
            return;

        try
        {
            // Draws only when the slot holds 1, the value QuiverEquipTickHandler writes; if
            // reading the slot as a byte throws ClassCastException, nothing is drawn.
            if (evt.entityPlayer.func_70096_w().func_75683_a(19) != 1) return;
        }
        catch (ClassCastException ex)
        {
            return;
        }

        //origin model = model space coordinates

        GL11.glPushMatrix();
        GL11.glTranslatef(0.1F,2.73F,0.3F); //put to default model origin
        GL11.glRotatef(180,0,0,0);
        GL11.glRotatef(-90,0,1,0);

        //move apart if has torso
        if (evt.entityPlayer.field_71071_by.field_70460_b[2] != null)
            GL11.glTranslatef(-0.05F, 0.0F, 0.0F);

       //move on crouch
      if (evt.entityPlayer.func_70093_af())
      {
          // Applied after the armor offset and before scaling, so these shifts are in unscaled
          // units and the 30-degree tilt is about Z.
          GL11.glTranslatef(-1.3F, 0.5F, 0.0F);
          GL11.glRotatef(-30, 0, 0, 1);
      }

        float scale = 3.5F;
        GL11.glScalef(scale,4,scale);

        Minecraft.func_71410_x().func_110434_K().func_110577_a(tex);
        model.render();

        // Popping restores the matrix so later player rendering is unaffected.
        GL11.glPopMatrix();
    }

    public boolean isRiding(EntityPlayer player)
    {
        // True only when the entity in field_70153_n is set and reports shouldRiderSit.
        return player.field_70153_n != null && player.field_70153_n.shouldRiderSit();
    }
}
