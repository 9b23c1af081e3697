package cn.dralenex.cloudstorage.feature.view;

/**
 * The landscape recording screen for the dual-camera doorbell (DV1); it takes the same extras as
 * VideoPlayHActivity and shows the recording the same way.
 */
public class VideoPlayHDv1Activity extends VideoPlayHActivity {
}
