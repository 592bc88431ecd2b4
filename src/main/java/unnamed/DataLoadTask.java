package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the category document at ApiConfig.dataUrl in the background and caches it through
 * PreferenceStore, where MainActivity reads it. A failed read leaves the cache as it was.
 */
public class DataLoadTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "DataLoadTask";
    private final Context context;

    public DataLoadTask(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            new PreferenceStore(context).saveData(read(ApiConfig.dataUrl));
        } catch (IOException e) {
            Log.w(TAG, "Category data not loaded from " + ApiConfig.dataUrl, e);
        }
        return null;
    }

    // The body of a GET that answers 200, read as UTF-8. The settings stand-in reads through it too.
    static String read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
