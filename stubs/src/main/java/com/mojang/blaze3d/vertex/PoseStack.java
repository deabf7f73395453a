// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D transforms {scaleX, scaleY, translateX, translateY}. */
public final class PoseStack {
  private final Deque<float[]> stack = new ArrayDeque<>();

  public PoseStack() {
    stack.push(new float[] {1, 1, 0, 0});
  }

  public float[] last() {
    return stack.peek();
  }

  public void m_85836_() {
    stack.push(stack.peek().clone());
  }

  public void m_85849_() {
    stack.pop();
  }

  public void m_252880_(float x, float y, float z) {
    float[] m = stack.peek();
    m[2] += x * m[0];
    m[3] += y * m[1];
  }

  public void m_85841_(float x, float y, float z) {
    float[] m = stack.peek();
    m[0] *= x;
    m[1] *= y;
  }
}
