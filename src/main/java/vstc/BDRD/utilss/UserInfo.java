package vstc.BDRD.utilss;

import java.io.Serializable;

/**
 * The signed-in user's profile, as the "Mine" page reads it from the server and hands it to the
 * profile screen.
 */
public class UserInfo implements Serializable {
    private String avatar;
    private String nickName;
    private String bindTel;
    private String email;
    private String binding;
    private String thirdAccount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBindTel(String bindTel) {
        this.bindTel = bindTel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    @Override
    public String toString() {
        return "UserInfo{nickName=" + nickName + ", bindTel=" + bindTel + ", email=" + email
                + ", binding=" + binding + ", thirdAccount=" + thirdAccount + "}";
    }
}
