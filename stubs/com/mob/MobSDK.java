package com.mob;

/**
 * SKELETON
 */
public class MobSDK {
}
