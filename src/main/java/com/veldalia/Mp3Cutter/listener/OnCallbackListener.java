package com.veldalia.Mp3Cutter.listener;

/**
 * Called back once what AppUtils asked the user for is settled.
 */
public interface OnCallbackListener {
    /**
     * Carries no result, so a callee cannot tell from the call itself what was settled.
     */
    void onCallback();
}
