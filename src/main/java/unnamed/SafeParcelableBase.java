package unnamed;

import android.os.Parcelable;

/**
 * Base of the classes written in the tagged-field format of ParcelWriter. They hold no file
 * descriptors, so there is nothing to describe.
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
