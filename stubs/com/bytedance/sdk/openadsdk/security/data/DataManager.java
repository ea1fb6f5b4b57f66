package com.bytedance.sdk.openadsdk.security.data;

/**
 * Stand-in for Pangle's ad interaction data of the ad on screen (type only).
 */
public class DataManager {
}
