package vstc.BDRD.mk.addvideodoor.view;

/**
 * The doorbell search screen.
 */
public interface IAddVideoDoorSearchView {

    /** What the screen asks of the search when the user acts. */
    interface IAddVideoDoorSearchViewCallBackModel {
        void connectDoorWifi(String ssid, String pwd, String name);

        void cancelConnectDialog();

        void pwdWrongCgi(String did);
    }
}
