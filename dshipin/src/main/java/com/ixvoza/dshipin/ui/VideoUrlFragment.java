/*
 * Takes a video link typed by the user and opens ShipinActivity, passing the text as "url".
 */
package com.ixvoza.dshipin.ui;

import android.view.View;
import android.widget.Toast;

import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.ShipinActivity;
import com.ixvoza.dshipin.databinding.FragmentVideoUrlBinding;

public class VideoUrlFragment extends BaseFragment<FragmentVideoUrlBinding> {
    @Override
    public void init() {
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = binding.urlEdit.getText().toString();
                // Only an empty field is rejected and shows a toast; whitespace or a malformed
                // link is passed on unchanged.
                if(!url.isEmpty()){
                    launch(ShipinActivity.class).add("url",url).start();
                }else{
                    Toast.makeText(thisAtv, "\u8bf7\u8f93\u5165\u89c6\u9891\u64ad\u653e\u94fe\u63a5", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
