package app.media;

import android.content.Intent;
import android.view.View;

import com.demo.app.MultiImageView;
import com.demo.app.ShowImageActivity;

import java.util.List;

public final class ImageClickListener implements MultiImageView.OnItemClickListener
{
    public final List imageUrls;

    public ImageClickListener(List list)
    {
        imageUrls = list;
    }

    @Override
    public final void onItemClick(View view, int pos)
    {
        String url = (String) imageUrls.get(pos);
        Intent intent = new Intent(view.getContext(), ShowImageActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("position", pos);
        intent.putExtra("imgList", (String[]) imageUrls.toArray(new String[imageUrls.size()]));
        view.getContext().startActivity(intent);
    }
}
