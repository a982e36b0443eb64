/*
 * Uploads interleaved vertex data once into a static GL buffer and draws it with client-state
 * arrays. Each vertex is 8 floats, so the stride is 32 bytes, with positions at offset 0, texture
 * coordinates at 12 and normals at 20. The constructor and render() issue GL calls, so both need a
 * current GL context.
 */
package ru.bririvik.rpg;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class BufferModelRender {

    public int vertVbo;
    public int triangleCount;

    /**
     * @param data positions (3) + uv (2) + normals (3) => 8 values (32 bytes) per vertex
     */
    public BufferModelRender(float[] data) {
        // Holds data.length / 8, the number of vertices, which is what glDrawArrays takes; 24
        // floats give 3 vertices, one triangle.
        this.triangleCount = data.length / 8;

        FloatBuffer vertBuf = BufferUtils.createFloatBuffer(data.length);
        vertBuf.put(data);
        // Flip resets the position to 0 so glBufferData uploads the whole array.
        vertBuf.flip();

        this.vertVbo = GL15.glGenBuffers();
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertVbo);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertBuf, GL15.GL_STATIC_DRAW);
        // Unbinding leaves no buffer bound for later client-array drawing.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
    }

    public void render() {
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertVbo);
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 4 * 8, 0L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 4 * 8, 3 * 4L);
        GL11.glNormalPointer(GL11.GL_FLOAT, 4 * 8, 5 * 4L);

        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);

        GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, triangleCount);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
    }
}
