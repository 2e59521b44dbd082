// Stand-in for Minecraft's RegistryFriendlyByteBuf: the FriendlyByteBuf that registry-aware codecs read.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
