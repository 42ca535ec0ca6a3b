/*
 * Shows a paged feed of posts in a pull-to-refresh list and lets the user post, like, comment,
 * report and change the feed background. Every network call runs on a new worker thread through
 * HttpUtils, and results come back to the UI thread through runOnUiThread or rv.post. getData
 * fetches one page, merges the separate comment and like arrays into their matching post objects,
 * then replaces or extends adapter.posts. The page and ids fields are shared by the refresh
 * listeners, the failure path, the report popup and ReportDynamicReceiver. A user id of 0 counts
 * as logged out and opens the login screen before posting, liking, commenting, reporting or
 * picking a background.
 */
package com.demo.app;

import app.media.DownloadProgressDialog;
import app.media.PyqAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.HttpUtils;
import com.demo.MyOnDialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PYQFragment extends Fragment {
    private static final String TAG = "PYQFragment";
    /**
     * Dimming overlay shown behind the showAd popup; it is hidden again when the popup is
     * dismissed, and tapping it dismisses the popup.
     */
    public View view;
    public RecyclerView rv;
    public SmartRefreshLayout refresh_layout;
    /**
     * Last page requested. Load-more increments it before asking and the failure path steps it
     * back, so it can run one ahead of the pages actually shown while a request is in flight.
     */
    public int page = 1;
    public PyqAdapter adapter;
    /**
     * Broadcast action ReportDynamicReceiver listens for; the receiver is registered with the host
     * activity in onViewCreated and unregistered in onDestroy.
     */
    public final String action = "report_dynamic";
    /**
     * Comma-separated post ids sent to the server as a filter, for example "12,7". It grows
     * locally when a post is reported and is replaced whenever a page response carries a non-null
     * data.ids.
     */
    public String ids;
    /**
     * Checked and cleared in onResume; while it is true, the next resume reloads page 1.
     */
    public static boolean isSend;

    public ReportDynamicReceiver receiver = new ReportDynamicReceiver();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("adddd");
        // Request code 100 is the one launchImage uses. Only a result with exactly one picked
        // image is handled; any other selection is ignored.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageData> list = data.getParcelableArrayListExtra("data");
            if(list != null && list.size() == 1) {
                final DownloadProgressDialog dialog = new DownloadProgressDialog(getContext(), "加载中...");
                dialog.show();
                // Kept for the steps after the upload, which may end after the user left the feed.
                final Activity context = getActivity();

                // 显示正在加载对话框
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 1. 上传图片
                        String url = upload(list.get(0));
                        // The dialog is dismissed whether or not upload returned a url, so a
                        // failed upload still closes it.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 关闭正在加载对话框
                                dialog.dismiss();
                                // 刷新背景
                                adapter.clearIfEmpty();
                            }
                        });

                        // 把背景设置到用户中
                        if(url != null) {
                            // The reply to this second request is discarded. By this point upload
                            // has already set the new url on the user and handed it to
                            // UserUtils.login.
                            String setBgUrl = context.getResources().getString(R.string.host) + "/user/update";
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("bg", url);
                            params.put("id", UserUtils.getUser(context).getId());
                            HttpUtils.post(setBgUrl, params, null);
                        }
                    }
                }).start();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sdk_fragment_pyq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        refresh_layout = v.findViewById(R.id.refresh_layout);
        view = v.findViewById(R.id.view);

        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PyqAdapter(this);

        // 获取应用图标
        // 获取包名
        String packageName = getContext().getPackageName();
        // The app icon becomes the adapter's placeholder. If the lookup fails, the adapter keeps
        // whatever placeholder it already had.
        try {
            // 读取应用图标
            Drawable drawable = getContext().getPackageManager().getApplicationIcon(packageName);
            // 设置占位图
            adapter.placeholder = drawable;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rv.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Registered on the activity rather than the fragment's context; the unregister in
        // onDestroy undoes it.
        getActivity().registerReceiver(receiver, filter);
        // 发表
        v.findViewById(R.id.push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // A user id of 0 means nobody is logged in, so the login screen opens instead of
                // the post editor.
                if(UserUtils.getUser(view.getContext()).getId() == 0) {
                    intent = new Intent(view.getContext(), LoginActivity.class);
                } else {
                    intent = new Intent(view.getContext(), PushPyqActivity.class);
                }
                startActivity(intent);
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1, which makes getData replace the whole
                // list instead of appending to it.
                page = 1;
                getData(1);
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the response cannot be parsed, the
                // catch in getData steps it back.
                page = page + 1;
                getData(page);
            }
        });

        // 请求数据
        page = 1;
        getData(1);
    }

    /**
     * Fetches page pageNum on a new thread, then stops both spinners on the UI thread and applies
     * the records. Page 1 replaces adapter.posts, any higher page appends to it, and an empty
     * records array changes nothing. A response missing data, records, commentList or likeList
     * throws JSONException and goes to the catch below.
     */
    public void getData(int pageNum) {
        // Kept for the request and its results, which may run after the user left the feed.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = activity.getResources().getString(R.string.host) + "/dynamic/getFriend";

                HashMap<String, Object> params = new HashMap<>();
                params.put("pageNum", pageNum);
                params.put("userId", UserUtils.getUser(activity).getId());
                params.put("appId", ApiUtils.data.getId());
                // ids is sent only when non-empty, so the first request of a fresh fragment
                // carries no filter.
                if(!TextUtils.isEmpty(ids)) {
                    params.put("ids", ids);
                }
                // pId is read from a static field of MyOnDialogListener and sent only when it is
                // non-null.
                if(MyOnDialogListener.pId != null) {
                    params.put("pId", MyOnDialogListener.pId);
                }
                String result = HttpUtils.post(url, params, null);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject pageInfo = json.getJSONObject("data");
                    JSONArray records = pageInfo.getJSONArray("records");

                    // 评论列表
                    JSONArray commentList = pageInfo.getJSONArray("commentList");

                    // A non-null ids in the response replaces the local filter, including any ids
                    // added by reports since the last page.
                    if(!pageInfo.isNull("ids")) {
                        ids = pageInfo.getString("ids");
                    }

                    JSONArray likeList = pageInfo.getJSONArray("likeList");

                    // 把评论放到动态对应的评论集合中
                    for(int i = 0; i < commentList.length(); i++) {
                        // Each comment is attached to the first record whose id equals its
                        // dynamicId, and a comment whose post is not on this page is dropped. The
                        // nested loops cost comments times records lookups per page.
                        JSONObject comment = commentList.getJSONObject(i);
                        // dynamicId
                        int dynamicId = comment.getInt("dynamicId");
                        // 把评论放到动态对应的评论集合中
                        for(int j = 0; j < records.length(); j++) {
                            JSONObject record = records.getJSONObject(j);

                            if(!record.isNull("sort")) {
                                record.put("createTime", System.currentTimeMillis());
                            }

                            // dynamic id
                            int id = record.getInt("id");
                            // 把动态对应的评论集合
                            JSONArray comments;
                            // An existing pinglun array on the record is kept and appended to, so
                            // comments sent with the record stay ahead of the merged ones.
                            if(record.isNull("pinglun")) {
                                comments = new JSONArray();
                            } else {
                                comments = record.getJSONArray("pinglun");
                            }

                            // 如果当前动态就是对应的动态，把评论放到动态对应的评论集合中。否则继续找下一个动态
                            if(id == dynamicId) {
                                // Stored as "userName: content", the form PingLunTextView splits
                                // at the colon. Example: records with ids 5 and 9 and a comment
                                // {dynamicId 9, userName Ann, content hi} give record 9 a pinglun
                                // of ["Ann: hi"] and leave record 5 untouched.
                                comments.put(comment.getString("userName") + ": " + comment.getString("content"));
                                record.put("pinglun", comments);
                                // 找到了动态。直接退出当前循环。
                                break;
                            }
                        }
                    }

                    // 为动态设置赞用户
                    for (int i = 0; i < likeList.length(); i++) {
                        // Likes are merged the same way: each userName goes onto the zan array of
                        // the first record with a matching id, an existing zan array is extended,
                        // and unmatched likes are dropped.
                        JSONObject like = likeList.getJSONObject(i);
                        // dynamicId
                        int dynamicId = like.getInt("dynamicId");
                        // 把赞用户放到动态对应的用户集合中
                        for(int j = 0; j < records.length(); j++) {
                            JSONObject record = records.getJSONObject(j);
                            // dynamic id
                            int id = record.getInt("id");
                            // 所有赞用户集合
                            JSONArray likes;
                            if(record.isNull("zan")) {
                                likes = new JSONArray();
                            } else {
                                likes = record.getJSONArray("zan");
                            }

                            // 如果当前动态就是对应的动态，把当前赞用户放到赞用户集合中。否则继续找下一个动态
                            if(id == dynamicId) {
                                likes.put(like.getString("userName"));
                                record.put("zan", likes);
                                // 找到了动态。直接退出当前循环。
                                break;
                            }
                        }
                    }

                    // Spinners stop first so they end even when the page is empty and the early
                    // return leaves the list as it was.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 结束刷新
                            refresh_layout.finishRefresh();
                            // 结束加载更多
                            refresh_layout.finishLoadMore();

                            // 判断有数据没有
                            if(records.length() == 0) {
                                return;
                            }

                            // 把数据交给RV
                            // 刷新
                            if(pageNum == 1) {
                                // Page 1 swaps in this response's array, so posts already shown
                                // are dropped.
                                adapter.posts = records;
                                adapter.clearIfEmpty();
                            } else {
                                // 加载更多
                                if(records != null) {
                                    // clearIfEmpty leaves posts null once the list was emptied.
                                    if(adapter.posts == null) adapter.posts = new JSONArray();
                                    // Later pages copy each record onto the end of the existing
                                    // array. A record that cannot be read is skipped and the rest
                                    // are still added.
                                    for(int k = 0; k < records.length(); k++) {
                                        try {
                                            adapter.posts.put(records.getJSONObject(k));
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    adapter.clearIfEmpty();
                                }
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed page stops the spinner too, and a later load-more asks for it again.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                            // Example: a failed load-more for page 3 sets page back to 2, so the
                            // next load-more asks for 3 again. A failed page 1 leaves page
                            // unchanged.
                            if(pageNum > 1) page = pageNum - 1;
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onViewCreated.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 once for each time the flag is set. The flag is cleared first, so a later
        // resume does not reload again.
        if(isSend) {
            isSend = false;
            page = 1;
            getData(1);
        }
    }

    /**
     * 启动图片选择器
     * */
    public void launchImage() {
        if(UserUtils.getUser(getContext()).getId() == 0) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getContext(), SelectedImageActivity.class);
            // 携带数据，指定本次最多可以选择1张图片
            Bundle extras = new Bundle();
            // max 1 limits the picker to one image, matching the single-image check in
            // onActivityResult. Request code 100 routes the result there.
            extras.putInt("max", 1);
            intent.putExtras(extras);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Sends a like (isZan true, state 1) or unlike (state 0) for the post's id on a worker thread.
     * Returns false after opening the login screen when nobody is logged in, and true as soon as
     * the thread has started. The server reply is only logged, so true does not mean the server
     * accepted it. A post without an id ends in the catch and nothing is sent.
     */
    public boolean like(JSONObject json, boolean isZan) {
        if(UserUtils.getUser(getContext()).getId() == 0) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = UserUtils.getUser(getContext());
                try {
                    String url = getResources().getString(R.string.host) + "/dynamic-like/like";
                    Map<String, Object> params = new HashMap<>();
                    params.put("dynamicId", json.getInt("id"));
                    params.put("userId", user.getId());
                    params.put("userName", user.getNickname());
                    params.put("state", isZan ? 1 : 0);
                    String result = HttpUtils.post(url, params, null);

                    Log.d(TAG, "run: " + result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return true;
    }

    // 显示灰色背景
    public void showAd(JSONObject post, View anchor) {
        // Shows the dimming overlay and a drop-down popup under anchor, with seven quick report
        // choices and a full complaint option.
        view.setVisibility(View.VISIBLE);
        // A one-element array holds the popup so the anonymous listeners below can all reach and
        // dismiss the same instance.
        final PopupWindow[] popupWindow = {new PopupWindow(getContext())};
        View v = LayoutInflater.from(getContext()).inflate(R.layout.sdk_dialog_ad, null);
        popupWindow[0].setContentView(v);
        popupWindow[0].setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow[0].setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow[0].setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setVisibility(View.GONE);
            }
        });

        // All seven quick choices share this listener. It closes the popup, requires a login,
        // reports the post with empty extra fields, then filters the post and removes it locally.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow[0].dismiss();
                if(UserUtils.getUser(getContext()).getId() == 0) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // 调用举报
                try {
                    int id = post.getInt("id");
                    FeedbackActivity.report(getContext(), id, "", "", "", null);
                    // The reported id is appended to the filter list so later page requests leave
                    // it out.
                    ids = TextUtils.isEmpty(ids) ? String.valueOf(id) : ids + "," + id;
                    // Removing the post from the adapter makes it disappear at once, without
                    // waiting for the next page.
                    adapter.removePostById(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        v.findViewById(R.id.a1).setOnClickListener(listener);
        v.findViewById(R.id.a2).setOnClickListener(listener);
        v.findViewById(R.id.a3).setOnClickListener(listener);
        v.findViewById(R.id.a4).setOnClickListener(listener);
        v.findViewById(R.id.a5).setOnClickListener(listener);
        v.findViewById(R.id.a6).setOnClickListener(listener);
        v.findViewById(R.id.a7).setOnClickListener(listener);

        popupWindow[0].showAsDropDown(anchor);

        // The complaint option opens the full report screen instead of reporting directly.
        v.findViewById(R.id.tousu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow[0].dismiss();
                toJubao(post);
            }
        });

        // Tapping the overlay closes the popup, and the dismiss listener then hides the overlay.
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow[0].dismiss();
            }
        });
    }

    // 显示评论对话框
    public void showCommentDialog(JSONObject post) {
        if(UserUtils.getUser(getContext()).getId() == 0) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // Built as a full-width dialog pinned to the bottom, with a transparent window background.
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.sdk_dialog_comment);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.edit);

        dialog.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editText.getText().toString();
                // Empty text shows a hint and keeps the dialog open. Text made only of spaces
                // passes this check and is sent.
                if(content.isEmpty()) {
                    Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog closes and the tip shows before the request is made. A failed request
                // is only logged and shows nothing on screen.
                dialog.dismiss();
                Toast.makeText(getContext(), R.string.comment_tips, Toast.LENGTH_SHORT).show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        User user = UserUtils.getUser(getContext());
                        try {
                            // 请求评论
                            String url = getResources().getString(R.string.host) + "/dynamic-comment/add";
                            Map<String, Object> params = new HashMap<>();
                            params.put("dynamicId", post.getInt("id"));
                            params.put("userId", user.getId());
                            params.put("userName", user.getNickname());
                            params.put("content", content);
                            String result = HttpUtils.post(url, params, null);
                            Log.d(TAG, "run: " + result);
                            JSONObject object = new JSONObject(result);
                            // 解析JSON,给对应的条目添加评论
                            if(object.getInt("code") == 200) {
                                JSONArray pinglun = object.getJSONArray("data");
                                // 直接把评论放到当前的JSON中，然后通知RV，对应的条目评论要刷新一下
                                post.put("pinglun", pinglun);

                                // rv.post moves the adapter call onto the UI thread, because this
                                // code runs on the worker thread.
                                rv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 刷新一下
                                        adapter.clearIfEmpty();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Opens the report screen for post. If the post has no id, the screen still opens, only
     * without the id extra.
     */
    public void toJubao(JSONObject post) {
        if(UserUtils.getUser(getContext()).getId() == 0) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        try {
            intent.putExtra("id", post.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getContext().startActivity(intent);
    }

    /**
     * Runs on a worker thread and blocks on the network. Returns the uploaded background url, or
     * null if the image cannot be read or written or the response cannot be parsed; on success the
     * stored user is updated with the new background.
     */
    public String upload(ImageData data) {
        Context context = getContext();
        // 1.读取图片
        File dir = context.getExternalFilesDir("img_");
        // 创建一个随机的文件名
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        // Try-with-resources closes the stream even when decoding throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeFile(data.path);
            // decodeFile answers null for a file it cannot read as an image.
            if (bitmap == null) throw new IOException("cannot decode " + data.path);
            // Recompressed as JPEG at quality 50 into a new randomly named file under the app's
            // external img_ directory, so the picked file itself is not written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String url = context.getResources().getString(R.string.host) + "/upload/dynamicBackground";
        // This call blocks the worker thread. A reply that is not JSON, or that has no data
        // string, ends in the catch and returns null without touching the user.
        String result = HttpUtils.uploadFile(url, new File(file.getAbsolutePath()));

        try {
            System.out.println(result);
            JSONObject json = new JSONObject(result);
            String bg = json.getString("data");
            // 修改当前登录用户的背景
            User user = UserUtils.getUser(context);
            user.setBg(bg);

            UserUtils.login(context, user);
            return bg;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives report_dynamic broadcasts sent to the activity. It does the same bookkeeping as the
     * quick-report popup: adds the id to ids and drops that post from the list.
     */
    public class ReportDynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(action.equals(intent.getAction())) {
                int id = intent.getIntExtra("id", 0);
                // 把id存到过滤列表中
                ids = TextUtils.isEmpty(ids) ? String.valueOf(id) : ids + "," + id;
                adapter.removePostById(id);
            }
        }
    }

}
