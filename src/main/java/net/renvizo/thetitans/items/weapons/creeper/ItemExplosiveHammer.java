/*
 * Hammer whose quake attack first sets off a strength-3 explosion at the player's position that
 * does not break blocks, with the player as its exploder, and then runs the inherited quake. The
 * ground crack override only hands off to the parent, so cracks behave as in ItemHammer.
 */
package net.renvizo.thetitans.items.weapons.creeper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemHammer;

public class ItemExplosiveHammer extends ItemHammer {

    public ItemExplosiveHammer(ItemMaterial material) {
        super(material, 7.0f, 0.8f);
    }

    @Override
    protected void performQuakeAttack(EntityPlayer player) {
        World world = player.field_70170_p;
        BlockPos pos = player.func_180425_c();
        
        // Create explosion effect
        world.func_72876_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, 3.0f, false);
        
        // The explosion has already fired when the inherited quake begins.
        super.performQuakeAttack(player);
    }

    @Override
    protected void createGroundCrackEffect(World world, BlockPos center, int range) {
        super.createGroundCrackEffect(world, center, range);
    }
}
