/*
 * Keeps one client-side list of effects that two event handlers share. At the end of each client
 * tick, every effect is advanced and those that report dead are dropped. When the world is drawn,
 * every remaining effect is rendered with that frame's partial tick. Effects enter only through
 * addEffect and leave only by dying or through clear.
 */
package net.renvizo.thetitans.client.render.effect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class EffectManager {
    private static final EffectManager INSTANCE = new EffectManager();
    private final List<RenderEffect> effects = new ArrayList<>();
    
    private EffectManager() {}
    
    public static EffectManager getInstance() {
        return INSTANCE;
    }
    
    public void addEffect(RenderEffect effect) {
        // A null effect is ignored, so the tick and render loops never have to check for nulls.
        if (effect != null) {
            effects.add(effect);
        }
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // While no world is loaded the update loop is skipped, so effects neither age nor
            // expire until a world is present again.
            World world = Minecraft.func_71410_x().field_71441_e;
            if (world != null) {
                Iterator<RenderEffect> iterator = effects.iterator();
                while (iterator.hasNext()) {
                    RenderEffect effect = iterator.next();
                    effect.update();
                    if (effect.isDead()) {
                        // Removing through the iterator is what allows dropping entries in the
                        // middle of the loop without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        float partialTicks = event.getPartialTicks();
        // Effects that died since the last tick are still in the list here, but render() returns
        // early for them.
        for (RenderEffect effect : effects) {
            effect.render(partialTicks);
        }
    }
    
    public void clear() {
        effects.clear();
    }
}
