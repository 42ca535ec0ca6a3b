package com.selrabex.shiping.xiaogongju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.Accounts;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.xiaogongju.cropimage.CropImageActivity;
import com.selrabex.shiping.xiaogongju.cropimage.CropImageView;
import com.selrabex.shiping.xiaogongju.imagebackground.ImageBackgroundActivity;
import com.selrabex.shiping.xiaogongju.imagetext.ImageTextActivity;
import com.selrabex.shiping.xiaogongju.jiugonggeimage.JiugonggeImageActivity;
import com.selrabex.shiping.xiaogongju.searchimage.SearchImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {

    /** MediaStore's images: one row, the test's PNG. */
    public static class MediaProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File source;
    private File images;

    @Before
    public void setUp() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        images = PathConfig.getInstance().getImage();
        // left half red, right half green
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(150, 0, 300, 200);
        canvas.drawColor(Color.GREEN);
        source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private <T extends BaseActivity> T open(Class<T> tool) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tool).putExtra("path", source.getAbsolutePath());
        T activity = Robolectric.buildActivity(tool, intent).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        Accounts.waitFor(() -> image.getDrawable() != null && image.getWidth() > 0);
        return activity;
    }

    /** Taps save, waits for the "saved to my images" popup, returns the PNGs written. */
    private File[] save(BaseActivity activity) throws InterruptedException {
        activity.findViewById(R.id.save).performClick();
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv) != null);
        assertEquals("我的图片", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        ShadowDialog.reset();
        File[] files = images.listFiles();
        for (File file : files) {
            file.deleteOnExit();
        }
        return files;
    }

    private static Bitmap decodeAndDelete(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        file.delete();
        return bitmap;
    }

    @Test
    public void picksOneLocalImageAfterThePermissionPrompt() throws Exception {
        MediaProvider.path = source.getAbsolutePath();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchImageActivity.class).putExtra("type", 1);
        SearchImageActivity activity = Robolectric.buildActivity(SearchImageActivity.class, intent).setup().get();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView rv = activity.findViewById(R.id.rv);
        Accounts.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择1张图片", ShadowToast.getTextOfLatestToast());
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 400);
        rv.getChildAt(0).performClick();
        activity.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(source.getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void cropsTheBoxDraggedOverTheImage() throws Exception {
        CropImageActivity activity = open(CropImageActivity.class);
        ImageView image = activity.findViewById(R.id.image);
        CropImageView crop = activity.findViewById(R.id.sticker_layout);
        Accounts.waitFor(() -> !crop.getCropRect().isEmpty());

        // drag the bottom-right corner 40 px left and 30 px up
        RectF before = crop.getCropRect();
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, before.right, before.bottom, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, before.right - 40, before.bottom - 30, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, before.right - 40, before.bottom - 30, 0));
        RectF box = crop.getCropRect();
        assertEquals(before.width() - 40, box.width(), 0.01);
        assertEquals(before.height() - 30, box.height(), 0.01);

        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        File[] saved = save(activity);
        assertEquals(1, saved.length);
        Bitmap png = decodeAndDelete(saved[0]);
        assertEquals((int) (box.width() * shown.getWidth() / image.getWidth()), png.getWidth());
        assertEquals((int) (box.height() * shown.getHeight() / image.getHeight()), png.getHeight());
    }

    @Test
    public void cropsTheFirstFrameOfAGif() throws Exception {
        File gif = new File(source.getParent(), "source.gif");
        javax.imageio.ImageIO.write(javax.imageio.ImageIO.read(source), "gif", gif);
        source = gif;
        Bitmap png = decodeAndDelete(save(open(CropImageActivity.class))[0]);
        assertEquals(Color.RED, png.getPixel(0, 0));
    }

    @Test
    public void backgroundColourAndSizeChangeTheSavedImage() throws Exception {
        ImageBackgroundActivity activity = open(ImageBackgroundActivity.class);
        View vv = activity.findViewById(R.id.vv);
        Bitmap plain = decodeAndDelete(save(activity)[0]);
        assertEquals(vv.getWidth(), plain.getWidth());
        assertEquals(Color.RED, plain.getPixel(1, 1));

        activity.findViewById(R.id.v2).performClick();
        activity.findViewById(R.id.bili).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seek_layout).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(10);
        Accounts.waitFor(() -> !vv.isLayoutRequested());

        // the image shrinks inside a 10 px frame of the chosen colour
        Bitmap framed = decodeAndDelete(save(activity)[0]);
        assertEquals(vv.getHeight(), framed.getHeight());
        assertNotEquals(plain.getHeight(), framed.getHeight());
        assertEquals(Color.parseColor("#EF4C4C"), framed.getPixel(9, 9));
        assertEquals(Color.RED, framed.getPixel(11, 11));
    }

    @Test
    public void writesTheTypedTextInTheChosenColourOnTheImage() throws Exception {
        ImageTextActivity activity = open(ImageTextActivity.class);
        ((EditText) activity.findViewById(R.id.edit)).setText("Hi");
        TextView text = activity.findViewById(R.id.text_tv);
        assertEquals("Hi", text.getText().toString());
        activity.findViewById(R.id.v5).performClick();
        Accounts.waitFor(() -> !text.isLayoutRequested());

        Bitmap png = decodeAndDelete(save(activity)[0]);
        assertEquals(activity.findViewById(R.id.vv).getWidth(), png.getWidth());
        int blue = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                if (png.getPixel(x, y) == Color.parseColor("#4E86E6")) {
                    blue++;
                }
            }
        }
        assertTrue(blue > 0);
    }

    @Test
    public void splitsTheCentreSquareIntoNineTiles() throws Exception {
        JiugonggeImageActivity activity = open(JiugonggeImageActivity.class);
        File[] tiles = save(activity);
        assertEquals(9, tiles.length);
        java.util.Arrays.sort(tiles, (a, b) -> a.getName().compareTo(b.getName()));
        // 200 / 3 = 66 px tiles from x = 51: column 1 is red, column 3 green
        for (File tile : tiles) {
            Bitmap bitmap = decodeAndDelete(tile);
            assertEquals(66, bitmap.getWidth());
            assertEquals(66, bitmap.getHeight());
            int column = tile.getName().charAt(tile.getName().length() - 5) - '1';
            int colour = bitmap.getPixel(33, 33);
            if (column % 3 == 0) {
                assertEquals(Color.RED, colour);
            } else if (column % 3 == 2) {
                assertEquals(Color.GREEN, colour);
            } else {
                assertNotEquals(0, colour);
            }
        }
    }
}
