// Stand-in for a document of the remote settings service (see README.md, "Stand-ins").
package unnamed;

import org.json.JSONObject;

/**
 * One JSON document. A path that holds nothing is served as an empty object, which is not a
 * successful read.
 */
public final class CloudDocument {
    private final JSONObject fields;

    CloudDocument(JSONObject fields) {
        this.fields = fields;
    }

    public boolean isSuccessful() {
        return fields.length() > 0;
    }

    /**
     * The value as text (numbers and booleans too), or null when the key is missing.
     */
    public String getString(String key) {
        return fields.has(key) && !fields.isNull(key) ? fields.optString(key) : null;
    }

    /**
     * true for a JSON true or the text "true"; false otherwise, a missing key included.
     */
    public boolean getBoolean(String key) {
        return fields.optBoolean(key, false);
    }
}
