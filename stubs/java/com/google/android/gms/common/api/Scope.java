// Stand-in for the sign-in library's OAuth scope (see README.md, "Stand-ins"): a scope URI that
// travels in a parcel as one string.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel parcel) {
            return new Scope(parcel.readString());
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(scopeUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
