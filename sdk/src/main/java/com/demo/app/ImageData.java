package com.demo.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A local image of the picker (SelectedImageActivity): its file path and whether it is picked. */
public class ImageData implements Parcelable {
    public String path;
    public boolean isSelected;

    public ImageData(String path) {
        this.path = path;
    }

    /**
     * Reads in the same order writeToParcel writes, path first, then the flag as an int; both
     * sides must change together.
     */
    protected ImageData(Parcel in) {
        path = in.readString();
        isSelected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // The boolean travels as 1 or 0.
        dest.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
