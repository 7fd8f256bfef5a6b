package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Audience Network's AdSettings. */
public class AdSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
