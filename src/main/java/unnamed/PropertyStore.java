package unnamed;

/**
 * Typed key-value properties over a platform bundle; toObject hands back that bundle.
 */
public interface PropertyStore {
    Object toObject();

    void putString(String key, String val);

    void putLong(String key, Long val);

    String getString(String key);

    Integer getInteger(String key);

    Long getLong(String key);

    boolean getBoolean(String key, boolean defValue);

    boolean containsKey(String key);
}
