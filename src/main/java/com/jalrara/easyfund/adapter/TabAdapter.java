/*
 * Draws a row of column-header tabs. Every tab except the first has a sort icon. Clicking a tab
 * flips its sort direction and posts a SortEvent through EventBus with the tab position and a
 * flag. preIconView is shared by all bound holders and records which icon was clicked last, so
 * that icon can be reset when another tab is clicked.
 */
package com.jalrara.easyfund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.event.SortEvent;
import com.jalrara.easyfund.utils.CommUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    private List<String> tabData;
    private Context mContext;
    /**
     * Holds the icon of the last clicked tab, or null before any click.
     */
    private ImageView preIconView;

    public TabAdapter(Context context) {
        this.mContext = context;
    }

    public void setTabData(List<String> tabData) {
        this.tabData = tabData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_tab, parent, false);
        return new TabViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mTabView.setText(tabData.get(position));
        CommUtils.setFontSize(holder.mTabView, 12);
        // The first tab has no icon and, as the click handler shows, ignores clicks.
        if (position == 0) {
            holder.mIcon.setVisibility(View.GONE);
        } else {
            holder.mIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (position == 0) {
                return;
            }
            // Sets the previous icon back to the neutral image but leaves its tag as it was.
            // Returning to that tab later carries on from its old direction. Clicking the same tab
            // again resets its icon and then overwrites it right away.
            if (preIconView != null) {
                preIconView.setImageResource(R.mipmap.ic_paixu_none);
            }
            preIconView = holder.mIcon;
            try {
                // Before the first click the tag is null, so unboxing it throws and the catch
                // branch runs. First click: down icon, tag true, event flag true. Second click:
                // tag true, so up icon, tag false, flag false.
                boolean bo = (boolean) (holder.mIcon.getTag());
                if (bo) {
                    holder.mIcon.setImageResource(R.mipmap.ic_paixu_up);
                    holder.mIcon.setTag(false);
                    EventBus.getDefault().post(new SortEvent(position, false));
                } else {
                    holder.mIcon.setImageResource(R.mipmap.ic_paixu_down);
                    holder.mIcon.setTag(true);
                    EventBus.getDefault().post(new SortEvent(position, true));
                }
            } catch (Exception e) {
                holder.mIcon.setImageResource(R.mipmap.ic_paixu_down);
                holder.mIcon.setTag(true);
                EventBus.getDefault().post(new SortEvent(position, true));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero while no tab list is set, so the view can be attached before setTabData is
        // called.
        return tabData == null ? 0 : tabData.size();
    }


    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView mTabView;
        ImageView mIcon;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            mTabView = itemView.findViewById(R.id.title);
            mIcon = itemView.findViewById(R.id.icon);
        }
    }
}
