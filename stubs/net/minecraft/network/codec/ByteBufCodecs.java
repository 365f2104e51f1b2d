// Stand-in for Minecraft's ByteBufCodecs: VAR_LONG takes 7 bits a byte, low bits first.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
		@Override
		public Long decode(ByteBuf buf) {
			long value = 0;
			for (int shift = 0; shift < 70; shift += 7) {
				byte b = buf.readByte();
				value |= (long) (b & 0x7F) << shift;
				if ((b & 0x80) == 0) return value;
			}
			throw new IllegalStateException("VarLong too big");
		}

		@Override
		public void encode(ByteBuf buf, Long value) {
			long v = value;
			while ((v & ~0x7FL) != 0) {
				buf.writeByte((int) (v & 0x7F) | 0x80);
				v >>>= 7;
			}
			buf.writeByte((int) v);
		}
	};
}
