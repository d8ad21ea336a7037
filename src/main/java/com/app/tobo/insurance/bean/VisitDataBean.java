/*
 * A visit record that moves between screens as a Parcelable: the public constructor builds it from
 * parsed fields, writeToParcel flattens it, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.app.tobo.insurance.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One visit of a customer's history, passed to the visit list screen.
 */
public class VisitDataBean implements Parcelable {

    /**
     * Label of the visit type, shown as the row title on the visit list.
     */
    private String visitTepyName;
    private String visitDate;
    /**
     * 1 when the visit is done, 0 otherwise.
     */
    private int visitStatus;

    public VisitDataBean(String visitTepyName, String visitDate, int visitStatus) {
        this.visitTepyName = visitTepyName;
        this.visitDate = visitDate;
        this.visitStatus = visitStatus;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: the type name, the date,
     * then the status; reordering either side would silently swap the two strings.
     */
    protected VisitDataBean(Parcel in) {
        visitTepyName = in.readString();
        visitDate = in.readString();
        visitStatus = in.readInt();
    }

    public String getVisitTepyName() {
        return visitTepyName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitTepyName);
        dest.writeString(visitDate);
        dest.writeInt(visitStatus);
    }

    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<VisitDataBean> CREATOR = new Creator<VisitDataBean>() {
        @Override
        public VisitDataBean createFromParcel(Parcel in) {
            return new VisitDataBean(in);
        }

        @Override
        public VisitDataBean[] newArray(int size) {
            return new VisitDataBean[size];
        }
    };
}
