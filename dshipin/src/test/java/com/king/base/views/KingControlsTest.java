package com.king.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoza.dshipin.R;
import com.king.base.support.BackgroundColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KingControlsTest {

    /**
     * A tab's icon is its first child and its label is its second.
     */
    private static int iconRes(ItemTabView tab) {
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static int textColor(ItemTabView tab) {
        return ((TextView) tab.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void tabsAndColorViewsFollowTheirXmlAttributes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.king_controls);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        View root = tabs.getRootView();
        // A fixed 480×800 measure and layout gives every view a size before any pixels are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ItemTabView first = (ItemTabView) tabs.getChildAt(0);
        ItemTabView second = (ItemTabView) tabs.getChildAt(1);

        // Position 0 is selected from the start, without any click.
        assertEquals(0, tabs.getSelectPosition());
        // the first layout already measures the icon at its iconWidth, 24dp
        assertEquals(24, first.getChildAt(0).getWidth());
        assertEquals(R.drawable.tab_on, iconRes(first));
        assertEquals(Color.parseColor("#E53935"), textColor(first));
        assertEquals(R.drawable.tab_off, iconRes(second));
        assertEquals(Color.parseColor("#9E9E9E"), textColor(second));
        assertEquals("我的", ((TextView) second.getChildAt(1)).getText().toString());

        List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener((view, position) -> selected.add(position));
        // Clicking the second tab reports position 1 to the listener once and swaps the on and off
        // icons.
        second.performClick();
        assertEquals(List.of(1), selected);
        assertEquals(1, tabs.getSelectPosition());
        assertEquals(R.drawable.tab_on, iconRes(second));
        assertEquals(R.drawable.tab_off, iconRes(first));

        ColorTextView label = activity.findViewById(R.id.label);
        Bitmap bitmap = Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(bitmap));
        // The centre pixel is expected to show the label's background colour, #1E88E5.
        assertEquals(Color.parseColor("#1E88E5"), bitmap.getPixel(label.getWidth() / 2, label.getHeight() / 2));

        // a vertical gradient (angle 1) from startColor at the top to endColor at the bottom
        ColorLinearLayout gradient = activity.findViewById(R.id.gradient);
        bitmap = render(gradient);
        // Pixels are sampled 3 px inside the top and bottom edges, where the gradient is closest
        // to its end colours.
        int top = bitmap.getPixel(50, 3);
        int bottom = bitmap.getPixel(50, gradient.getHeight() - 3);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 50);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 50);
        // A BackgroundColor carrying only a colour, with zeros elsewhere, replaces the gradient
        // with solid green.
        gradient.setBackgroundColor(new BackgroundColor(Color.GREEN, 0, 0, 0, 0, 0, 0));
        assertEquals(Color.GREEN, render(gradient).getPixel(50, 50));

        // a white fill inside a 4dp black border
        ColorRelativeLayout bordered = activity.findViewById(R.id.bordered);
        bitmap = render(bordered);
        // Pixel x = 1 lies inside the 4dp border at any screen density.
        assertEquals(Color.BLACK, bitmap.getPixel(1, bordered.getHeight() / 2));
        assertEquals(Color.WHITE, bitmap.getPixel(bordered.getWidth() / 2, bordered.getHeight() / 2));
    }

    /**
     * The view must already be laid out; a zero width or height makes createBitmap throw.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
