/*
 * Shows the detail of one entry. The id extra set by DaolanListActivity goes to getInfo, and the
 * response fills the name, title, image and HTML content while a loading dialog is shown.
 */
package com.ixvoza.dshipin.ui;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityDaolanShowBinding;
import com.ixvoza.dshipin.http.Http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DaolanShowActivity extends BaseActivity<ActivityDaolanShowBinding> {
    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id comes from the intent that DaolanListActivity built from the tapped item.
        getData(getIntent().getStringExtra("id"));

    }

    private void getData(String id) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        Http.getApi().getInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->{
            binding.titleTv.setText(res.info.name);
            binding.titleLayout.setText(res.info.title);
            Glide.with(this).load(res.info.img).into(binding.img1);
            // Html.fromHtml turns the content markup into styled text, so tags show as formatting
            // rather than as raw text.
            binding.contentTv.setText(Html.fromHtml(res.info.content));
            dialog.dismiss();
        },e->{
            // On error the dialog is closed, the fields keep their layout defaults and a toast
            // says there is nothing to show.
            dialog.dismiss();
            Toast.makeText(this,"没有数据",Toast.LENGTH_SHORT).show();
        });
    }
}
