/*
 * Shows each FavPrivateContentBean as one cell with a content value and an optional tip, and
 * passes clicks on the cell to a listener as a fund code and fund name. setDetailBeans swaps the
 * list and redraws it. onBindViewHolder picks the font size, text colour and typeface for each
 * cell. The colour depends only on the text of the content value.
 */
package com.jalrara.easyfund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.bean.FavPrivateContentBean;
import com.jalrara.easyfund.utils.CommUtils;

import java.util.List;

public class StockItemAdapter extends RecyclerView.Adapter<StockItemAdapter.ItemViewHolder> {

    /**
     * Starts as null, and getItemCount reads its size, so setDetailBeans must supply a list before
     * the RecyclerView asks for items.
     */
    private List<FavPrivateContentBean> detailBeans;
    private Context mContext;

    private StockAdapter.OnItemClickListener onItemClickListener;

    public StockItemAdapter(Context context) {
        this.mContext = context;
    }

    public void setDetailBeans(List<FavPrivateContentBean> detailBeans) {
        this.detailBeans = detailBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_content_detail, parent, false);
        return new ItemViewHolder(root);
    }

    public void setOnItemClickListener(StockAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty content shows the "--" placeholder, but only a null value skips the
        // colour rules below.
        String content = detailBeans.get(position).getContent();
        if (content != null && !content.isEmpty()) {
            holder.content.setText(content);
        } else {
            holder.content.setText("--");
        }
        CommUtils.setFontSize(holder.content, 16);
        CommUtils.setFontSize(holder.tip, 10);
        // Resets the colour first because holders are recycled, so a cell that was green or red
        // before must not keep that colour.
        holder.content.setTextColor(mContext.getColor(R.color.color_010101));
        if (content != null) {
            // This test must come before the single "-" test, or the "--" placeholder would turn
            // green. Examples: "-1.25%" is green, "0.00%" is the default colour, "3.10%" uses
            // color_DD4239, and "3.10" without a percent sign stays the default colour.
            if (content.startsWith("--")) {
                holder.content.setTextColor(mContext.getColor(R.color.color_010101));
            } else if (content.startsWith("-")) {
                holder.content.setTextColor(mContext.getColor(R.color.green));
            } else if ("0.00".equals(content) || "0.00%".equals(content)) {
                holder.content.setTextColor(mContext.getColor(R.color.color_010101));
            } else {
                if (content.endsWith("%")) {
                    holder.content.setTextColor(mContext.getColor(R.color.color_DD4239));
                } else {
                    holder.content.setTextColor(mContext.getColor(R.color.color_010101));
                }
            }
        }
        // An empty tip is set to GONE, not INVISIBLE, so the cell collapses and does not keep
        // space for it.
        if (detailBeans.get(position).getTip() != null && !detailBeans.get(position).getTip().isEmpty()) {
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(detailBeans.get(position).getTip());
        } else {
            holder.tip.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position and reads the list when clicked, so it
        // reports whatever bean is at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(detailBeans.get(position).getFundCode(), detailBeans.get(position).getFundName());
                }
            }
        });
        // Both fonts are loaded from assets on every bind. If loading fails, the trace is printed
        // and the views keep their current typefaces.
        try {
            Typeface typefaceForContent = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
            Typeface typefaceForTip = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/D-DIN-PRO-500-Medium.otf");
            holder.content.setTypeface(typefaceForContent);
            holder.tip.setTypeface(typefaceForTip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return detailBeans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView tip;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            tip = itemView.findViewById(R.id.tip);
        }
    }
}
