/*
 * Shows one collection. getgcInfo fills the name, keywords, description, HTML content and image at
 * the top, while getGoodsLists fills a two-column grid of HotList items page by page. Both
 * requests start from init together and complete independently, and only the list request shows a
 * loading dialog. More pages come only from the load-more gesture, because refresh is disabled,
 * and tapping an item opens GuancangShowActivity.
 */
package com.ixvoza.dshipin.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.dialog.LoadingDialog;
import com.king.base.interface_.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixvoza.dshipin.databinding.ActivityGuancangListBinding;
import com.ixvoza.dshipin.databinding.ItemGuancangBinding;
import com.ixvoza.dshipin.http.Http;
import com.ixvoza.dshipin.http.model.HotList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuancangListActivity extends BaseActivity<ActivityGuancangListBinding> {
    BaseKAdapter<HotList, ItemGuancangBinding> adapter;
    /**
     * Starts at 0 because loadNextPage increments it first, so the first request asks for page 1.
     */
    int page = 0;

    @Override
    public void init() {
        // The same id drives the header request and every page request; the load-more listener
        // captures it.
        String id = getIntent().getStringExtra("id");
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage(id);
            }
        });

        adapter = new BaseKAdapter<HotList, ItemGuancangBinding>() {
            @Override
            public void onItemBindData(ItemGuancangBinding binding, HotList item, int position) {
                Glide.with(GuancangListActivity.this).load(item.img).into(binding.imgIv);
                binding.nameTv.setText(item.title);
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<HotList, ItemGuancangBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder holder, HotList item, ItemGuancangBinding binding, int position) {
                Intent intent = new Intent(GuancangListActivity.this, GuancangShowActivity.class);
                // The item id is the extra that GuancangShowActivity passes to getGoodsInfo.
                intent.putExtra("id", item.id);
                startActivity(intent);
            }
        });

        binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rv.setAdapter(adapter);

        // Neither call waits for the other, so the header fields and the first page can appear in
        // either order.
        getData(id);
        loadNextPage(id);
    }

    private void getData(String id) {
        Http.getApi().getgcInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->{
            binding.titleTv.setText(res.info.name);
            binding.keyTv.setText(res.info.keywords);
            binding.descTv.setText(res.info.description);
            binding.contentTv.setText(Html.fromHtml(res.info.content));
            Glide.with(this).load(res.info.img).into(binding.img1);
        },e->{

        });
    }

    private void loadNextPage(String id) {
        // Incremented before the request, so the first call asks for page 1. The page-- on failure
        // lets the next gesture retry the same page.
        page++;
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        Http.getApi().getGoodsLists(id,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->{
            // The dialog and the spinner are closed in both outcomes, and only a successful
            // response appends items, so a failed page leaves the list unchanged.
            dialog.dismiss();
            binding.refreshLayout.finishLoadMore();
            adapter.addAll(res.info);
        },e->{
            page--;
            dialog.dismiss();
            binding.refreshLayout.finishLoadMore();
        });
    }
}
