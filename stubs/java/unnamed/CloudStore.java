// Stand-in for the remote settings service's client (see README.md, "Stand-ins"). It fetches the
// JSON document at the settings server's address plus the path, over HTTP. The server's address
// is the system property "stub.server.url", else the environment variable STUB_SERVER_URL, else
// http://127.0.0.1:8089.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudStore {
    private static final String TAG = "CloudStore";
    private static final CloudStore INSTANCE = new CloudStore();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CloudStoreSettings settings = new CloudStoreSettings.ConfigOptionsBuilder().build();

    private CloudStore() {
    }

    public static CloudStore getInstance() {
        return INSTANCE;
    }

    public void init(CloudStoreSettings settings) {
        this.settings = settings;
    }

    public DocumentReference fetch(String path) {
        return new DocumentReference(path);
    }

    static String serverUrl() {
        String url = System.getProperty("stub.server.url", System.getenv("STUB_SERVER_URL"));
        return url == null || url.isEmpty() ? "http://127.0.0.1:8089" : url;
    }

    public final class DocumentReference {
        private final String path;

        private DocumentReference(String path) {
            this.path = path;
        }

        /**
         * Starts the read off the main thread; the listeners hear of it on the main thread.
         */
        public LoadTask load() {
            final LoadTask task = new LoadTask();
            final String address = serverUrl() + path;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.complete(new CloudDocument(new JSONObject(DataLoadTask.read(address))), null);
                    } catch (Exception e) {
                        if (settings.logEnabled) {
                            Log.w(TAG, "Fetch of " + address + " failed", e);
                        }
                        task.complete(null, e);
                    }
                }
            });
            return task;
        }
    }

    /**
     * The outcome of one load. Listeners added after it completed still hear of it. An exception
     * thrown by the success listener is thrown on the main thread, as the service's client does.
     */
    public final class LoadTask {
        private SuccessListener<CloudDocument> successListener;
        private FailureListener failureListener;
        private boolean done;
        private CloudDocument document;
        private Exception error;

        public LoadTask onSuccess(SuccessListener<CloudDocument> listener) {
            successListener = listener;
            deliverIfDone();
            return this;
        }

        public LoadTask onError(FailureListener listener) {
            failureListener = listener;
            deliverIfDone();
            return this;
        }

        private void complete(final CloudDocument document, final Exception error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LoadTask.this.document = document;
                    LoadTask.this.error = error;
                    done = true;
                    deliverIfDone();
                }
            });
        }

        private void deliverIfDone() {
            if (!done) {
                return;
            }
            if (document != null && successListener != null) {
                SuccessListener<CloudDocument> listener = successListener;
                successListener = null;
                listener.onSuccess(document);
            }
            if (error != null && failureListener != null) {
                FailureListener listener = failureListener;
                failureListener = null;
                listener.onError(error);
            }
        }
    }
}
