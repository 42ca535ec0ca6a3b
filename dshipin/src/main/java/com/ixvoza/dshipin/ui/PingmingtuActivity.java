/*
 * Lists categories fetched from the server and shows the name and image of the selected one. init
 * requests the list with a null id and adds one tappable row per entry to binding.list. It also
 * loads the first entry's detail right away, handing over its loading dialog so one dialog covers
 * both requests. Tapping a row calls getData with that entry's id and no dialog, so getData
 * creates its own. Both requests run on the io scheduler and deliver on the main thread, where the
 * views are updated.
 */
package com.ixvoza.dshipin.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.king.base.utils.DpUtils;
import com.ixvoza.dshipin.databinding.ActivityPingmiantuBinding;
import com.ixvoza.dshipin.http.Http;
import com.ixvoza.dshipin.http.model.HotList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PingmingtuActivity extends BaseActivity<ActivityPingmiantuBinding>  {
    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoadingDialog loadingDialog = new LoadingDialog(thisAtv);
        loadingDialog.show();
        // With a null argument, the response's list is read here; getData passes an id and reads
        // the response's info instead.
        Http.getApi().getcglxInfo(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    // An empty list is handled like a null result: the dialog closes and a toast
                    // is shown, since there is no first entry to load.
                    if (baseResult != null && baseResult.list.size()>0) {
                        // The dialog is handed on, not dismissed; getData dismisses it when the
                        // detail arrives or the request fails.
                        getData(baseResult.list.get(0).id,loadingDialog);
                        for (HotList entry : baseResult.list) {
                            TextView view = new TextView(thisAtv);
                            view.setGravity(Gravity.CENTER);
                            view.setBackgroundColor(Color.parseColor("#887070"));
                            view.setText(entry.name);
                            view.setTextSize(13);
                            view.setTextColor(Color.WHITE);
                            // Each listener captures its own entry, so a tap loads that row's id.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(entry.id,null);
                                }
                            });
                            // Rows fill the width and are 40 dp high, with 10 dp of space above
                            // each.
                            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.dp2px(40));
                            params.topMargin = DpUtils.dp2px(10);
                            binding.list.addView(view, params);
                        }
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(thisAtv, "\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> loadingDialog.dismiss());
    }

    public void getData(String cid, LoadingDialog loadingDialog) {
        // Lambdas can only capture effectively final locals, so the dialog in use is kept in a
        // one-slot array rather than by reassigning the parameter.
        LoadingDialog[] dialog = {loadingDialog};
        // A null dialog, as from a row tap, means a new one is created and shown here; otherwise
        // the caller's dialog, already showing, is reused.
        if(loadingDialog == null){
            dialog[0] = new LoadingDialog(thisAtv);
            dialog[0].show();
        }
        Http.getApi().getcglxInfo(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    dialog[0].dismiss();
                    // The detail response carries the entry in info.
                    binding.titleTv.setText(baseResult.info.name);
                    Glide.with(thisAtv).load(baseResult.info.img).into(binding.imgIv);
                }, throwable -> dialog[0].dismiss());
    }
}
