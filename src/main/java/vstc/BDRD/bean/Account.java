package vstc.BDRD.bean;

/**
 * One account of the login list, kept as JSON under "account_login_list".
 */
public class Account {
    public String account;
    public String pwd;
    public boolean isRemember;
}
