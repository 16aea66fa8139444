// Stand-in for the Google Play services safe-parcel reader. A safe parcel is an object header
// followed by fields; every header is an int holding the field id in its low 16 bits and the
// field's size in bytes in its high 16 bits, or 0xFFFF there with the size in the next int.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** Reads a field header. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id in a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** Reads the size that follows a header (read from the next int when the header says so). */
    private static int size(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int b(Parcel parcel) {
        // Any first header is taken here; the library checks its field id and the end's range and
        // throws its ParseException otherwise.
        int header = a(parcel);
        int size = size(parcel, header);
        return parcel.dataPosition() + size;
    }

    /** Reads an int field. */
    public static int n(Parcel parcel, int header) {
        // The size is not checked here; the library throws when an int field's size is not 4.
        size(parcel, header);
        return parcel.readInt();
    }

    /** Reads a parcelable field with its creator; null when the field is empty. */
    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Skips a field this reader does not know. */
    public static void r(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that reading ended exactly where the object ends. */
    public static void g(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Parcel object ends at " + end + ", read up to " + parcel.dataPosition());
        }
    }
}
