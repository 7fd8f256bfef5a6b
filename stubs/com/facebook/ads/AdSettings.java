package com.facebook.ads;

/** Stand-in for Audience Network's AdSettings. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
