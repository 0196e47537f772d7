// Stand-in for Minecraft 1.12.2 (host): the serializers of tracked entity values.
package net.minecraft.network.datasync;

import java.util.UUID;

import com.google.common.base.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class DataSerializers {
    public static final DataSerializer<Byte> field_187191_a = plain();
    public static final DataSerializer<Integer> field_187192_b = plain();
    public static final DataSerializer<Float> field_187193_c = plain();
    public static final DataSerializer<ItemStack> field_187196_f = new DataSerializer<ItemStack>() {
        @Override
        public DataParameter<ItemStack> func_187161_a(int id) {
            return new DataParameter<>(id, this);
        }

        @Override
        public ItemStack func_192717_a(ItemStack value) {
            return value.func_77946_l();
        }
    };
    public static final DataSerializer<Boolean> field_187198_h = plain();
    public static final DataSerializer<BlockPos> field_187200_j = plain();
    public static final DataSerializer<Optional<UUID>> field_187203_m = plain();

    /**
     * Unlike Minecraft's serializers, which also write values to packet buffers and read them
     * back, these only make keys and copy values.
     */
    private static <T> DataSerializer<T> plain() {
        return new DataSerializer<T>() {
            @Override
            public DataParameter<T> func_187161_a(int id) {
                return new DataParameter<>(id, this);
            }

            @Override
            public T func_192717_a(T value) {
                return value;
            }
        };
    }
}
