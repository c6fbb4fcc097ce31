// Stand-in for Minecraft's PoseStack: keeps the 2D scale and offset, so drawn text lands where
// it would on screen. Depth is ignored.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 1, 0, 0});
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    public void scale(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] *= x;
        pose[1] *= y;
    }

    public void translate(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] += x * pose[0];
        pose[3] += y * pose[1];
    }

    /** Scale x, scale y, offset x, offset y of the current pose. */
    public float[] last() {
        // This stub returns the raw array, while Minecraft's last() returns a PoseStack.Pose
        // holding matrices.
        return poses.peek();
    }
}
