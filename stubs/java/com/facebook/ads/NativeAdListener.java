// Stand-in for the Facebook Audience Network SDK's native ad listener, which is not rebuilt here.
package com.facebook.ads;

/**
 * The SDK's NativeAdListener declares onMediaDownloaded, absent here.
 */
public interface NativeAdListener extends AdListener {
}
