// Stand-in for Play services' safe-parcel writer: fields and objects each preceded by a header
// that holds their id and size.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A header is one int (size << 16) | id when size is below 0xFFFF, else 0xFFFF0000 | id followed by
 * the size as an int. Objects always take the long form, so their size can be patched in later.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Writes an object header with a size placeholder and returns where the object's body starts.
     */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Writes the body size into the placeholder before start and returns to the end of the body.
     */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        // A null value throws here, while the library's writer skips it or writes an empty field.
        int start = beginObject(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObject(parcel, start);
    }
}
