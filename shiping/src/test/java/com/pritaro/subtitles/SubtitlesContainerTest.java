package com.pritaro.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitlesContainerTest {

    @Test
    public void addedImageIsFoundAndClosable() {
        // The container gets an attached activity's context, so its children can be laid out and
        // clicked.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SubtitlesImageEditViewContainer container = new SubtitlesImageEditViewContainer(activity);
        activity.setContentView(container);
        // Items are listed in the order they are added: this one is index 0.
        container.addItemView(R.drawable.sticker_1, "sticker_1", null);
        container.addItemView(R.drawable.aasc, "aasc", null);

        assertEquals(2, container.getSubtitlesEditViews().size());
        SubtitlesImageEditView first = container.getSubtitlesEditViews().get(0);
        assertEquals("sticker_1", first.getImageName());
        assertNotNull(first.getIvContent().getDrawable());
        // only the newest item shows its handles
        assertEquals(View.GONE, first.findViewById(R.id.iv_close).getVisibility());
        SubtitlesImageEditView second = container.getSubtitlesEditViews().get(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_close).getVisibility());

        // Closing the older item must remove only that one, leaving the second as the container's
        // only child.
        first.findViewById(R.id.iv_close).performClick();
        assertEquals(1, container.getSubtitlesEditViews().size());
        assertSame(second, container.getChildAt(0));
    }
}
