package vstc.BDRD.able;

/**
 * Answer of a two-button ExitLoginDialog: button is 1 for the left (cancel/skip) button and 2 for
 * the right (confirm) one; type is the mode the dialog was shown with.
 */
public interface ExitLoginCallBack {
    void exitLogin(int button, int type);
}
