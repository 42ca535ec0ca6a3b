/*
 * Supplies the home screen's layout and wires seven tappable views to the video tools. Every tap
 * first checks the stored user: an id of 0 sends the user to LoginActivity. Otherwise six of the
 * views open SearchVideoActivity with an integer "type", which chooses the editing screen launched
 * once a video is picked, and the seventh opens VideoActivity directly. The user is read at tap
 * time, so a login finished in between counts from the next tap.
 */
package com.selrabex.shiping.home;

import android.content.Intent;
import android.view.View;

import com.demo.app.LoginActivity;
import com.demo.app.UserUtils;
import com.selrabex.shiping.BaseFragment;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.home.video.VideoActivity;

public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_edit;
    }

    @Override
    public void init(View view) {
        // Type 1 is read by SearchVideoActivity, which opens VideoFilterActivity after a video is
        // chosen.
        view.findViewById(R.id.v_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 is the not-logged-in case; every listener below repeats this same
                // check before doing anything else.
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        // Type 2 leads to StickerActivity after the pick.
        view.findViewById(R.id.v_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        // Type 3 leads to VideoCroppingActivity after the pick.
        view.findViewById(R.id.v_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
        // The type numbers don't follow view order: t1 sends 5, which leads to VideoSpeedActivity.
        view.findViewById(R.id.t1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                }
            }
        });
        // t2 sends 4, which leads to VideoInvertActivity.
        view.findViewById(R.id.t2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            }
        });
        // Type 6 leads to VideoTextActivity after the pick.
        view.findViewById(R.id.t3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                }
            }
        });
        // This view skips the video picker and sends no extras, and its Intent is built from the
        // clicked view's context rather than from thisAct.
        view.findViewById(R.id.v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getUser(thisAct).getId() == 0) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), VideoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
