// Stand-in for Minecraft's RenderSystem: there is no GPU state here, so these do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }
}
