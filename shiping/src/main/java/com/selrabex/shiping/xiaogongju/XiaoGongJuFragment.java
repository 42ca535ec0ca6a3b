/*
 * Tool menu with six entries, each opening a search screen with an integer "type" extra. v_1 and
 * v_3 open SearchVideoActivity with 7 and 8. img1 to img4 open SearchImageActivity with 1 to 4, in
 * that order. Every handler first checks for a logged-in user and goes to LoginActivity instead.
 * The requested tool is not remembered, so the user has to tap it again after logging in.
 */
package com.selrabex.shiping.xiaogongju;

import android.content.Intent;
import android.view.View;

import com.demo.app.LoginActivity;
import com.demo.app.UserUtils;
import com.selrabex.shiping.BaseFragment;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.xiaogongju.searchimage.SearchImageActivity;

public class XiaoGongJuFragment extends BaseFragment {
    @Override
    public void init(View view) {
        view.findViewById(R.id.v_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read fresh on each click, so a login finished elsewhere counts from
                // the next tap. Id 0 means nobody is logged in.
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                // The type extra is the only thing that makes this entry differ from v_3, which
                // opens the same activity.
                intent.putExtra("type", 7);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.v_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                // AudioMixActivity's add button sends this same value 8 to SearchVideoActivity.
                intent.putExtra("type", 8);
                startActivity(intent);

            }
        });

        view.findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The four image entries are identical apart from the type value. Changing one
                // number changes what the search screen receives for that tile.
                Intent intent = new Intent(thisAct, SearchImageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(thisAct, SearchImageActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.img3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(thisAct, SearchImageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.img4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.getUser(thisAct).getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(thisAct, SearchImageActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiaogongju;
    }
}
