package vstc.BDRD.mk.utils;

import android.content.Context;

import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.utilss.DatabaseUtil;

import vstc2.nativecaller.NativeCaller;

/**
 * Device passwords as the app keeps them: encrypted with the account's device key
 * ("save_device_pwd_key", made from the user id and account password at sign-in) in the camera
 * database and on the server, and the dual-authentication security password encrypted with the
 * newer key ("save_device_new_pwd_key"). Encrypted text is hex of 32 characters or more; shorter
 * text is a password stored before encryption and is used as it is. Each device remembers the key
 * its stored password was encrypted with (device information "save_device_pwd_key").
 */
public class EncryptionPwdUtils {

    public static final String KEY_DEVICE_PWD = "save_device_pwd_key";
    public static final String KEY_DEVICE_NEW_PWD = "save_device_new_pwd_key";
    private static final int ENCRYPTED_MIN_LENGTH = 32;

    private static EncryptionPwdUtils instance;
    private final Context context;

    private EncryptionPwdUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EncryptionPwdUtils getINSTANCE(Context context) {
        if (instance == null) {
            instance = new EncryptionPwdUtils(context);
        }
        return instance;
    }

    /**
     * The plain password of a stored one: decrypted with the key the device's password was
     * encrypted with (else the account's key). Text that is not encrypted, or that no key opens,
     * comes back as it is.
     */
    public String decryptPwd(String did, String storedPwd) {
        if (storedPwd == null || storedPwd.length() < ENCRYPTED_MIN_LENGTH) {
            return storedPwd;
        }
        String key = MySharedPreferenceUtil.getDeviceInformation(context, did, KEY_DEVICE_PWD);
        if (key == null || key.isEmpty()) {
            key = accountKey();
        }
        String plain = key.isEmpty() ? null : NativeCaller.DeviceDecryptStr(storedPwd, key);
        return plain == null ? storedPwd : plain;
    }

    /**
     * The password of a device from the server's list: its encrypted password opened with the
     * account's key, or the plain password the server sent when that fails.
     */
    public String syncServerEnPwd(String did, String encryptionPwd, String pwd) {
        String plain = decryptWith(encryptionPwd, accountKey());
        return plain == null ? pwd : plain;
    }

    /** The password a dual-authentication device's encrypted password stands for, or null. */
    public String syncServerEnPwdDualauthentication(String did, String encryptionPwd) {
        return decryptWith(encryptionPwd, accountKey());
    }

    /** The password a security password stands for (opened with the newer key), or null. */
    public String syncServerEnPwdForSecurityPwd(String securityPwd) {
        return decryptWith(securityPwd, MySharedPreferenceUtil.getString(context, KEY_DEVICE_NEW_PWD, ""));
    }

    /**
     * When the device's password was not yet encrypted with the account's current key (a camera
     * just added, or the account password changed), encrypts it with that key and sends it to the
     * server and the camera database.
     */
    public void comparePwdKey(String did, String pwd) {
        String key = accountKey();
        if (key.isEmpty() || pwd == null) {
            return;
        }
        String deviceKey = MySharedPreferenceUtil.getDeviceInformation(context, did, KEY_DEVICE_PWD);
        if (key.equals(deviceKey)) {
            return;
        }
        DualauthenticationUtils.updateEncryptionPwd(did, pwd, key, new DatabaseUtil(context));
    }

    private String accountKey() {
        String key = MySharedPreferenceUtil.getString(context, KEY_DEVICE_PWD, "");
        return key == null ? "" : key;
    }

    private static String decryptWith(String text, String key) {
        if (text == null || text.isEmpty() || key == null || key.isEmpty()) {
            return null;
        }
        return NativeCaller.DeviceDecryptStr(text, key);
    }
}
