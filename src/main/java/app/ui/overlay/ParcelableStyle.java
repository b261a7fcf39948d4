/*
 * Holds one item's display style values, which can be written to an Android Parcel and rebuilt
 * from it through CREATOR.
 */
package app.ui.overlay;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStyle implements Parcelable {
    public final int index;
    public final String title;
    public final int iconRes;
    public final Drawable icon;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final boolean selected;
    public final int count;
    public final int color;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; adding or moving a field must change both, or every later field is read
        // misaligned.
        dest.writeInt(this.index);
        dest.writeString(this.title);
        dest.writeInt(this.iconRes);
        dest.writeInt(this.paddingLeft);
        dest.writeInt(this.paddingTop);
        dest.writeInt(this.paddingRight);
        dest.writeInt(this.paddingBottom);
        // The boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeInt(this.color);
    }

    public ParcelableStyle(Parcel in) {
        this.index = in.readInt();
        this.title = in.readString();
        this.iconRes = in.readInt();
        // The Drawable is never written, so a rebuilt style has a null icon and only iconRes
        // survives.
        this.icon = null;
        this.paddingLeft = in.readInt();
        this.paddingTop = in.readInt();
        this.paddingRight = in.readInt();
        this.paddingBottom = in.readInt();
        this.selected = in.readByte() != 0;
        this.count = in.readInt();
        this.color = in.readInt();
    }

    public static final Parcelable.Creator<ParcelableStyle> CREATOR = new Parcelable.Creator<ParcelableStyle>() {
        public ParcelableStyle createFromParcel(Parcel source) {
            return new ParcelableStyle(source);
        }

        public ParcelableStyle[] newArray(int size) {
            return new ParcelableStyle[size];
        }
    };
}
