/*
 * Builds the profile and settings screen. init wires row clicks to open feedback, about and the
 * privacy dialog, to clear the cache, and to run two account actions that send the user to
 * LoginActivity. It also binds a switch to a stored flag. onResume runs each time the fragment is
 * shown again and updates the account rows and the avatar for the current user. The avatar, item6
 * and item7 fields are assigned in init and read in onResume, so init has to run first. A user id
 * of 0 counts as "no user logged in" everywhere in this file.
 */
package com.selrabex.shiping.wode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.demo.app.DialogUtils;
import com.demo.app.LoginActivity;
import com.demo.app.LoginCallback;
import com.demo.app.User;
import com.demo.app.UserInfoActivity;
import com.demo.app.UserUtils;
import com.selrabex.shiping.BaseFragment;
import com.selrabex.shiping.HomeActivity;
import com.selrabex.shiping.R;
import com.selrabex.shiping.tools.DataCleanManager;
import com.selrabex.shiping.wode.about.AboutActivity;
import com.selrabex.shiping.wode.feedback.FeedbackActivity;
import com.tencent.mmkv.MMKV;

public class MineFragment extends BaseFragment {

    /**
     * Kept as fields rather than locals because onResume changes their visibility and image after
     * init has finished.
     */
    ImageView avatar;
    View item6;
    View item7;

    @Override
    public void init(View view) {
        avatar = view.findViewById(R.id.my_video);
        TextView cache = view.findViewById(R.id.cache_size);
        // The cache size is read once when the view is built. If sizing throws, the label keeps
        // its layout text and the rest of init still runs.
        try {
            cache.setText(DataCleanManager.getTotalCacheSize(thisAct));
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisAct, FeedbackActivity.class);
                startActivity(intent);
            }
        });


        view.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisAct, AboutActivity.class);
                startActivity(intent);
            }
        });


        view.findViewById(R.id.item3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.toPrivacy(view.getContext());
            }
        });

        view.findViewById(R.id.item4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After clearing, the size is computed again, so the label shows what is left
                // rather than the figure from init.
                DataCleanManager.clearAllCache(view.getContext());
                Toast.makeText(thisAct, "清除成功", Toast.LENGTH_SHORT).show();
                try {
                    cache.setText(DataCleanManager.getTotalCacheSize(thisAct));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        item6 = view.findViewById(R.id.item6);
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item6 and item7 handlers are the same except for which DialogUtils method
                // receives the Runnable. The Runnable resets the login flow and leaves this
                // screen.
                DialogUtils.outLogin(thisAct, new Runnable() {
                    @Override
                    public void run() {
                        // loginCallback is a static field on LoginActivity. It is set before the
                        // login screen starts, so the next successful login opens HomeActivity and
                        // closes the login screen.
                        LoginActivity.loginCallback = new LoginCallback() {
                            @Override
                            public void onLogin(LoginActivity activity) {
                                Intent intent = new Intent(activity, HomeActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        };
                        Intent intent = new Intent(thisAct, LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host activity takes it off the back stack, so backing out
                        // of login does not return to this screen.
                        getActivity().finish();
                    }
                });

            }
        });


        item7 = view.findViewById(R.id.item7);
        item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.logOut(thisAct, new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.loginCallback = new LoginCallback() {
                            @Override
                            public void onLogin(LoginActivity activity) {
                                Intent intent = new Intent(activity, HomeActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        };
                        Intent intent = new Intent(thisAct, LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });

            }
        });


        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = UserUtils.getUser(thisAct);
                // With no logged-in user, the tap goes to login instead of the user info screen.
                if (user.getId() == 0L) {
                    Intent intent = new Intent(thisAct, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent=new Intent(thisAct, UserInfoActivity.class);
                startActivity(intent);
            }
        });

        Switch switchView = view.findViewById(R.id.switch_view);
        // The switch starts from the default MMKV instance under "is_gexinghua", or false if
        // nothing is stored. It is set before the listener is attached, so this initial value is
        // not written back.
        switchView.setChecked(MMKV.defaultMMKV().decodeBool("is_gexinghua",false));
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is stored at once, so the value is kept even if the screen closes
                // right after.
                MMKV.defaultMMKV().encode("is_gexinghua", b);
            }
        });
    }

    @Override
    public void onResume() {
        // Login state can change in other activities, so visibility and avatar are worked out
        // again on every resume, not only in init.
        super.onResume();
        // The stored avatar is relative to this host string. The two are joined with no separator
        // added, so any needed slash must already be part of one of them.
        String host = getResources().getString(R.string.host);
        User user = UserUtils.getUser(thisAct);
        if (user.getId() == 0L) {
            // When logged out, both account rows are hidden and the logo replaces the avatar.
            item6.setVisibility(View.GONE);
            item7.setVisibility(View.GONE);
            avatar.setImageResource(R.mipmap.logo);
        } else {
            item6.setVisibility(View.VISIBLE);
            item7.setVisibility(View.VISIBLE);
            // A logged-in user with no avatar also gets the logo instead of a request to the bare
            // host.
            if (TextUtils.isEmpty(user.getAvatar())) {
                avatar.setImageResource(R.mipmap.logo);
            } else {
                Glide.with(getActivity()).load(host + user.getAvatar()).into(avatar);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
