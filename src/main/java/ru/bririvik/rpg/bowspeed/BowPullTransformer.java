package ru.bririvik.rpg.bowspeed;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * ASM transformer for the bow-draw-speed core mod.
 *
 * Two patches:
 *
 *   1) ItemRenderer -- replace the single {@code ldc 20.0F} that sits immediately
 *      before {@code fdiv} with a call to {@code BowSpeedHook.getBowDrawDivisor()}.
 *
 *   2) EntityPlayer -- replace the {@code bipush 18} with
 *      {@code BowSpeedHook.getBowIconFullThreshold()} and the {@code bipush 13}
 *      with {@code BowSpeedHook.getBowIconMediumThreshold()} in the single method
 *      that contains a {@code bipush 13}.
 *
 * Safety rules:
 *   * Enforce exactly one anchor; otherwise the class is left untouched.
 *   * Any failure during patching is caught and the original class is returned.
 */
public class BowPullTransformer implements IClassTransformer {

    private static final String ITEM_RENDERER_CLASS = "net.minecraft.client.renderer.ItemRenderer";
    private static final String ENTITY_PLAYER_CLASS = "net.minecraft.entity.player.EntityPlayer";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // A null class body is passed straight through, since there is nothing to parse.
        if (basicClass == null) {
            return basicClass;
        }

        if (ITEM_RENDERER_CLASS.equals(transformedName)) {
            try {
                byte[] patched = patchItemRenderer(basicClass);
                return patched != null ? patched : basicClass;
            } catch (Throwable t) {
                System.err.println("[BowSpeedCoreMod] Failed to patch ItemRenderer, leaving it as-is:");
                t.printStackTrace();
                return basicClass;
            }
        }

        if (ENTITY_PLAYER_CLASS.equals(transformedName)) {
            try {
                byte[] patched = patchEntityPlayer(basicClass);
                // A null result means the anchor checks failed, and the original bytes are kept.
                return patched != null ? patched : basicClass;
            } catch (Throwable t) {
                System.err.println("[BowSpeedCoreMod] Failed to patch EntityPlayer, leaving it as-is:");
                t.printStackTrace();
                return basicClass;
            }
        }

        return basicClass;
    }

    // ------------------------------------------------------------------
    // ItemRenderer: swap ldc 20.0F (immediately before a divide) for the
    // hook-driven divisor.
    // ------------------------------------------------------------------
    private byte[] patchItemRenderer(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        int patched = 0;
        MethodNode patchedMethod = null;
        for (MethodNode m : classNode.methods) {
            for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
                if (!(insn instanceof LdcInsnNode)) continue;
                LdcInsnNode ldc = (LdcInsnNode) insn;
                // Only a float constant of exactly 20.0F directly followed by FDIV counts; other
                // 20.0F loads are left alone.
                if (!(ldc.cst instanceof Float) || ((Float) ldc.cst).floatValue() != 20.0F) continue;
                if (insn.getNext() == null || insn.getNext().getOpcode() != Opcodes.FDIV) continue;

                MethodInsnNode call = new MethodInsnNode(
                    Opcodes.INVOKESTATIC,
                    "ru/bririvik/rpg/bowspeed/BowSpeedHook",
                    "getBowDrawDivisor",
                    "()F");
                // Inserting the call before removing the constant keeps the FDIV operand order:
                // the divisor is still on top of the stack.
                m.instructions.insert(insn, call);
                m.instructions.remove(insn);
                // A removed node loses its links, so the scan goes on from the call.
                insn = call;
                patched++;
                // Each match is already replaced in the tree here; if the count is wrong, the tree
                // is discarded and the original bytes are returned.
                patchedMethod = m;
            }
        }

        // Only patch when there is exactly one matching site, to avoid
        // patching the wrong one.
        if (patched != 1) {
            System.err.println("[BowSpeedCoreMod] Expected exactly 1 bow draw divisor match across ItemRenderer, found "
                + patched + " - skipping patch (leaving ItemRenderer untouched).");
            return null;
        }

        System.out.println("[BowSpeedCoreMod] Patched bow draw divisor in method " + patchedMethod.name
            + patchedMethod.desc);

        // COMPUTE_MAXS is enough because each swap replaces one stack push with another, so no
        // frames change shape; the stack depth is still recomputed.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    // ------------------------------------------------------------------
    // EntityPlayer: swap the bow-stage 18 / 13 thresholds for the
    // hook-driven ones.
    // ------------------------------------------------------------------
    private byte[] patchEntityPlayer(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode target = null;
        int bipush13Count = 0;
        for (MethodNode m : classNode.methods) {
            for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
                // Counted per instruction, not per method, so a method with two bipush 13s also
                // makes the count differ from 1 and skips the patch.
                if (insn.getOpcode() == Opcodes.BIPUSH && ((IntInsnNode) insn).operand == 13) {
                    bipush13Count++;
                    target = m;
                }
            }
        }
        if (bipush13Count != 1) {
            System.err.println("[BowSpeedCoreMod] Expected exactly 1 method containing bipush 13 in EntityPlayer, found "
                + bipush13Count + " - skipping icon-threshold patch.");
            return null;
        }

        // Inside that single method, find bipush 18 (must be unique) and bipush 13.
        IntInsnNode push18 = null;
        IntInsnNode push13 = null;
        int count18 = 0;
        for (AbstractInsnNode insn = target.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            if (insn.getOpcode() == Opcodes.BIPUSH) {
                IntInsnNode p = (IntInsnNode) insn;
                if (p.operand == 18) {
                    push18 = p;
                    count18++;
                }
                // If several bipush 13s existed, the last one would win, but the check above
                // allows only one in the class.
                if (p.operand == 13) {
                    push13 = p;
                }
            }
        }
        // The push18 null test is implied by count18 == 1; push13 cannot be null once the method
        // was chosen for its bipush 13.
        if (count18 != 1 || push18 == null || push13 == null) {
            System.err.println("[BowSpeedCoreMod] Expected exactly 1 bipush 18 alongside the bipush 13 in "
                + target.name + target.desc + ", found " + count18 + " - skipping icon-threshold patch.");
            return null;
        }

        // Swap 18 -> BowSpeedHook.getBowIconFullThreshold()
        MethodInsnNode call18 = new MethodInsnNode(
            Opcodes.INVOKESTATIC,
            "ru/bririvik/rpg/bowspeed/BowSpeedHook",
            "getBowIconFullThreshold",
            "()I");
        // An int-returning static call takes the place of an int push, so the stack effect is
        // unchanged.
        target.instructions.insert(push18, call18);
        target.instructions.remove(push18);

        // Swap 13 -> BowSpeedHook.getBowIconMediumThreshold()
        MethodInsnNode call13 = new MethodInsnNode(
            Opcodes.INVOKESTATIC,
            "ru/bririvik/rpg/bowspeed/BowSpeedHook",
            "getBowIconMediumThreshold",
            "()I");
        target.instructions.insert(push13, call13);
        target.instructions.remove(push13);

        System.out.println("[BowSpeedCoreMod] Patched bow icon-stage thresholds in method " + target.name
            + target.desc);

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }
}
