/*
 * Binds a list of FavItem into rows of item_stock and keeps the sideways offset of all rows in
 * step. Each holder is created once, registered in recyclerViewHolder and given a scroll listener.
 * Binding fills a row's name and its inner cell list, then posts a scroll to the shared offset.
 * Callers set the data with setFavItemList and drive the offset with initChildScroll. Listeners
 * are read when events fire, except the cell click listener, which each row takes when it is
 * bound.
 */
package com.jalrara.easyfund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.bean.FavItem;
import com.jalrara.easyfund.ui.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite private funds' table: one row a fund, its name on the left and its cells
 * (FavItem.blockDetails, shown by StockItemAdapter) in a sideways scroll view. All rows scroll
 * together: a row's scroll is reported to the OnTabScrollViewListener, which moves the header,
 * and the header moves the rows in recyclerViewHolder; offestX is where they all stand.
 */
public class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {

    private final Context mContext;
    /**
     * Replaced, not copied, by setFavItemList; it may be null, which getItemCount treats as empty.
     */
    private List<FavItem> favItemList = new ArrayList<>();
    /**
     * Every holder this adapter creates is added here and this class never removes one, so the
     * list also holds rows that are off screen or waiting in the recycled pool.
     */
    private final List<StockViewHolder> recyclerViewHolder = new ArrayList<>();
    /**
     * Set by the last row scroll or by initChildScroll; rows read it when they are bound.
     */
    private int offestX = 0;
    private OnTabScrollViewListener onTabScrollViewListener;
    private OnItemClickListener onItemClickListener;

    public StockAdapter(Context context) {
        this.mContext = context;
    }

    public List<FavItem> getFavItemList() {
        return favItemList;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change.
     */
    public void setFavItemList(List<FavItem> favItemList) {
        this.favItemList = favItemList;
        notifyDataSetChanged();
    }

    public List<StockViewHolder> getRecyclerViewHolder() {
        return recyclerViewHolder;
    }

    public int getOffestX() {
        return offestX;
    }

    /**
     * Moves every row to x; a negative x is taken as 0 by the scroll views.
     */
    public void initChildScroll(int x) {
        // Stored first so that rows bound later also start at x.
        offestX = x;
        for (StockViewHolder holder : recyclerViewHolder) {
            holder.mStockScrollView.scrollTo(x, 0);
        }
    }

    public void setOnTabScrollViewListener(OnTabScrollViewListener onTabScrollViewListener) {
        this.onTabScrollViewListener = onTabScrollViewListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_stock, parent, false);
        StockViewHolder holder = new StockViewHolder(root);
        // Any row the user scrolls updates the shared offset and forwards its position to the
        // listener, if one is set.
        holder.mStockScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldX, oldY) -> {
            offestX = scrollX;
            if (onTabScrollViewListener != null) {
                onTabScrollViewListener.scrollTo(scrollX, scrollY);
            }
        });
        recyclerViewHolder.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        FavItem item = favItemList.get(position);
        holder.productName.setText(item.getProductName());
        // item is captured per bind, so a recycled row's click reports the item it was last bound
        // to, while the listener field is read at click time.
        holder.productName.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.getProductCode(), item.getProductName());
            }
        });
        // The cell adapter gets the listener as it is now; a listener set after this bind reaches
        // the cells only when the row is bound again.
        holder.itemAdapter.setOnItemClickListener(onItemClickListener);
        holder.itemAdapter.setDetailBeans(item.blockDetails());
        // After the cells are laid out, the row joins the others' offset.
        holder.mStockScrollView.post(() -> holder.mStockScrollView.scrollTo(offestX, 0));
    }

    @Override
    public int getItemCount() {
        return favItemList == null ? 0 : favItemList.size();
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        public final SyncHorizontalScrollView mStockScrollView;
        final TextView productName;
        final StockItemAdapter itemAdapter;

        StockViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.product_name);
            mStockScrollView = itemView.findViewById(R.id.stock_scroll_view);
            RecyclerView cells = itemView.findViewById(R.id.stock_recycler_view);
            // The inner list runs sideways inside the scroll view; with nested scrolling off it
            // doesn't hand its scrolls to nested-scrolling parents.
            cells.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            cells.setNestedScrollingEnabled(false);
            itemAdapter = new StockItemAdapter(mContext);
            // An empty list is set before the adapter is attached, so the inner list has data
            // before the first bind.
            itemAdapter.setDetailBeans(new ArrayList<>());
            cells.setAdapter(itemAdapter);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String fundCode, String fundName);
    }

    /**
     * Receives a row's scrollX and scrollY, in that order.
     */
    public interface OnTabScrollViewListener {
        void scrollTo(int l, int t);
    }
}
