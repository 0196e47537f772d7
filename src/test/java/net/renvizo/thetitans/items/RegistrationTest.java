/*
 * Checks, by reflection, that each item and block held in a public field of ItemRegistry or
 * BlockRegistry is registered under the thetitans namespace. Each must also be the object the
 * Forge registry returns for its name and must appear in the listing that Loader.printRegistered
 * writes. Every block except the two crops must also have an item registered under its name, the
 * same one that Item.func_150898_a returns for it.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.BlockRegistry;
import net.renvizo.thetitans.registries.ItemRegistry;

class RegistrationTest extends ModTest {
    /** The values of the registry's public static fields of the type, arrays unpacked. */
    private static <T> List<T> fields(Class<?> registry, Class<T> type) throws IllegalAccessException {
        List<T> out = new ArrayList<>();
        for (Field f : registry.getFields()) {
            // The value is read with a null receiver, as for static fields.
            Object value = f.get(null);
            if (type.isInstance(value)) {
                out.add(type.cast(value));
            } else if (value instanceof Object[] && type.isAssignableFrom(f.getType().getComponentType())) {
                for (Object o : (Object[]) value) {
                    out.add(type.cast(o));
                }
            }
        }
        return out;
    }

    @Test
    void everyItemAndBlockIsRegisteredUnderTheModWithItsItemBlock() throws Exception {
        IForgeRegistry<Item> items = GameRegistry.findRegistry(Item.class);
        IForgeRegistry<Block> blocks = GameRegistry.findRegistry(Block.class);
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        // The stream flushes automatically. Each name is later searched as its own indented line,
        // so a name that only appears inside a longer one does not match.
        Loader.printRegistered(new PrintStream(listing, true));
        String printed = listing.toString();

        List<Item> registeredItems = fields(ItemRegistry.class, Item.class);
        // More than 100 items must be found.
        assertTrue(registeredItems.size() > 100);
        for (Item item : registeredItems) {
            assertEquals("thetitans", item.getRegistryName().func_110624_b(), item.toString());
            assertSame(item, items.getValue(item.getRegistryName()));
            assertTrue(printed.contains("  " + item.getRegistryName() + "\n"), item.toString());
        }
        for (Block block : fields(BlockRegistry.class, Block.class)) {
            assertEquals("thetitans", block.getRegistryName().func_110624_b(), block.toString());
            assertSame(block, blocks.getValue(block.getRegistryName()));
            assertTrue(printed.contains("  " + block.getRegistryName() + "\n"), block.toString());
            // The two crop blocks are left out of the item-block check.
            if (block != BlockRegistry.PLEASANT_BLADE_CROP && block != BlockRegistry.MALGRUM_CROP) {
                assertSame(Item.func_150898_a(block), items.getValue(block.getRegistryName()), block.toString());
            }
        }
    }
}
