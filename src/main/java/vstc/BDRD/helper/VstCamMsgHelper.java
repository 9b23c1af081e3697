package vstc.BDRD.helper;

/**
 * SKELETON
 */
public class VstCamMsgHelper {
}
