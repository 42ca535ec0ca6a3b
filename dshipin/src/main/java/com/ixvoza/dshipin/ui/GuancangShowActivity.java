/*
 * Shows the detail of one item opened from GuancangListActivity. The id extra goes to
 * getGoodsInfo, and the response fills the name, title, image and HTML content, with a loading
 * dialog shown until the request succeeds or fails.
 */
package com.ixvoza.dshipin.ui;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityGuancangShowBinding;
import com.ixvoza.dshipin.http.Http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuancangShowActivity extends BaseActivity<ActivityGuancangShowBinding> {
    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id read here is the one GuancangListActivity put into the intent from the tapped
        // grid item.
        getData(getIntent().getStringExtra("id"));

    }

    private void getData(String id) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        Http.getApi().getGoodsInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->{
            binding.titleTv.setText(res.info.name);
            binding.titleLayout.setText(res.info.title);
            Glide.with(this).load(res.info.img).into(binding.img1);
            // Html.fromHtml renders the content's markup as styled text instead of showing the
            // tags.
            binding.contentTv.setText(Html.fromHtml(res.info.content));
            dialog.dismiss();
        },e->{
            // On error the loading dialog is closed and a toast says there is nothing to show.
            dialog.dismiss();
            Toast.makeText(this,"没有数据",Toast.LENGTH_SHORT).show();
        });
    }
}
