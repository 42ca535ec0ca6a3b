package com.selrabex.shiping.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.myimage.MyImageActivity;
import com.selrabex.shiping.folder.showimage.ShowImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyImageActivityTest {

    @Test
    public void listsShowsSelectsAndDeletesMyImages() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        File dir = PathConfig.getInstance().getImage();
        File a = new File(dir, "a.png");
        File b = new File(dir, "b.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", a);
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", b);

        MyImageActivity activity = Robolectric.setupActivity(MyImageActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);

        // tap an image: it opens full screen
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("path");
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(path.endsWith("a.png") ? 30 : 10, shown.getWidth());

        // select mode, then delete with nothing selected
        ImageView save = activity.findViewById(R.id.save);
        save.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
        assertSame(activity.getDrawable(R.mipmap.aaquxx).getConstantState(), save.getDrawable().getConstantState());
        activity.findViewById(R.id.del).performClick();
        assertEquals("最少选择1个", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());

        activity.findViewById(R.id.selected_all).performClick();
        activity.findViewById(R.id.del).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(a.exists() || b.exists());

        save.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
        assertSame(activity.getDrawable(R.mipmap.aaxuanze).getConstantState(), save.getDrawable().getConstantState());
    }
}
