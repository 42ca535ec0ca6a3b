package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.app.ImageData;
import com.demo.app.R;

import java.util.List;

public final class SearchImageAdapter extends RecyclerView.Adapter
{
    public List<ImageData> images;
    public int maxSelect;



    public final class SearchImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public View selectedMark;

        public SearchImageViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            selectedMark = itemView.findViewById(R.id.selected);
        }
    }

    @Override
    public final int getItemCount()
    {
        return images == null ? 0 : images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SearchImageViewHolder viewHolder = (SearchImageViewHolder) holder;
        ImageData data = images.get(position);
        Glide.with(viewHolder.image.getContext()).load(data.path).into(viewHolder.image);
        viewHolder.selectedMark.setBackgroundResource(data.isSelected ? R.drawable.selected : R.drawable.unselected);
        viewHolder.itemView.setOnClickListener(new ImageSelectListener(this,data, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_search_image, parent, false);
        return new SearchImageViewHolder(view);
    }
}
