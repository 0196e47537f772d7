/*
 * Rewrites the bytecode of two game classes as they load and returns every other class unchanged.
 * transform parses a matched class into a tree and passes each method through a matcher and
 * patcher pair. It then writes the tree back with frames and max stack recomputed. In
 * EntityLivingBase the elytra update gets a call into ElytraHooks that can switch its local
 * gliding flag on. In RenderGlobal the block-layer render method gets GL state changes at its
 * start and before its returns, each gated on DrillXrayHooks.isActive() and the SOLID layer.
 */
package net.renvizo.thetitans.coremod;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class TitansTransformer implements IClassTransformer
{

    private static final String TARGET = "net.minecraft.entity.EntityLivingBase";
    private static final String TARGET_RENDER_GLOBAL = "net.minecraft.client.renderer.RenderGlobal";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        if (basicClass == null)
            return null;

        // The transformed name is preferred so the comparison sees dotted names like the targets
        // above; the raw name is only a fallback when it is null.
        String className = transformedName != null ? transformedName : name;

        boolean isLivingBase = TARGET.equals(className);
        boolean isRenderGlobal = TARGET_RENDER_GLOBAL.equals(className);

        if (!isLivingBase && !isRenderGlobal)
            return basicClass;

        try
        {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            for (MethodNode method : classNode.methods)
            {
                if (isLivingBase && matchesUpdateElytra(method))
                    patchUpdateElytra(method);
                if (isRenderGlobal && matchesRenderBlockLayer(method))
                    patchRenderBlockLayer(method);
            }

            // COMPUTE_FRAMES is needed because the inserted jumps add branch targets without stack
            // map frames, and COMPUTE_MAXS covers the extra stack the hooks push, up to four
            // floats for color.
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        }
        catch (Throwable throwable)
        {
            // Any error, including one from the writer, is printed and the class loads with its
            // original bytes instead of failing.
            throwable.printStackTrace();
            return basicClass;
        }
    }

    private static boolean matchesUpdateElytra(MethodNode method)
    {
        if (method == null)
            return false;

        // Only the no-argument void method is accepted, under either its readable or its SRG name.
        if (!"()V".equals(method.desc))
            return false;

        String methodName = method.name;
        return "updateElytra".equals(methodName) || "func_184616_r".equals(methodName);
    }

    /**
     * insert a check before the setFlag call in updateElytra:
     * when the local flag (slot 1) is false and ElytraHooks.allowStoneWingElytra
     * returns true, the flag is forced to true
     */
    private static void patchUpdateElytra(MethodNode method)
    {
        AbstractInsnNode anchor = findSetFlagAnchor(method);

        // With no setFlag call found, the method is left as it was.
        if (anchor == null)
            return;

        InsnList hook = new InsnList();
        LabelNode intercept = new LabelNode();

        // Slot 1 holds the local flag; when it is already nonzero the hook jumps past, so
        // ElytraHooks is consulted only while the flag is false.
        hook.add(new VarInsnNode(Opcodes.ILOAD, 1));
        hook.add(new JumpInsnNode(Opcodes.IFNE, intercept));

        // Slot 0 is this, passed as the entity argument.
        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "net/renvizo/thetitans/coremod/ElytraHooks",
                "allowStoneWingElytra", "(Lnet/minecraft/entity/EntityLivingBase;)Z", false));
        hook.add(new JumpInsnNode(Opcodes.IFEQ, intercept));
        hook.add(new InsnNode(Opcodes.ICONST_1));
        hook.add(new VarInsnNode(Opcodes.ISTORE, 1));

        hook.add(intercept);

        // Placing the hook before the ALOAD that begins the setFlag argument setup means the later
        // load of slot 1 sees the forced value.
        method.instructions.insertBefore(anchor, hook);
    }

    private static boolean matchesRenderBlockLayer(MethodNode method)
    {
        if (method == null)
            return false;

        // The descriptor must start with a BlockRenderLayer parameter and return int; any
        // parameters in between are not checked.
        if (!method.desc.startsWith("(Lnet/minecraft/util/BlockRenderLayer;"))
            return false;

        if (!method.desc.endsWith(")I"))
            return false;

        String name = method.name;

        return "renderBlockLayer".equals(name) || "func_174977_a".equals(name);
    }

    /**
     * while DrillXrayHooks.isActive() and the layer is SOLID: at the head enable blending
     * with the alpha from getAlpha() and disable depth writes, before each return restore the state
     */
    private static void patchRenderBlockLayer(MethodNode method)
    {
        final String MOD_CLASS = "net/renvizo/thetitans/util/DrillXrayHooks";
        final String MANAGER = "net/minecraft/client/renderer/GlStateManager";
        final String LAYER = "net/minecraft/util/BlockRenderLayer";
        // The GlStateManager calls take the same naming as the method that matched.
        final boolean srg = "func_174977_a".equals(method.name);

        InsnList head = new InsnList();
        LabelNode headSkip = new LabelNode();

        // isActive is evaluated on every call at run time, so an inactive state costs one static
        // call and a jump.
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MOD_CLASS, "isActive", "()Z", false));
        head.add(new JumpInsnNode(Opcodes.IFEQ, headSkip));

        // Slot 1 is the BlockRenderLayer argument, compared by reference with the SOLID constant,
        // so every other layer skips the state change.
        head.add(new VarInsnNode(Opcodes.ALOAD, 1));
        head.add(new FieldInsnNode(Opcodes.GETSTATIC, LAYER, "SOLID", "L" + LAYER + ";"));
        head.add(new JumpInsnNode(Opcodes.IF_ACMPNE, headSkip));

        // Enables blending, sets the blend function from the four pushed ints, sets color to full
        // RGB with alpha from getAlpha, then turns depth writes off.
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179147_l" : "enableBlend", "()V", false));
        head.add(new IntInsnNode(Opcodes.SIPUSH, 770));
        head.add(new IntInsnNode(Opcodes.SIPUSH, 771));
        head.add(new InsnNode(Opcodes.ICONST_1));
        head.add(new InsnNode(Opcodes.ICONST_0));
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179120_a" : "tryBlendFuncSeparate", "(IIII)V", false));
        head.add(new LdcInsnNode(1.0F));
        head.add(new LdcInsnNode(1.0F));
        head.add(new LdcInsnNode(1.0F));
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MOD_CLASS, "getAlpha", "()F", false));
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179131_c" : "color", "(FFFF)V", false));
        head.add(new InsnNode(Opcodes.ICONST_0));
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179132_a" : "depthMask", "(Z)V", false));
        head.add(headSkip);

        // insert without an anchor places the head before the method's original first instruction.
        method.instructions.insert(head);

        // tail: restore depth write, color and blend before every IRETURN

        for (AbstractInsnNode cursor = method.instructions.getFirst(); cursor != null; cursor = cursor.getNext())
        {
            // The loop moves to the node after each IRETURN, so the inserted tail is never
            // revisited and each original return receives one tail.
            if (cursor.getOpcode() != Opcodes.IRETURN)
                continue;

            InsnList tail = new InsnList();
            LabelNode tailSkip = new LabelNode();

            tail.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MOD_CLASS, "isActive", "()Z", false));
            tail.add(new JumpInsnNode(Opcodes.IFEQ, tailSkip));

            tail.add(new VarInsnNode(Opcodes.ALOAD, 1));
            tail.add(new FieldInsnNode(Opcodes.GETSTATIC, LAYER, "SOLID", "L" + LAYER + ";"));
            tail.add(new JumpInsnNode(Opcodes.IF_ACMPNE, tailSkip));

            // The method's int result stays on the stack beneath these calls, which consume only
            // what they push, so IRETURN still returns it.
            tail.add(new InsnNode(Opcodes.ICONST_1));
            tail.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179132_a" : "depthMask", "(Z)V", false));
            tail.add(new LdcInsnNode(1.0F));
            tail.add(new LdcInsnNode(1.0F));
            tail.add(new LdcInsnNode(1.0F));
            tail.add(new LdcInsnNode(1.0F));
            tail.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179131_c" : "color", "(FFFF)V", false));
            // Blending is disabled last, after depth writes are back on and color is reset to
            // opaque white, undoing the head's changes.
            tail.add(new MethodInsnNode(Opcodes.INVOKESTATIC, MANAGER, srg ? "func_179084_k" : "disableBlend", "()V", false));
            tail.add(tailSkip);

            method.instructions.insertBefore(cursor, tail);
        }
    }

    /**
     * find the first {@code setFlag(int, boolean)} call and return the nearest
     * {@code ALOAD} preceding it, or the call itself if there is none
     */
    private static AbstractInsnNode findSetFlagAnchor(MethodNode method)
    {
        // Scans forward, so only the first matching call in the method is used.
        for (AbstractInsnNode cursor = method.instructions.getFirst(); cursor != null; cursor = cursor.getNext())
        {
            if (cursor.getOpcode() != Opcodes.INVOKEVIRTUAL)
                continue;

            if (!(cursor instanceof MethodInsnNode))
                continue;

            MethodInsnNode call = (MethodInsnNode) cursor;

            // Either the readable or the SRG name is accepted, and the (int, boolean) void
            // descriptor then confirms the overload.
            if (!("setFlag".equals(call.name) || "func_70052_a".equals(call.name)))
                continue;

            if (!"(IZ)V".equals(call.desc))
                continue;

            AbstractInsnNode walk = call;

            // Walks back to the nearest ALOAD, taken as the load of this that starts the call; for
            // this.setFlag(n, flag) compiled as ALOAD 0, a push of n, ILOAD 1, INVOKEVIRTUAL, the
            // walk stops at ALOAD 0.
            while (walk != null && walk.getOpcode() != Opcodes.ALOAD)
                walk = walk.getPrevious();

            // If no ALOAD precedes the call anywhere in the method, the call itself becomes the
            // anchor.
            return walk != null ? walk : call;
        }

        // null tells patchUpdateElytra to leave the method unpatched.
        return null;
    }

}
