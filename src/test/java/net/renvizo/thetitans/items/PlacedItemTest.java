/*
 * Tests items that act when used on a block or held by a player: the wither skeleton spawner, a
 * turret placer and the titan totem. useOn puts the stack in the main hand and applies its item to
 * a block face, returning the item's result. The spawner and turret tests then find the new
 * entities in the world and check their position, equipment and stats. The totem tests check that
 * its use count survives an NBT round trip and that each saved death spends one use.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretBase;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;
import net.renvizo.thetitans.registries.ItemRegistry;

class PlacedItemTest extends ModTest {
    private static EnumActionResult useOn(EntityPlayerMP player, ItemStack stack, BlockPos pos, EnumFacing face) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        // The item is taken from the held stack itself, so callers keep a handle on that stack and
        // can check its count afterwards.
        return stack.func_77973_b().func_180614_a(player, player.field_70170_p, pos, EnumHand.MAIN_HAND, face, 0.5F, 1.0F, 0.5F);
    }

    @Test
    void witherSkeletonSpawnerSpawnsTenArmedSkeletons() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "challenger");
        ItemStack stack = new ItemStack(ItemRegistry.witherSkeletonSpawner, 2);
        assertEquals(EnumActionResult.SUCCESS, useOn(player, stack, new BlockPos(4, 63, 4), EnumFacing.UP));
        List<EntityWitherSkeleton> skeletons = world.func_175644_a(EntityWitherSkeleton.class, s -> true);
        // A single use spawns ten skeletons. Each stands at y 64.5, holds Items.field_151052_q and
        // has the attribute at 4.
        assertEquals(10, skeletons.size());
        for (EntityWitherSkeleton skeleton : skeletons) {
            assertEquals(64.5D, skeleton.field_70163_u);
            assertSame(Items.field_151052_q, skeleton.func_184614_ca().func_77973_b());
            assertEquals(4.0D, skeleton.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111125_b());
        }
        // One of the 2 items in the stack is spent, and exactly one sound is recorded.
        assertEquals(1, stack.func_190916_E());
        assertEquals(1, world.sounds.size());
    }

    @Test
    void turretPlacerBuildsItsTurretWithTheStatsItCarries() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "builder");
        ItemStack stack = new ItemStack(ItemRegistry.goodTurret2);
        NBTTagCompound data = new NBTTagCompound();
        // The stats are read from a TurretData compound in the stack's tag. Each key is checked
        // through a getter below, for example Unstable 4 through getUnstability.
        data.func_74768_a("Durability", 3);
        data.func_74768_a("Ferocity", 2);
        data.func_74768_a("Manic", 1);
        data.func_74768_a("Unstable", 4);
        data.func_74768_a("Shurakin", 5);
        data.func_74768_a("Unbreaking", 1);
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("TurretData", data);
        stack.func_77982_d(root);
        // getUnbreaking is expected to return 3, the level of this enchantment, not the TurretData
        // value of 1.
        EnchantmentHelper.func_82782_a(Collections.singletonMap(Enchantments.field_185307_s, 3), stack);

        // Clicking the underside of the block fails, and only one turret exists after the top-face
        // click succeeds.
        assertEquals(EnumActionResult.FAIL, useOn(player, stack, new BlockPos(2, 63, 2), EnumFacing.DOWN));
        assertEquals(EnumActionResult.SUCCESS, useOn(player, stack, new BlockPos(2, 63, 2), EnumFacing.UP));
        List<EntityWitherTurretBase> turrets = world.func_175644_a(EntityWitherTurretBase.class, t -> true);
        assertEquals(1, turrets.size());
        EntityWitherTurretBase turret = turrets.get(0);
        assertTrue(turret instanceof EntityWitherTurretGround);
        assertTrue(turret.isPlayerCreated());
        // The turret stands at the block's centre, x 2.5, and at y 64, on top of the clicked block
        // at 63.
        assertEquals(2.5D, turret.field_70165_t);
        assertEquals(64.0D, turret.field_70163_u);
        assertEquals(3, turret.getDurability());
        assertEquals(2, turret.getFerocity());
        assertEquals(1, turret.getManic());
        assertEquals(4, turret.getUnstability());
        assertEquals(5, turret.getShurakin());
        assertEquals(3, turret.getUnbreaking());
        // The single placer in the stack is used up.
        assertTrue(stack.func_190926_b());
    }

    @Test
    void titanTotemKeepsItsUseCount() {
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        Item totem = ItemRegistry.titanTotem;
        // The creative tab entry starts with DEFAULT_USES.
        totem.func_150895_a(TheTitans.TAB_ITEMS, tab);
        ItemStack stack = tab.get(0);
        assertEquals(ItemTitanTotem.DEFAULT_USES, ItemTitanTotem.getUses(stack));
        ItemTitanTotem.setUses(stack, 1);
        // The count of 1 survives being written to NBT and read back. A new stack with no tag
        // reads DEFAULT_USES.
        ItemStack saved = new ItemStack(stack.func_77955_b(new NBTTagCompound()));
        assertEquals(1, ItemTitanTotem.getUses(saved));
        assertEquals(ItemTitanTotem.DEFAULT_USES, ItemTitanTotem.getUses(new ItemStack(totem)));
    }

    @Test
    void heldTitanTotemSpendsAUseToKeepItsPlayerAlive() {
        EntityPlayerMP player = spawnPlayer(new WorldServer(0), "survivor");
        ItemStack totem = new ItemStack(ItemRegistry.titanTotem);
        ItemTitanTotem.setUses(totem, 1);
        player.func_184611_a(EnumHand.OFF_HAND, totem);
        // With 1 use left, 100 damage leaves the player at 1 health and drops the count to 0.
        player.func_70097_a(DamageSource.field_76377_j, 100.0F);
        assertEquals(1.0F, player.func_110143_aJ());
        assertEquals(0, ItemTitanTotem.getUses(totem));
        // field_70172_ad is set to 0 before the second hit. With no uses left, the totem no longer
        // saves the player.
        player.field_70172_ad = 0;
        player.func_70097_a(DamageSource.field_76377_j, 100.0F);
        assertFalse(player.func_70089_S());
    }
}
