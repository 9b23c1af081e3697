package vstc.BDRD.mk.voicerecog.view;

/**
 * The access-point pairing screen.
 */
public interface IVoiceApView {

    /** What the screen asks of the pairing when the user acts. */
    interface IVoiceApView_CallBackModel {
        void reSearch();

        void startConnectAp(String ssidAP, String pwdAP, String s);

        void cancelConnectDialog();

        void pwdWrongCgi(String pwd);

        void bindDevice(String did, String name);
    }
}
