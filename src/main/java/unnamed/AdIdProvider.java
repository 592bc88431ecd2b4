package unnamed;

import android.content.Context;

/**
 * Reads the device's advertising id. Implementations block, so they are called off the main
 * thread.
 */
interface AdIdProvider {
    String getAdvertisingId(Context context);
}
