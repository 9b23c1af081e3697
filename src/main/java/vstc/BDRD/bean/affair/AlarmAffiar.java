package vstc.BDRD.bean.affair;

/**
 * SKELETON
 */
public class AlarmAffiar {
}
