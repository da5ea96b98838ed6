/*
 * Shows a vertical list of ring-tone categories; each row has a title, a tag image, a xiaoJoin
 * view and a nested list of that category's items. Five child adapters are built once in the
 * constructor and picked by position, so row n always renders through child adapter n, and the
 * data must hold at most five rows. Two SharedPref ints, click_id and po, record which child
 * adapter and which of its items last reported through the visibility listener. When a different
 * child reports, the recorded item is removed from the earlier adapter. Tapping xiaoJoin opens
 * SortDetailsActivity for that row and logs an analytics event.
 */
package com.ralrotro.rings.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.activity.SortDetailsActivity;
import com.ralrotro.rings.model.FirstModel;

import java.util.ArrayList;
import java.util.List;

public class FirstRingsAdapter extends SimpleRecAdapter<FirstModel.DataBeanX.DataBean.ColsBean,FirstRingsAdapter.ViewHolder> {


    /**
     * Replaced on every bind, because each row's recycler needs its own layout manager and one
     * cannot be attached to two recyclers.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * The index in this list equals the row position and the int given to each child; the listener
     * also uses the stored click_id as an index here.
     */
    List<FirstSonRingsAdapter> ringsAdapterList = new ArrayList<>();

    /**
     * Shared by all rows for this adapter's lifetime, so only the very first callback from any row
     * resets click_id, overwriting whatever an earlier adapter stored.
     */
    private boolean isFirst = false;

    public FirstRingsAdapter(Context context) {
        super(context);
        this.context = context;
        ringsAdapterList.add(new FirstSonRingsAdapter(context,0));
        ringsAdapterList.add(new FirstSonRingsAdapter(context,1));
        ringsAdapterList.add(new FirstSonRingsAdapter(context,2));
        ringsAdapterList.add(new FirstSonRingsAdapter(context,3));
        ringsAdapterList.add(new FirstSonRingsAdapter(context,4));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(data.get(position).getName());

        holder.xiaoJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, and positions above 4 match no case,
                // so the tap does nothing.
                switch (position){
                    case 0:
                        //id 245729
                        SortDetailsActivity.start((Activity) context,245729,"热门铃声");
                        UMPostUtils.INSTANCE.onEvent(context,"hot_more_click");
                        break;
                    case 1:
                        //245737
                        SortDetailsActivity.start((Activity) context,245737,"抖音神曲");
                        UMPostUtils.INSTANCE.onEvent(context,"dy_more_click");
                        break;
                    case 2:
                        //245741
                        SortDetailsActivity.start((Activity) context,245741,"影视剧");
                        UMPostUtils.INSTANCE.onEvent(context,"opra_more_click");
                        break;
                    case 3:
                        //245745
                        SortDetailsActivity.start((Activity) context,245745,"爆笑铃声");
                        UMPostUtils.INSTANCE.onEvent(context,"laugh_more_click");
                        break;
                    case 4:
                        //245749
                        SortDetailsActivity.start((Activity) context,245749,"甜蜜情歌");
                        UMPostUtils.INSTANCE.onEvent(context,"tmqg_more_click");
                        break;
                }
            }
        });

        // Rows above 4 keep whatever tag image the recycled holder last showed.
        switch (position){
            case 0:
                holder.itemTag.setImageResource(R.drawable.re_tag);
                break;
            case 1:
                holder.itemTag.setImageResource(R.drawable.dou_tag);
                break;
            case 2:
                holder.itemTag.setImageResource(R.drawable.ying_tag);
                break;
            case 3:
                holder.itemTag.setImageResource(R.drawable.bao_tag);
                break;
            case 4:
                holder.itemTag.setImageResource(R.drawable.tian_tag);
                break;
        }
        // The child adapter is reused on every bind rather than rebuilt, and it gets this row's
        // getWks list.
        final FirstSonRingsAdapter adapter =  ringsAdapterList.get(position);
        adapter.setData(data.get(position).getWks());

        adapter.setOnVisibilityListener(new FirstSonRingsAdapter.OnVisibilityListener() {
            @Override
            public void onVisibility(int po,int id) {
                // The first callback stores its own id, so the comparison below is equal and
                // nothing is removed.
                if (!isFirst){
                    isFirst = true;
                    SharedPref.getInstance(context).putInt("click_id",id);
                }

                // Example: after a call with po 2 and id 1, a call with po 0 and id 3 finds
                // click_id 1, calls removeElement(2) on child 1, then stores click_id 3 and po 0.
                if (SharedPref.getInstance(context).getInt("click_id",-1)!=id){
                    ringsAdapterList.get(SharedPref.getInstance(context).getInt("click_id",-1)).removeElement(SharedPref.getInstance(context).getInt("po",-1));
                    SharedPref.getInstance(context).putInt("click_id",id);
                }

               // po is written on every callback, so it names the latest reported item of the
               // adapter stored in click_id.
               SharedPref.getInstance(context).putInt("po",po);

            }
        });

        linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.xiaoRecycler.setLayoutManager(linearLayoutManager);
        holder.xiaoRecycler.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.first_rings_item;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tag)
        ImageView itemTag;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.xiao_join)
        TextView xiaoJoin;
        @BindView(R.id.xiao_recycler)
        XRecyclerView xiaoRecycler;
        @BindView(R.id.rings_item_layout)
        LinearLayout ringsItemLayout;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class before the holder is
            // used.
            KnifeKit.bind(this, view);
        }
    }
}
