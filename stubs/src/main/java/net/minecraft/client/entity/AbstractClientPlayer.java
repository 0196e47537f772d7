// Stand-in for Minecraft 1.12.2 (host): a player as the client sees it, with its skin.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, String name) {
        super(world, name);
    }

    /**
     * Always the same texture here; Minecraft uses the downloaded skin or a default chosen by
     * UUID.
     */
    public ResourceLocation func_110306_p() {
        return new ResourceLocation("textures/entity/steve.png");
    }
}
