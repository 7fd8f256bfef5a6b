package com.facebook.ads;

/** Stand-in for Audience Network's AdError. */
public class AdError {
    private final String message;

    /**
     * Unlike Audience Network's AdError, this one holds no error code, only a message.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
