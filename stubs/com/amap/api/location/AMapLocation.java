// Stand-in for the AMap location SDK's AMapLocation (a device service, not run here): one reported
// position with its place names and error state.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds position, province, city and error state; its strings default to empty.
 */
public class AMapLocation extends Location implements Parcelable {
    private String province = "";
    private String city = "";
    private int errorCode;
    private String errorInfo = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fields are parcelled, so time, accuracy and altitude reset after a round
        // trip, unlike Location's own parcel.
        dest.writeString(getProvider());
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(source.readString());
            location.setLatitude(source.readDouble());
            location.setLongitude(source.readDouble());
            location.province = source.readString();
            location.city = source.readString();
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
