package vstc.BDRD.mk.datautils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PresetImDataRepositoryTest {

    @Test
    public void aPresetPictureFillsItsSlotUntilDeleted() {
        PresetImDataRepository repository = PresetImDataRepository.getInstace(RuntimeEnvironment.getApplication());
        repository.initPresetImList("VSTC000007GGGGG");
        assertEquals(PresetImDataRepository.PRESET_COUNT, repository.getPresetImList("VSTC000007GGGGG").size());
        assertNull(repository.getPresetImList("VSTC000007GGGGG").get(1));

        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        String path = repository.saveLocalPresetIm("VSTC000007GGGGG", 2, picture);
        repository.saveRemotePresetIm("VSTC000007GGGGG", 2, path);
        assertTrue(new File(path).isFile());

        repository.initPresetImList("VSTC000007GGGGG");
        assertEquals(path, repository.getPresetImList("VSTC000007GGGGG").get(1));
        assertNull(repository.getPresetImList("VSTC000007GGGGG").get(0));

        repository.deletePresetIm("VSTC000007GGGGG", 2);
        assertNull(repository.getPresetImList("VSTC000007GGGGG").get(1));
        assertFalse(new File(path).exists());
        repository.initPresetImList("VSTC000007GGGGG");
        assertNull(repository.getPresetImList("VSTC000007GGGGG").get(1));
    }
}
