// Stand-in for the Google Play services response that a sign-in result carries (read from a
// parcel). Nothing reads its contents, so it carries none: its parcel field is skipped.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class s implements Parcelable {
    public static final Parcelable.Creator<s> CREATOR = new Parcelable.Creator<s>() {
        @Override
        public s createFromParcel(Parcel parcel) {
            // Reads nothing; the library's class reads its fields from the parcel.
            return new s();
        }

        @Override
        public s[] newArray(int size) {
            return new s[size];
        }
    };

    public s() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
