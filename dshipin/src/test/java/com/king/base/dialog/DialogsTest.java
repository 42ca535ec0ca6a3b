package com.king.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.king.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * This rounds half up. For example, 45 dp at density 1.5 is 67.5, plus 0.5, giving 68 px.
     */
    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Test
    public void bottomAndPlainDialogsShowOnlyTheGivenView() {
        TextView sheet = new TextView(activity);
        AlertDialog bottom = DialogUtils.showBottomDialog(activity, sheet);
        assertTrue(bottom.isShowing());
        // The sheet's root is the dialog's decor view, so it was set as the window content with no
        // wrapper.
        assertSame(bottom.getWindow().getDecorView(), sheet.getRootView());
        WindowManager.LayoutParams params = bottom.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(R.style.BottomDialog_Animation, params.windowAnimations);

        TextView message = new TextView(activity);
        AlertDialog plain = DialogUtils.showDialog(activity, message);
        assertTrue(plain.isShowing());
        ViewGroup content = plain.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(message, content.getChildAt(0));
    }

    @Test
    public void dateDialogAnswersZeroPaddedDates() {
        List<String> dates = new ArrayList<>();
        DialogUtils.showDateDialog(activity, dates::add);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based, so 0 gives 01 and 10 gives 11. Day 5 is padded to 05.
        dialog.updateDate(2024, 0, 25);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DialogUtils.showDateDialog(activity, dates::add);
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2023, 10, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2024-01-25", "2023-11-05"), dates);
    }

    @Test
    public void listDialogSizesItsListByModeAndReportsTheTappedRow() {
        List<Integer> picked = new ArrayList<>();
        // Mode 1 sizes the list by setShowListCount: 2 rows of 45 dp, even though there are 3
        // items.
        new NewListDialog(activity).setTitle("选择").setListCountMode(1).setShowListCount(2)
                .setOnDialogSelectPositionListener(picked::add).createShow(List.of("a", "b", "c"));
        AlertDialog fixed = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout panel = (LinearLayout) ((ViewGroup) fixed.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("选择", ((TextView) panel.getChildAt(0)).getText().toString());
        NestedScrollView list = (NestedScrollView) panel.getChildAt(1);
        assertEquals(dp(45) * 2, list.getLayoutParams().height);
        LinearLayout rows = (LinearLayout) list.getChildAt(0);
        // Rows alternate with dividers, so item i is child 2i, and "b" is child 2.
        assertEquals(5, rows.getChildCount()); // three rows, two dividers
        TextView second = (TextView) rows.getChildAt(2);
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertFalse(fixed.isShowing());
        // The listener gets the item index 1, not the child index 2. The tap also dismisses the
        // dialog.
        assertEquals(List.of(1), picked);

        // Mode 2 sizes the list to all items: 3 × 45 dp. With no title, the list is the panel's
        // only child.
        new NewListDialog(activity).setListCountMode(2).createShow(List.of("a", "b", "c"));
        AlertDialog byItems = (AlertDialog) ShadowDialog.getLatestDialog();
        panel = (LinearLayout) ((ViewGroup) byItems.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, panel.getChildCount()); // no title
        assertEquals(dp(45) * 3, panel.getChildAt(0).getLayoutParams().height);
        ((LinearLayout) ((NestedScrollView) panel.getChildAt(0)).getChildAt(0)).getChildAt(4).performClick();
        // Child 4 is the third row. No listener is set on this dialog, so picked is unchanged, but
        // the tap still closes it.
        assertFalse(byItems.isShowing());
        assertEquals(List.of(1), picked);
    }
}
