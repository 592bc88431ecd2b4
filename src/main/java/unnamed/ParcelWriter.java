package unnamed;

import android.os.Parcel;

/**
 * Writes the tagged-field format that ParcelReader reads. An object starts with a header that
 * holds its length. Each field is its id, the size of its value in bytes, then the value, so a
 * reader can pass over a field it does not know.
 */
public final class ParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;

    private ParcelWriter() {
    }

    /**
     * Writes the object header with room for the length and returns where the length goes.
     */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        return beginSize(parcel);
    }

    /**
     * Fills in the length that beginObjectHeader left room for: everything written since.
     */
    public static void finishObjectHeader(Parcel parcel, int headerPosition) {
        finishSize(parcel, headerPosition);
    }

    /**
     * A null value is written as a null string when writeNull is set, and left out otherwise.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int sizePosition = beginField(parcel, id);
        parcel.writeString(value);
        finishSize(parcel, sizePosition);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int sizePosition = beginField(parcel, id);
        parcel.writeInt(value);
        finishSize(parcel, sizePosition);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        int sizePosition = beginField(parcel, id);
        parcel.writeLong(value);
        finishSize(parcel, sizePosition);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        return beginSize(parcel);
    }

    private static int beginSize(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * The size is the count of bytes from just after the size word to the current position.
     */
    private static void finishSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
