package vstc.BDRD.mk.cameraplay.view;

/**
 * What the pan/tilt panel (TakePanView inline, TakePanDialog in full screen) asks of the play
 * screen. Preset slots are numbered 1 to 5.
 */
public interface TakePanViewCallBack {

    /** Up-and-down cruise on or off. */
    void panVerticalCruise(boolean start);

    /** Left-and-right cruise on or off. */
    void panHorizontalCruise(boolean start);

    /** Cruise through the stored presets, on or off. */
    void panRresetCruise(boolean start);

    /** The picture file of a preset slot, null when the slot is empty. */
    String getPresetBitmapFilePath(int index);

    /** Stores the current position in an empty slot, or turns to a stored one. */
    void panSetResetCruise(int index);

    /** Clears a preset slot. */
    void panDeletResetCruise(int index);

    /** Privacy position on or off. */
    void privacy(boolean on);

    /** Watch position of a C46S camera, 0 for the first. */
    void setWatchPosition(int position);

    /** Laser on or off. */
    void setLaserState(boolean on);

    /** The panel was closed. */
    void cancelDismiss();
}
