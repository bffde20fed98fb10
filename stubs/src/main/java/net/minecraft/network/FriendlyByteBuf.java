// Stand-in for Minecraft's FriendlyByteBuf: bytes read back in the order written.
package net.minecraft.network;

import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuffer bytes = ByteBuffer.allocate(256);
	private int read;

	public void writeInt(int value) { bytes.putInt(value); }
	public int readInt() { return bytes.getInt((read += 4) - 4); }
	public void writeBoolean(boolean value) { writeInt(value ? 1 : 0); }
	public boolean readBoolean() { return readInt() != 0; }
	public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }

	public void writeBlockPos(BlockPos pos) {
		writeInt(pos.x());
		writeInt(pos.y());
		writeInt(pos.z());
	}
}
