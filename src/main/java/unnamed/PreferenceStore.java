/*
 * Keeps one string under the key "data" in the private "dpvideostatus" preferences file; getData
 * returns an empty string until saveData has stored something.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences shareData;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context applicationContext) {
        shareData = applicationContext.getSharedPreferences("dpvideostatus", Context.MODE_PRIVATE);
        this.editor = shareData.edit();
        this.editor.apply();
    }

    public void saveData(String data) {
        editor.putString("data", data);
        // commit writes synchronously and blocks until the write finishes.
        editor.commit();
    }

    public String getData() {
        return shareData.getString("data", "");
    }
}
