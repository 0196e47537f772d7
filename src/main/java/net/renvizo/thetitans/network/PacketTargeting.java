/*
 * Builds an NBT compound listing the entities a Witherzilla is targeting and sends it through
 * TheTitans.NETWORK with 0 as the first argument. The compound holds the Witherzilla's entity id
 * under "id" and a nested "targets" compound with one int entry per target.
 */
package net.renvizo.thetitans.network;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;

public class PacketTargeting {
    
    public static void sendTargets(World world, EntityWitherzilla witherzilla, List<EntityLivingBase> targets) {
        NBTTagCompound ncbtargeting = new NBTTagCompound();
        NBTTagCompound ncbentities = new NBTTagCompound();
        ncbtargeting.func_74768_a("id", witherzilla.func_145782_y());
        for (EntityLivingBase e : targets) {
            // Each key is built from the target's id, so entity 42 gives key "entity_42" with
            // value 42, and a target listed twice ends up as one entry.
            ncbentities.func_74768_a("entity_" + e.func_145782_y(), e.func_145782_y());
        }
        ncbtargeting.func_74782_a("targets", ncbentities);
        TheTitans.NETWORK.sendToClients(0, ncbtargeting, world);
    }
}
