/*
 * Checks that a spider titan's part state survives a save and a chunk reload. The test spawns the
 * titan on one stone block and ticks once so its parts take their places. It writes the titan to
 * NBT, removes it and posts a chunk unload. It then reads a new titan from that NBT, adds it, and
 * posts the chunk load. The reloaded head stays at the spawn height until the load event, so the
 * later checks show that the event, not reading the NBT, restores the head's position, size and
 * attachment.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.EntityMultiPart;

class TitanPartPersistenceTest extends ModTest {
    @Test
    void savedPartStateReturnsToTheReloadedTitansPartsWhenItsChunkLoads() {
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntitySpiderTitan spider = new EntitySpiderTitan(world);
        spider.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(spider);
        // On its first tick each part takes its place (the head 4 up and 10 ahead) and is saved.
        world.func_72835_b();
        double headX = spider.head.field_70165_t;
        double headY = spider.head.field_70163_u;
        double headZ = spider.head.field_70161_v;
        // The titan stands at y 64 and z 0.5, so a head 4 up and 10 ahead sits at 68 and 10.5. The
        // head's x is kept only to compare after the reload.
        assertEquals(68.0D, headY, 1.0E-6D);
        assertEquals(10.5D, headZ, 1.0E-6D);

        // The chunk unloads with the titan, to be read back from its NBT when it loads again.
        Chunk chunk = new Chunk(world, 0, 0);
        // The compound is written while the titan is still in the world, before its removal and
        // the unload event.
        NBTTagCompound saved = spider.func_189511_e(new NBTTagCompound());
        world.func_72900_e(spider);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(chunk));

        EntitySpiderTitan reloaded = new EntitySpiderTitan(world);
        reloaded.func_70020_e(saved);
        world.func_72838_d(reloaded);
        EntityMultiPart head = reloaded.head;
        // Before the chunk's load event, the reloaded head is at the titan's own height of 64, not
        // the saved 68.
        assertEquals(64.0D, head.field_70163_u, 1.0E-6D);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        assertEquals(headX, head.field_70165_t, 1.0E-6D);
        assertEquals(headY, head.field_70163_u, 1.0E-6D);
        assertEquals(headZ, head.field_70161_v, 1.0E-6D);
        // Along with its position, the head gets back width 8 and height 6 and is no longer
        // orphaned.
        assertEquals(8.0F, head.field_70130_N);
        assertEquals(6.0F, head.field_70131_O);
        assertFalse(head.isOrphaned());
    }
}
