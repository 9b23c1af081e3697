package vstc.BDRD.mk.cameraplay.view;

/**
 * What the preset strip (TakePresetView) asks of the play screen. Slots are numbered 1 to 5.
 */
public interface TakePresetViewCallBack {

    /** Clears a preset slot. */
    void presetDeletResetCruise(int index);

    /** Turns to a stored preset (or stores the current position in an empty slot). */
    void presetSetResetCruise(int index);

    /** Cruise through the stored presets, on or off. */
    void presetRresetCruise(boolean start);

    /** The strip was closed. */
    void cancelPreset();
}
