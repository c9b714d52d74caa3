// Stand-in for Play services' recognized text line: one line of text with its block and its place
// in the block.
package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * r is the block the line belongs to, s the line's order within that block.
 */
public final class e_2 implements Parcelable {
    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel in) {
            return new e_2(in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    public final int r;
    public final int s;
    public final String text;

    public e_2(int r, int s, String text) {
        this.r = r;
        this.s = s;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(r);
        out.writeInt(s);
        out.writeString(text);
    }
}
