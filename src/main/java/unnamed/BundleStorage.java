/*
 * Adapts an Android Bundle to BundleInterface, forwarding each get and put straight to the wrapped
 * bundle, which setBundle can swap out.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleStorage implements BundleInterface {
    public Bundle bundle;

    @Override
    public void putLong(String key, Long value) {
        // A null Long throws NullPointerException when it is unboxed for Bundle.putLong.
        bundle.putLong(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public Integer getInt(String key) {
        // A missing key yields 0 from Bundle.getInt, never null, so containsKey is needed to tell
        // a missing key from a stored zero.
        return bundle.getInt(key);
    }

    @Override
    public Long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public BundleStorage() {
        this.bundle = new Bundle();
    }

    public BundleStorage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Object getBundle() {
        return bundle;
    }

    @Override
    public void setBundle(Parcelable bundle) {
        // Any Parcelable other than a Bundle throws ClassCastException.
        this.bundle = (Bundle) bundle;
    }
    
}
