package cn.dralenex.cloudstorage.common;

/**
 * Settings of the cloud storage module for the dual-camera doorbell (DV1).
 */
public class Dv1Cong {

    /** True while the cloud recordings shown are a DV1 doorbell's: its recordings open in the DV1 player. */
    public static boolean isDv1Device = false;

    private Dv1Cong() {
    }
}
