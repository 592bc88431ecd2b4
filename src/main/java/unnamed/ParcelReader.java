package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the tagged-field format that ParcelWriter writes. A field's header is its id; the size of
 * its value follows it, and each read leaves the parcel at the end of that value, however much
 * the value itself took.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /**
     * Reads the object header and returns the position where the object's fields end.
     */
    public static int readObjectEnd(Parcel parcel) {
        int marker = parcel.readInt();
        if (marker != ParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(marker));
        }
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + length;
        if (length < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int end = readFieldEnd(parcel);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    /**
     * An empty field stands for null.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readFieldEnd(parcel);
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /**
     * Reads a list written with Parcel.writeTypedList. An empty field stands for null.
     */
    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readFieldEnd(parcel);
        ArrayList<T> value = parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(readFieldEnd(parcel));
    }

    /**
     * Throws when the fields read ran past, or stopped short of, the end that the header gave.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " position=" + parcel.dataPosition());
        }
    }

    private static int readFieldEnd(Parcel parcel) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Field size " + size + " runs past the parcel");
        }
        return end;
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = parcel.readInt();
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " for field "
                    + getFieldId(header) + ", got " + size);
        }
    }
}
