/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, not served by any Maven registry):
 * the account a platform is signed in with. This stand-in never signs in, so it stays empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;
    private String userId;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void removeAccount() {
        token = null;
        userId = null;
        userName = null;
    }
}
