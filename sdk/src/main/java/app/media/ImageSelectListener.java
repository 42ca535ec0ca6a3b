package app.media;

import android.view.View;
import android.widget.Toast;

import com.demo.app.ImageData;

public final class ImageSelectListener implements View.OnClickListener
{
    public final ImageData data;
    public final SearchImageAdapter adapter;

    public ImageSelectListener(SearchImageAdapter adapter, ImageData data, int position)
    {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.maxSelect == 1)
        {
            for (ImageData image : adapter.images)
            {
                if (data != image)
                {
                    image.isSelected = false;
                }
            }
        }
        else
        {
            if (!data.isSelected)
            {
                int count = 0;
                for (ImageData image : adapter.images)
                {
                    if (image.isSelected)
                    {
                        count++;
                    }
                }
                if (count >= adapter.maxSelect)
                {
                    Toast.makeText(v.getContext(), "最多选择" + adapter.maxSelect + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        data.isSelected = !data.isSelected;
        adapter.notifyDataSetChanged();
    }
}
