package com.selrabex.shiping.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selrabex.shiping.R;
import com.selrabex.shiping.tools.DataCleanManager;
import com.selrabex.shiping.wode.about.AboutActivity;
import com.selrabex.shiping.wode.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The parts of the mine tab that run without the SDK: cache size and clear, feedback, about.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Test
    public void cacheSizeCountsBothCacheFoldersAndClearEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getExternalCacheDir(), "audio/x.mp3");
        nested.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(nested)) {
            out.write(new byte[2048]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "y"))) {
            out.write(new byte[1024]);
        }
        assertEquals("3.0KB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertEquals("0B", DataCleanManager.getTotalCacheSize(context));
        assertFalse(nested.exists());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndClosesAfterSending() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("请输入你需要反馈的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit)).setText("视频无法保存");
        activity.findViewById(R.id.btn).performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
