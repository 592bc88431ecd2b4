package unnamed;

import android.os.Bundle;

/**
 * The PropertyStore over a plain Bundle, for the versions before PersistableBundleStore's API 26.
 * Like that store, toObject returns the live bundle and a missing number reads as 0.
 */
public class LegacyPropertyStore implements PropertyStore {
    private final Bundle bundle;

    LegacyPropertyStore() {
        this.bundle = new Bundle();
    }

    @Override
    public Object toObject() {
        return bundle;
    }

    @Override
    public void putString(String key, String val) {
        bundle.putString(key, val);
    }

    @Override
    public void putLong(String key, Long val) {
        bundle.putLong(key, val);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public Integer getInteger(String key) {
        return bundle.getInt(key);
    }

    @Override
    public Long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return bundle.getBoolean(key, defValue);
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }
}
