// Stand-in for Minecraft's component codec: text, colour and appended parts, depth first.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Component decode(RegistryFriendlyByteBuf buf) {
            Component component = Component.literal(ByteBufCodecs.STRING_UTF8.decode(buf));
            int color = buf.readByte();
            if (color >= 0) {
                component.withStyle(ChatFormatting.values()[color]);
            }
            for (int siblings = buf.readInt(); siblings > 0; siblings--) {
                component.append(decode(buf));
            }
            return component;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Component component) {
            // Only the text, the colour and the appended parts are written, whereas Minecraft's
            // codec also carries the rest of the style and non-literal contents.
            ByteBufCodecs.STRING_UTF8.encode(buf, component.text);
            buf.writeByte(component.color == null ? -1 : component.color.ordinal());
            buf.writeInt(component.siblings.size());
            for (Component sibling : component.siblings) {
                encode(buf, sibling);
            }
        }
    };
}
