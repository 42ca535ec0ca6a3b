package app.media;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.app.MultiImageView;
import com.demo.app.PYQFragment;
import com.demo.app.PingLunTextView;
import com.demo.app.R;
import com.demo.app.User;
import com.demo.app.UserUtils;
import com.demo.app.ZanTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed adapter. Position 0 is always the header row, and positions 1..n map to posts[0..n-1]. When
 * posts is null there is still one row, the header.
 */
public final class PyqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Each entry is a JSON object for either a normal post or an ad, and the "lon" key decides
     * which (see onBindViewHolder). clearIfEmpty sets this to null once it is empty.
     */
    public JSONArray posts = new JSONArray();
    public PYQFragment fragment;
    public Drawable placeholder;

    /**
     * createTime is formatted as milliseconds since the epoch, showing month and day only (e.g.
     * 03-07). The year is not shown.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Holder for the single header row, view type 0.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView logo;
        public ImageView bgImage;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            bgImage = itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * One holder type serves both posts and ads and is recycled between them. Each bind must
     * therefore set every view it shows or hides.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder
    {
        public PingLunTextView commentText;
        public ZanTextView zanText;
        public ImageView commentIcon;
        public ImageView zanIcon;
        public LinearLayout zanCommentLayout;
        public View commentLine;
        public TextView reportButton;
        public TextView contentText;
        public TextView nameText;
        public TextView timeText;
        public MultiImageView imageList;
        public ImageView avatar;
        public View adLine;
        public View topLine;
        public View adLabel;
        public View downloadArea;


        public PostViewHolder(View itemView)
        {
            super(itemView);
            reportButton = itemView.findViewById(R.id.jubao);
            zanText = itemView.findViewById(R.id.zan);
            commentText = itemView.findViewById(R.id.pinglun);
            timeText = itemView.findViewById(R.id.time_tv);
            imageList = itemView.findViewById(R.id.image_list);
            contentText = itemView.findViewById(R.id.content_tv);
            avatar = itemView.findViewById(R.id.logo);
            nameText = itemView.findViewById(R.id.name_tv);
            commentIcon = itemView.findViewById(R.id.pinglun_img);
            zanIcon = itemView.findViewById(R.id.zan_img);
            zanCommentLayout = itemView.findViewById(R.id.zan_pinglun_layout);
            commentLine = itemView.findViewById(R.id.linglun_line);

            topLine = itemView.findViewById(R.id.line1);
            adLine = itemView.findViewById(R.id.line_ad);
            adLabel = itemView.findViewById(R.id.ad_tv);
            downloadArea = itemView.findViewById(R.id.download);
        }

        /**
         * Restores the post layout on a holder that may last have shown an ad, which hid these
         * views. bindComments later decides the final visibility of the comment and like texts.
         */
        public final void showNormalContent()
        {
            reportButton.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
            zanText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            zanIcon.setVisibility(View.VISIBLE);
            zanCommentLayout.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);

            adLine.setVisibility(View.GONE);
            adLabel.setVisibility(View.GONE);
            downloadArea.setVisibility(View.GONE);
        }


        /**
         * Shows an ad in the post layout. It reads the keys content, userName, userAvatar,
         * location and urls. A missing key stops binding at that point and is only logged.
         */
        public final void bindAd(final JSONObject ad)
        {
            reportButton.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
            zanIcon.setVisibility(View.GONE);
            zanCommentLayout.setVisibility(View.GONE);
            topLine.setVisibility(View.GONE);
            adLine.setVisibility(View.VISIBLE);
            adLabel.setVisibility(View.VISIBLE);
            downloadArea.setVisibility(View.VISIBLE);

            adLabel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.showAd(ad, v);
                }
            });
            try
            {
                final String content = ad.getString("content");
                final String name = ad.getString("userName");
                final String avatarPath = ad.getString("userAvatar");
                final String link = ad.getString("location");
                // Avatar paths are relative and get the server host as prefix.
                Glide.with(avatar.getContext()).load(baseUrl + avatarPath).into(avatar);
                nameText.setText(name);
                contentText.setText(content);
                downloadArea.setOnClickListener(new DownloadLinkClickListener(link));


                // "urls" is a comma-separated list of relative paths. An empty value or the
                // literal text "null" means no images. Example: "a.jpg,b.jpg" becomes [host +
                // "a.jpg", host + "b.jpg"].
                String images = ad.getString("urls");
                if (!TextUtils.isEmpty(images) && !"null".equals(images))
                {
                    ArrayList<String> urls = new ArrayList<>();
                    String[] split = images.split(",");
                    for (String img : split)
                    {
                        String src = baseUrl + img;
                        urls.add(src);
                    }
                    imageList.setList(urls);
                    // In an ad, tapping any image acts like tapping the download area.
                    imageList.setOnItemClickListener(new MultiImageView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View view, int pos)
                        {
                            downloadArea.performClick();
                        }
                    });
                }
                else
                {
                    // Clears images left over from the row this holder showed before.
                    imageList.removeAllViews();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Binds a normal post. The keys content, userName, userAvatar, createTime and urls are
         * required, and a missing one throws to onBindViewHolder. The listeners capture this post
         * object, so the like list they edit lives in the posts array itself.
         */
        public final void bindPost(final JSONObject post) throws JSONException
        {
            final String content = post.getString("content");
            final String name = post.getString("userName");
            final String avatarPath = post.getString("userAvatar");
            final long time = post.getLong("createTime");
            contentText.setText(LinkUtils.linkify(content));
            // Taps on the spans made by linkify only work with LinkMovementMethod set.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            nameText.setText(name);
            timeText.setText(dateFormat.format(time));
            Glide.with(avatar.getContext()).load(baseUrl + avatarPath).into(avatar);


            String images = post.getString("urls");
            if (!TextUtils.isEmpty(images) && !"null".equals(images))
            {
                ArrayList<String> urls = new ArrayList<>();
                String[] split = images.split(",");
                for (String img : split)
                {
                    String src = baseUrl + img;
                    urls.add(src);
                }
                imageList.setList(urls);
                // Post images get the full URL list so a tap can show the selected one among all
                // of them.
                imageList.setOnItemClickListener(new ImageClickListener(urls));
            }
            else
            {
                imageList.removeAllViews();
            }
            bindComments(post);
            // Toggles the current user's like. Users are matched by nickname, so the "zan" array
            // holds nicknames.
            zanIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    User user = UserUtils.getUser(v.getContext());
                    boolean isAdd = true;
                    int index = -1;
                    try
                    {
                        JSONArray zan;
                        if (!post.isNull("zan"))
                        {
                            zan = post.getJSONArray("zan");

                            for (int i = 0; i < zan.length(); i++)
                            {
                                String name = zan.getString(i);
                                if (TextUtils.equals(name, user.getNickname()))
                                {
                                    isAdd = false;
                                    index = i;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // A missing array is stored in the post first, so the later put lands
                            // in the post itself.
                            zan = new JSONArray();
                            post.put("zan", zan);
                        }
                        // The local list changes only when fragment.like returns true. When isAdd
                        // is false, index points at the nickname that was found.
                        if (fragment.like(post, isAdd))
                        {
                            if (isAdd)
                            {
                                zan.put(user.getNickname());
                            }
                            else
                            {
                                zan.remove(index);
                            }
                            // Redraws only the like and comment area, not the whole row.
                            bindComments(post);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            commentIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.showCommentDialog(post);
                }
            });
            reportButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.toJubao(post);
                }
            });
        }


        // Returns true when the array under the key is missing or empty
        public final boolean isMissingOrEmpty(JSONObject post, String key)
        {
            if (post.isNull(key))
            {
                return true;
            }
            try
            {
                // A value under the key that is not a JSON array throws here and counts as empty.
                JSONArray array = post.getJSONArray(key);
                if (array.length() != 0)
                {
                    return false;
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Each list is hidden when missing or empty. The divider shows only when both lists are
         * present, and the container shows when at least one is.
         */
        public final void bindComments(JSONObject post) throws JSONException
        {
            if (!isMissingOrEmpty(post, "pinglun"))
            {
                JSONArray commentList = post.getJSONArray("pinglun");
                ArrayList<String> comments = new ArrayList<>();
                for (int i = 0; i < commentList.length(); i++)
                {
                    comments.add(commentList.getString(i));
                }
                commentText.setText(comments);
                commentText.setVisibility(View.VISIBLE);
            }
            else
            {
                commentText.setVisibility(View.GONE);
            }
            if (!isMissingOrEmpty(post, "zan"))
            {
                JSONArray zan = post.getJSONArray("zan");
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < zan.length(); i++)
                {
                    names.add(zan.getString(i));
                }
                zanText.setText(names);
                zanText.setVisibility(View.VISIBLE);
            }
            else
            {
                zanText.setVisibility(View.GONE);
            }

            if (!isMissingOrEmpty(post, "zan") && !isMissingOrEmpty(post, "pinglun"))
            {
                commentLine.setVisibility(View.VISIBLE);
            }
            else
            {
                commentLine.setVisibility(View.GONE);
            }


            if (isMissingOrEmpty(post, "pinglun") && isMissingOrEmpty(post, "zan"))
            {
                zanCommentLayout.setVisibility(View.GONE);
            }
            else
            {
                zanCommentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty list becomes null, and getItemCount still reports 1 for the header. The whole list
     * is always refreshed.
     */
    public final void clearIfEmpty()
    {
        if (posts == null || posts.length() == 0)
        {
            posts = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first post whose "id" equals id. Entries without an integer id are logged and
     * skipped. Returning right after the removal avoids walking the shifted array.
     */
    public final void removePostById(int id)
    {
        if (posts != null)
        {
            for (int i = 0; i < posts.length(); i++)
            {
                try
                {
                    JSONObject object = posts.getJSONObject(i);
                    if (id == object.getInt("id"))
                    {
                        posts.remove(i);
                        clearIfEmpty();
                        return;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public String baseUrl;

    public PyqAdapter(PYQFragment fragment)
    {
        super();
        this.fragment = fragment;
        // The host is read once here and prefixed to every relative image path.
        baseUrl = fragment.getResources().getString(R.string.host);
    }

    @Override
    public final int getItemCount()
    {
        if (posts == null) return 1;
        // The extra row is the header.
        return posts.length() + 1;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // onCreateViewHolder relies on these values: 0 is the header, 1 is a post or ad.
        if (position == 0)
        {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Shifts past the header so position indexes posts. For the header it becomes -1 and is
        // not used.
        position = position - 1;
        if (holder instanceof HeaderViewHolder)
        {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            User user = UserUtils.getUser(h.bgImage.getContext());
            // A positive id means a user is stored. Otherwise the placeholder images are shown.
            if (user.getId() > 0)
            {
                String imagePath = baseUrl + user.getBg();
                Glide.with(h.bgImage.getContext()).load(imagePath).into(h.bgImage);
                String avatarPath = baseUrl + user.getAvatar();
                Glide.with(h.logo.getContext()).load(avatarPath).into(h.logo);
            }
            else
            {
                h.logo.setImageDrawable(placeholder);
                h.bgImage.setImageResource(R.drawable.ces);
            }

            h.bgImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.launchImage();
                }
            });
        }
        else if (holder instanceof PostViewHolder)
        {
            PostViewHolder h = (PostViewHolder) holder;
            try
            {
                final JSONObject ad = posts.getJSONObject(position);

                // A post without "lon" is a normal post, and "lon" equal to "1" is an ad. No
                // binding happens for other values.
                if (ad.isNull("lon"))
                {
                    // This must run before bindPost so a holder that last showed an ad gets its
                    // post views back.
                    h.showNormalContent();
                    h.bindPost(ad);
                }
                else if ("1".equals(ad.getString("lon")))
                {
                    h.bindAd(ad);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_pyq_header, parent, false);
            return new HeaderViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_pyq, parent, false);
            return new PostViewHolder(view);
        }
    }
}
