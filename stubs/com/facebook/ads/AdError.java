package com.facebook.ads;

/**
 * Stand-in for the Audience Network load error.
 */
public class AdError {
    /**
     * The SDK's AdError also carries an error code; this stub keeps only a message.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
