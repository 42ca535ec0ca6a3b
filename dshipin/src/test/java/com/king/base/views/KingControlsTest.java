package com.king.base.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoza.dshipin.R;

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

    private static int iconRes(ItemTabView tab) {
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static int textColor(ItemTabView tab) {
        return ((TextView) tab.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void tabsAndColorViewFollowTheirXmlAttributes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.king_controls);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        View root = tabs.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ItemTabView first = (ItemTabView) tabs.getChildAt(0);
        ItemTabView second = (ItemTabView) tabs.getChildAt(1);

        assertEquals(0, tabs.getSelectPosition());
        assertEquals(R.drawable.tab_on, iconRes(first));
        assertEquals(Color.parseColor("#E53935"), textColor(first));
        assertEquals(R.drawable.tab_off, iconRes(second));
        assertEquals(Color.parseColor("#9E9E9E"), textColor(second));
        assertEquals("我的", ((TextView) second.getChildAt(1)).getText().toString());

        List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener((view, position) -> selected.add(position));
        second.performClick();
        assertEquals(List.of(1), selected);
        assertEquals(1, tabs.getSelectPosition());
        assertEquals(R.drawable.tab_on, iconRes(second));
        assertEquals(R.drawable.tab_off, iconRes(first));

        ColorTextView label = activity.findViewById(R.id.label);
        Bitmap bitmap = Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(bitmap));
        assertEquals(Color.parseColor("#1E88E5"), bitmap.getPixel(label.getWidth() / 2, label.getHeight() / 2));
    }
}
