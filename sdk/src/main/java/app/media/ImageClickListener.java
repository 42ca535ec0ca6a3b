package app.media;

import android.content.Intent;
import android.view.View;

import com.demo.app.MultiImageView;
import com.demo.app.ShowImageActivity;

import java.util.List;

public final class ImageClickListener implements MultiImageView.OnItemClickListener
{
    public final List<String> imageUrls;

    public ImageClickListener(List<String> list)
    {
        imageUrls = list;
    }

    @Override
    public final void onItemClick(View view, int pos)
    {
        // pos indexes imageUrls, so a position outside the list throws.
        String url = imageUrls.get(pos);
        Intent intent = new Intent(view.getContext(), ShowImageActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("position", pos);
        // The viewer receives the tapped URL, its position and the whole list as an array.
        intent.putExtra("imgList", imageUrls.toArray(new String[imageUrls.size()]));
        view.getContext().startActivity(intent);
    }
}
