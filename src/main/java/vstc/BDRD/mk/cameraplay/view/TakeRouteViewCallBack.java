package vstc.BDRD.mk.cameraplay.view;

/**
 * What the cruise-route panel (TakeRouteView inline, TakeRouteDialog in full screen) asks of the
 * play screen.
 */
public interface TakeRouteViewCallBack {

    /** Runs the chosen route (cycle, up-down or polygon); {@code no} only stops the camera. */
    void backRoute(TakeRouteView.CHOICE_TYPE choiceType);

    /** The panel was closed. */
    void cancelRoute();
}
