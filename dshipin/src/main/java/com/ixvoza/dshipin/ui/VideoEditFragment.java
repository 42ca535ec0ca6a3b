/*
 * Offers four video tools, and each one opens the same single-video picker with its own request
 * code. showImagePicker first calls isStoragePermissions. If the permission is missing, a dialog
 * appears and the picker stays closed, so the user must tap again after granting. The picker is
 * started with the host activity, so the pick is reported there under the code the button passed.
 */
package com.ixvoza.dshipin.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.king.base.fragment.BaseFragment;
import com.lcw.library.imagepicker.ImagePicker;
import com.ixvoza.dshipin.databinding.FragmentVideoEditBinding;
import com.ixvoza.dshipin.sdk.GlideLoader;

public class VideoEditFragment extends BaseFragment<FragmentVideoEditBinding> {
    @Override
    public void init() {
        // The codes 11, 22, 33 and 44 are distinct, so the request code is what tells the four
        // buttons apart.
        binding.biansu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker(11);
            }
        });
        binding.yasuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker(22);
            }
        });
        binding.caijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker(33);
            }
        });
        binding.daxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker(44);
            }
        });
    }

    /**
     * 检查存储读取权限，未授予时弹窗提示
     */
    public boolean isStoragePermissions() {
        // The check returns at once; a grant made from this dialog only helps on the next tap.
        if (ActivityCompat.checkSelfPermission(thisAtv, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("\u6743\u9650\u63d0\u9192");
            builder.setMessage("\u6e29\u99a8\u63d0\u793a\uff1a\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u8bfb\u5199\u5b58\u50a8\u6743\u9650\uff01");
            builder.setPositiveButton("\u53bb\u6388\u6743", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //请求存储读取权限
                    ActivityCompat.requestPermissions(thisAtv,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", null);
            builder.show();
            return false;
        } else {
            return true;
        }
    }

    private void showImagePicker(int code) {
        if (isStoragePermissions()) {
            // The picker is set up for videos only, with no camera entry, images and videos never
            // mixed, a maximum of one item, and thumbnails loaded through GlideLoader.
            ImagePicker.getInstance()
                    .setTitle("\u9009\u62e9\u89c6\u9891")
                    .showCamera(false)  //不显示拍照按钮
                    .showImage(false)//不显示图片
                    .showVideo(true)//显示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setMaxCount(1)
                    .setImageLoader(new GlideLoader(getContext()))
                    .start(getActivity(), code);
        }
    }
}
