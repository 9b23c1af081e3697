package vstc.BDRD.mk.datautils;

/**
 * SKELETON
 */
public class PresetImDataRepository {
    public interface PresetImDataRepositoryCallBack {
    }
}
