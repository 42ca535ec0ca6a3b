/*
 * Shows a two-column grid of HotList items under a header image, loaded one page at a time from
 * getjbclLists. init builds the adapter, the header and the click handler, attaches them to the
 * RecyclerView and then requests the first page. Later pages come only from the refresh layout's
 * load-more gesture, because pull-to-refresh is turned off. Each response sets the header image
 * address and the title and appends its info list.
 */
package com.ixvoza.dshipin.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.adapter.KViewHolder;
import com.king.base.dialog.LoadingDialog;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.utils.DpUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixvoza.dshipin.databinding.ActivityDaolanListBinding;
import com.ixvoza.dshipin.databinding.ItemDaolanListBinding;
import com.ixvoza.dshipin.databinding.ItemHeadDaolanListBinding;
import com.ixvoza.dshipin.http.Http;
import com.ixvoza.dshipin.http.model.HotList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DaolanListActivity extends BaseActivity<ActivityDaolanListBinding> {
    /**
     * Starts at 0 because loadNextPage increments it before each request, so the first request asks
     * for page 1.
     */
    int page = 0;
    /**
     * Shared by init, which binds items and the header, and by loadNextPage, which appends each
     * page's items.
     */
    BaseKAdapter<HotList, ItemDaolanListBinding> adapter;
    /**
     * Header image address from the latest response. It is null until the first page arrives, and
     * the header view loads whatever value it holds when it is bound.
     */
    String url;

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        (adapter = new BaseKAdapter<HotList, ItemDaolanListBinding>() {
            @Override
            public void onItemBindData(ItemDaolanListBinding binding, HotList item, int position) {
                Glide.with(DaolanListActivity.this).load(item.img).into(binding.imgIv);
                binding.titleTv.setText(item.title);

                int margin = DpUtils.dp2px(10);

                // Two-column grid: wide outer margin, narrow inner margin
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layout.getLayoutParams();
                // Even positions take the full margin on the left and a fifth of it on the right,
                // and odd positions the reverse. With a 30 px margin that gives 30 and 6; integer
                // division turns 32 into 6 as well.
                if(position % 2 == 0){
                    params.leftMargin = margin;
                    params.rightMargin = margin/5;
                }else{
                    params.rightMargin = margin;
                    params.leftMargin = margin/5;
                }

                binding.layout.setLayoutParams(params);
            }
        }).setHeadViewHolder(new KViewHolder<ItemHeadDaolanListBinding>() {
            @Override
            public void onViewBindData(ItemHeadDaolanListBinding binding) {
                Glide.with(DaolanListActivity.this).load(url).into(binding.imgIv);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<HotList, ItemDaolanListBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder holder, HotList item, ItemDaolanListBinding binding, int position) {
                Intent intent = new Intent(DaolanListActivity.this, DaolanShowActivity.class);
                // The item id is the only extra that DaolanShowActivity reads to fetch its detail.
                intent.putExtra("id", item.id);
                startActivity(intent);
            }
        });

        binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.setEnableRefresh(false);
        binding.rv.setAdapter(adapter);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        // Runs after the adapter is attached, so the first page has a list to land in.
        loadNextPage();
    }

    private void loadNextPage() {
        // Incremented before the call so that page matches the request in flight; a failure rolls
        // it back.
        page = page+1;
        LoadingDialog dialog = new LoadingDialog(this);
        // Each request gets its own loading dialog, and both outcomes close it.
        dialog.show();
        Http.getApi().getjbclLists(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->{
            url = res.timg;
            binding.titleTv.setText(res.titles);
            adapter.addAll(res.info);
            // finishLoadMore ends the load-more spinner so that the next gesture can request
            // another page.
            binding.refreshLayout.finishLoadMore();
            dialog.dismiss();
        },e->{
            // Restoring page lets the next load-more retry the same page. The same toast appears
            // for every kind of error.
            page--;
            dialog.dismiss();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(this,"没有更多数据",Toast.LENGTH_SHORT).show();
        });
    }
}
