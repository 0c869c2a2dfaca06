/*
 * Holds one item for the bottom wheel dialog as a single title string. The title is the only value
 * written to and read from a Parcel, so a list of these can be passed through a Bundle.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.bottomselectdialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BottomSelectDialogFragment中item的实体
 */
public class BaseSelectionEntity implements Parcelable {

    protected String itemTitle;

    public BaseSelectionEntity(){

    }

    /**
     * Reads the title from the same position where writeToParcel wrote it, so any field added
     * later must be read here in the same order it is written.
     */
    protected BaseSelectionEntity(Parcel in) {
        itemTitle = in.readString();
    }

    public static final Creator<BaseSelectionEntity> CREATOR = new Creator<BaseSelectionEntity>() {
        @Override
        public BaseSelectionEntity createFromParcel(Parcel in) {
            return new BaseSelectionEntity(in);
        }

        @Override
        public BaseSelectionEntity[] newArray(int size) {
            return new BaseSelectionEntity[size];
        }
    };

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemTitle);
    }
}
