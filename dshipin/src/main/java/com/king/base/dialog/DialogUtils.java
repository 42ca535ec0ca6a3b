/*
 * Static helpers that show dialogs immediately: a full-width bottom dialog or a centered dialog
 * around a caller's view, and a date picker that reports the chosen date as a yyyy-MM-dd string
 * through a callback.
 */
package com.king.base.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.king.base.R;
import com.king.base.interface_.OnCallBack;

import java.util.Calendar;

public class DialogUtils {


    public static AlertDialog showBottomDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialog).create();
        // show() comes before setContentView so the caller's view replaces the content the
        // AlertDialog installs when it is first created.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;
    }

    public static AlertDialog showDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        dialog.show();
        dialog.setContentView(view);
        return dialog;
    }


    public static void showDateDialog(Context context, OnCallBack<String> onCallBack) {
        // The picker opens on today's date from the default calendar.
        Calendar calendar= Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog=new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is zero-based, so it is shifted to 1..12 before formatting;
                // e.g. month index 2 and day 5 become year-03-05.
                month=month+1;
                StringBuilder date=new StringBuilder();
                date.append(year).append("-");
                if(month>9) {
                    date.append(month).append("-");
                } else {
                    date.append("0").append(month).append("-");
                }
                if(day>9) {
                    date.append(day);
                } else {
                    date.append("0").append(day);
                }
                // A null callback is allowed; the chosen date is then simply dropped.
                if(onCallBack!=null) {
                    onCallBack.onCall(date.toString());
                }
            }
        },year,month,day);
        datePickerDialog.show();

    }
}
