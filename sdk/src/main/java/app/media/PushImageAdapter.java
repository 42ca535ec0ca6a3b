package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.app.ImageData;
import com.demo.app.PushPyqActivity;
import com.demo.app.R;

import java.util.ArrayList;

public final class PushImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final class AddImageViewHolder extends RecyclerView.ViewHolder
    {
        public AddImageViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public ArrayList<ImageData> images;

    public PushPyqActivity activity;

    public PushImageAdapter(PushPyqActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount()
    {

        if(images == null)
        {
            return 1;
        }
        else if (images.size() < 9)
        {
            return images.size() + 1;
        }
        return 9;
    }

    @Override
    public final int getItemViewType(int position)
    {
        if (images == null || images.isEmpty())
        {
            return  0;
        }
        if (images.size() < 9 && images.size() == position)
        {
            return 0;
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof AddImageViewHolder)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    activity.launchImage();
                }
            });
        }
        else
        {
            final ImageData imageData = images.get(position);
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            Glide.with(imageHolder.image.getContext()).load(imageData.path).into(imageHolder.image);
            imageHolder.deleteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    images.remove(imageData);
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_push_add, parent, false);
            return new AddImageViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_push, parent, false);
            return new ImageViewHolder(view);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public ImageView deleteButton;

        public ImageViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.del);
        }
    }
}
