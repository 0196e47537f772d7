/*
 * Base for timed client effects. update() ages the effect by one tick, flags it dead once its age
 * reaches maxLife, and then calls the subclass's onUpdate. render() skips dead effects. Otherwise
 * it pushes a matrix, turns lighting off, sets standard alpha blending, calls doRender and pops.
 * getAlpha gives subclasses a fade-in and fade-out based on age.
 */
package net.renvizo.thetitans.client.render.effect;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class RenderEffect {
    protected World world;
    protected Vec3d position;
    protected int ticksExisted;
    protected int maxLife;
    protected boolean isDead;

    public RenderEffect(World world, Vec3d position, int maxLife) {
        this.world = world;
        this.position = position;
        this.maxLife = maxLife;
        this.ticksExisted = 0;
        this.isDead = false;
    }
    
    public void update() {
        ticksExisted++;
        // On the tick the age reaches maxLife, the effect is flagged dead, but onUpdate still runs
        // with a life fraction of 1.0. A maxLife of 0 or 1 dies on its first update.
        if (ticksExisted >= maxLife) {
            isDead = true;
        }
        onUpdate();
    }
    
    public void render(float partialTicks) {
        if (isDead) return;
        
        // The push and pop keep doRender's translations and rotations from leaking out. The
        // lighting and blend changes from setupRender are not undone by it.
        GlStateManager.func_179094_E();
        setupRender(partialTicks);
        doRender(partialTicks);
        GlStateManager.func_179121_F();
    }
    
    protected void setupRender(float partialTicks) {
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA, 
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );
    }
    
    protected abstract void doRender(float partialTicks);
    protected abstract void onUpdate();
    
    public boolean isDead() {
        return isDead;
    }
    
    public void setDead() {
        isDead = true;
    }
    
    /**
     * The alpha ramps up over the first 20% of life and down over the last 20%. With maxLife 50,
     * tick 5 gives 0.1 / 0.2 = 0.5, ticks 10 to 40 give 1, and tick 45 gives 0.1 / 0.2 = 0.5.
     */
    protected float getAlpha() {
        float lifePercent = (float) ticksExisted / (float) maxLife;
        if (lifePercent < 0.2f) {
            return lifePercent / 0.2f;
        } else if (lifePercent > 0.8f) {
            return (1.0f - lifePercent) / 0.2f;
        }
        return 1.0f;
    }
}
