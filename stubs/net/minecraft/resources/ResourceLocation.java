// Stand-in for Minecraft's ResourceLocation: only named in a signature this project injects into.
package net.minecraft.resources;

public final class ResourceLocation {
}
