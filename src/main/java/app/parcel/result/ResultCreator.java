/*
 * Rebuilds a Result from a Parcel by walking field headers until the parcel position reaches the
 * end value. It collects an int code, a b_2 object and an s object, and passes them to the Result
 * constructor.
 */
package app.parcel.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        // Fields never met in the parcel keep these defaults of 0 and null.
        int code = 0;
        com.google.android.gms.common.b_2 result = null;
        s response = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            // Dispatch on the field id stored in the header
            switch(SafeParcelReader.a(header)) {
                case 1: {
                    code = SafeParcelReader.n(parcel, header);
                    break;
                }
                case 2: {
                    result = SafeParcelReader.a(parcel, header, com.google.android.gms.common.b_2.CREATOR);
                    break;
                }
                case 3: {
                    response = SafeParcelReader.a(parcel, header, s.CREATOR);
                    break;
                }
                // Headers with any id other than 1, 2 or 3 are passed to SafeParcelReader.r, and
                // their values are not stored.
                default: {
                    SafeParcelReader.r(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.g(parcel, end);
        return new Result(code, result, response);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array has the requested length with every entry null.
        return new Result[size];
    }
}
