/*
 * Declares key-based reads and writes over a wrapped platform bundle, which getBundle returns and
 * setBundle replaces; the Integer and Long return types leave room for null.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Key-value storage backed by a platform bundle.
 */
public interface BundleInterface {
    void putLong(String key, Long value);

    boolean getBoolean(String key, boolean defaultValue);

    Integer getInt(String key);

    Long getLong(String key);

    String getString(String key);

    void putString(String key, String value);

    boolean containsKey(String key);

    Object getBundle();

    void setBundle(Parcelable bundle);
}
