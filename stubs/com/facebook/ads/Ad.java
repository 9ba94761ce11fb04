package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad type (ad services are not rebuilt here): an ad the app can release.
 */
public interface Ad {
    void destroy();
}
