// Stand-in for Minecraft's FriendlyByteBuf: values read back in the order written.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	/**
	 * Holds objects, not bytes: a mismatched read throws ClassCastException.
	 */
	private final Deque<Object> values = new ArrayDeque<>();

	public void writeInt(int value) { values.add(value); }
	public int readInt() { return (int) values.remove(); }
	public void writeBoolean(boolean value) { values.add(value); }
	public boolean readBoolean() { return (boolean) values.remove(); }
	public void writeBlockPos(BlockPos pos) { values.add(pos); }
	public BlockPos readBlockPos() { return (BlockPos) values.remove(); }
}
