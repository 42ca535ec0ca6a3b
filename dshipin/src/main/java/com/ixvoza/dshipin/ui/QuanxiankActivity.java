/*
 * A page of links. Back closes it, two rows open the agreement and privacy pages through
 * DialogUtils, and a third opens WebActivity on an HTML file packaged with the app.
 */
package com.ixvoza.dshipin.ui;

import android.content.Intent;
import android.view.View;

import com.demo.app.DialogUtils;
import com.demo.app.WebActivity;
import com.king.base.activity.BaseActivity;
import com.ixvoza.dshipin.databinding.ActivityQuanxianBinding;

public class QuanxiankActivity extends BaseActivity<ActivityQuanxianBinding> {
     @Override
     public void init() {
         binding.back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
         binding.feedback.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 DialogUtils.toAgreement(v.getContext());
             }
         });
         binding.feedback2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 DialogUtils.toPrivacy(v.getContext());
             }
         });
         binding.feedback3.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(thisAtv, WebActivity.class);
                 intent.putExtra("url", "file:///android_asset/url_protocol_share.html");
                 intent.putExtra("title", "\u7b2c\u4e09\u65b9\u5171\u4eab\u6e05\u5355");
                 startActivity(intent);
             }
         });
     }
}
