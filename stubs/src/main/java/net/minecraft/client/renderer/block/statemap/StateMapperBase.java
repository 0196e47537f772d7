// Stand-in for Minecraft 1.12.2 (host): a state mapper that asks a subclass for each state's model id.
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    protected abstract ModelResourceLocation func_178132_a(IBlockState state);

    @Override
    public Map<IBlockState, ModelResourceLocation> func_178130_a(Block block) {
        Map<IBlockState, ModelResourceLocation> map = new LinkedHashMap<>();
        // Only the default state; Minecraft maps every valid state.
        IBlockState state = block.func_176223_P();
        map.put(state, this.func_178132_a(state));
        return map;
    }
}
