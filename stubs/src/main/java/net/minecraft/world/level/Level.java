// Stand-in for Minecraft's Level: its block entities.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;

public class Level {
	private final Map<BlockPos, Object> blockEntities = new HashMap<>();

	public Object getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	/**
	 * Uses pos; Minecraft uses the entity's.
	 */
	public void setBlockEntity(BlockPos pos, Object blockEntity) { blockEntities.put(pos, blockEntity); }
}
