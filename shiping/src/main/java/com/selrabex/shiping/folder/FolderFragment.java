/*
 * Folder screen with three entries: video, image and audio. Each click reads the stored user,
 * opens the login screen when the user id is 0, and otherwise opens that media type's list screen.
 * BaseFragment supplies the layout from getLayoutId and hands the inflated view to init, which
 * wires the listeners.
 */
package com.selrabex.shiping.folder;

import android.content.Intent;
import android.view.View;

import com.demo.app.LoginActivity;
import com.demo.app.UserUtils;
import com.selrabex.shiping.BaseFragment;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.myaudio.MyAudioActivity;
import com.selrabex.shiping.folder.myimage.MyImageActivity;
import com.selrabex.shiping.folder.myvideo.MyVideoActivity;

public class FolderFragment extends BaseFragment {

    @Override
    public void init(View v) {
        v.findViewById(R.id.my_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read again on every click, so a login made after the fragment was
                // built counts on the next tap without recreating it.
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, MyVideoActivity.class);
                    startActivity(intent);
                }
            }
        });
        v.findViewById(R.id.my_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, MyImageActivity.class);
                    startActivity(intent);
                }
            }
        });
        v.findViewById(R.id.my_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, MyAudioActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Inflated layout whose my_video, my_image and my_audio views init looks up.
        return R.layout.fragment_folder;
    }
}
