package com.bytedance.sdk.openadsdk.core.video.nativevideo;

/**
 * Stand-in for Pangle's native video controller (type only).
 */
public interface NativeVideoController {
}
