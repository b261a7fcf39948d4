/*
 * Runs under Robolectric and checks two things. Every public field of ResourceIds must equal the
 * R.id field of the same name. DisplayUtils must report a positive screen width that equals the x
 * of its screen size.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;
import app.comment.DisplayUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    @Test
    public void generatedIdsKeepTheValuesTheCodeHardCodes() throws Exception {
        // getFields sees only public fields. getInt(null) needs them static. A name with no R.id
        // field makes getField throw, which fails the test.
        for (Field f : ResourceIds.class.getFields()) {
            assertEquals(f.getName(), f.getInt(null), com.sellelor.nicotap.R.id.class.getField(f.getName()).getInt(null));
        }
    }

    @Test
    public void screenWidthIsTheDisplayWidthInPixels() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        int width = DisplayUtils.getScreenWidth(wm);
        assertTrue(width > 0);
        assertEquals(DisplayUtils.getScreenSize(wm).x, width);
    }
}
