package com.king.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.base.views.FaceEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode gives bitmaps real pixels, so colours can be read back after drawing and
 * decoding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAndTextUtilsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static Bitmap solid(int color) {
        // The bitmap is 8×6 pixels; its width of 8 is checked again after the JPEG round trip.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void videoFrameIsTakenAndBitmapsAreSavedAsJpeg() throws Exception {
        Bitmap frame = solid(Color.RED);
        // no embedded picture here, so the frame getFrameAtTime() gives (Robolectric keys it at 1)
        ShadowMediaMetadataRetriever.addFrame("/sdcard/clip.mp4", 1, frame);
        assertEquals(Color.RED, BitmapUtils.getBitmapFromVideo("/sdcard/clip.mp4").getPixel(2, 2));
        // A path with no registered frame yields null rather than throwing.
        assertNull(BitmapUtils.getBitmapFromVideo("/sdcard/none.mp4"));

        File saved = BitmapUtils.saveBitmapToApp(activity, frame, "cover");
        // The file goes in the app's external "images" directory, with ".jpg" added to the given
        // name.
        assertEquals(new File(activity.getExternalFilesDir("images"), "cover.jpg"), saved);
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap read = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, read.getWidth());
        // JPEG is lossy, so the test checks that the pixel is nearly pure red rather than exactly
        // red.
        assertTrue(Color.red(read.getPixel(4, 3)) > 240 && Color.blue(read.getPixel(4, 3)) < 16);
    }

    @Test
    public void imageViewSourcesFromBitmapResourceAndPath() throws Exception {
        ImageView view = new ImageView(activity);
        Bitmap bitmap = solid(Color.BLUE);
        ImageViewAdapter.setSrc(view, bitmap);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        ImageViewAdapter.setSrc(view, android.R.drawable.ic_menu_camera);
        assertEquals(android.R.drawable.ic_menu_camera, shadowOf(view.getDrawable()).getCreatedFromResId());

        File png = new File(activity.getCacheDir(), "green.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView loaded = new ImageView(activity);
        activity.setContentView(loaded);
        ImageViewAdapter.setSrc(loaded, png.getPath());
        // Loading from a path finishes asynchronously. The loop drives the main looper for up to
        // about 30 s (3000 × 10 ms) until a BitmapDrawable appears.
        for (int i = 0; i < 3000 && !(loaded.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Color.GREEN, ((BitmapDrawable) loaded.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void saturationZeroDrawsTheViewInGray() {
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        parent.addView(child, new FrameLayout.LayoutParams(20, 20));
        parent.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 20, 20);
        // A saturation of 0 must put the view on a hardware layer and draw it in grey.
        SaturationView.getInstance().saturationView(child, 0);
        assertEquals(View.LAYER_TYPE_HARDWARE, child.getLayerType());
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(10, 10);
        // Grey means red, green and blue are equal, within 1 to allow for rounding.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.red(pixel), Color.blue(pixel), 1);
    }

    @Test
    public void faceCoversItsTagAndTabsSwitchTogether() {
        FaceEditText editText = new FaceEditText(activity);
        editText.setText("hi");
        Bitmap face = solid(Color.YELLOW);
        // The face is appended as its tag in brackets, and one ImageSpan covers that tag.
        editText.putFace(face, "smile");
        Editable text = editText.getText();
        assertEquals("hi[smile]", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // For "hi[smile]" the span runs from 2 to 9: "hi" takes 2 characters and "[smile]" takes
        // 7.
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(9, text.getSpanEnd(spans[0]));

        List<TabSelectUtils.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tabs.add(new TabSelectUtils.Tab(new ImageView(activity), new TextView(activity), Color.RED, Color.GRAY,
                    android.R.drawable.star_on, android.R.drawable.star_off));
        }
        // Selecting index 1 gives that tab the selected icon and colour, and every other tab the
        // unselected ones.
        TabSelectUtils.select(tabs, 1);
        for (int i = 0; i < 3; i++) {
            TabSelectUtils.Tab tab = tabs.get(i);
            assertEquals(i == 1 ? android.R.drawable.star_on : android.R.drawable.star_off,
                    shadowOf(tab.getImg().getDrawable()).getCreatedFromResId());
            assertEquals(i == 1 ? Color.RED : Color.GRAY, tab.getText().getCurrentTextColor());
        }

        List<Integer> numbers = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8));
        // Only the size and contents are checked afterwards; the order is not asserted.
        RandomUtils.relist(numbers);
        assertEquals(8, numbers.size());
        assertTrue(numbers.containsAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));
    }
}
