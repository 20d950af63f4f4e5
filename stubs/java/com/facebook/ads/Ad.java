// Stand-in for the Facebook Audience Network SDK's ad type, which is not rebuilt here.
package com.facebook.ads;

public interface Ad {
}
