package vstc.BDRD.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A camera that still has the factory password: its ID, name, password and connection state
 * ("2" online), handed to the weak-password screen.
 */
public class WeakPassWordBean implements Parcelable {
    private final String did;
    private final String name;
    private final String pwd;
    private final String statu;

    public WeakPassWordBean(String did, String name, String pwd, String statu) {
        this.did = did;
        this.name = name;
        this.pwd = pwd;
        this.statu = statu;
    }

    protected WeakPassWordBean(Parcel in) {
        did = in.readString();
        name = in.readString();
        pwd = in.readString();
        statu = in.readString();
    }

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getStatu() {
        return statu;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(name);
        dest.writeString(pwd);
        dest.writeString(statu);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeakPassWordBean> CREATOR = new Creator<WeakPassWordBean>() {
        @Override
        public WeakPassWordBean createFromParcel(Parcel in) {
            return new WeakPassWordBean(in);
        }

        @Override
        public WeakPassWordBean[] newArray(int size) {
            return new WeakPassWordBean[size];
        }
    };
}
