// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served): the group titles on the left, the grouped
// items with their headers on the right; tapping a group scrolls the right list to it, and scrolling the right list
// selects its group on the left.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {
    private static final int HEADER = 0, ITEM = 1, FOOTER = 2;
    private final RecyclerView primary;
    private final RecyclerView secondary;
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private int selected;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        // Unlike the library, this stub pins no group header above the right-hand list, so
        // getHeaderTextViewId is never read.
        secondary = new RecyclerView(context);
        primary.setLayoutManager(new LinearLayoutManager(context));
        secondary.setLayoutManager(new LinearLayoutManager(context));
        addView(primary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(secondary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<BaseGroupedItem<T>> items,
            ILinkagePrimaryAdapterConfig primaryConfig, ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        final List<BaseGroupedItem<T>> rows = new ArrayList<>();
        groups.clear();
        headerPositions.clear();
        selected = 0;
        for (BaseGroupedItem<T> item : items) {
            if (item.isHeader) {
                groups.add(item.header);
                headerPositions.add(rows.size());
            }
            rows.add(item);
        }
        final boolean footer = secondaryConfig.getFooterLayoutId() != 0;
        primary.setAdapter(new RecyclerView.Adapter<LinkagePrimaryViewHolder>() {
            @NonNull
            @Override
            public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(primaryConfig.getLayoutId(), parent, false);
                return new LinkagePrimaryViewHolder(view, primaryConfig.getGroupTitleViewId(), primaryConfig.getRootViewId());
            }

            @Override
            public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
                String title = groups.get(position);
                primaryConfig.onBindViewHolder(holder, position == selected, title);
                holder.mLayout.setOnClickListener(v -> {
                    int index = holder.getBindingAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) return;
                    select(index);
                    ((LinearLayoutManager) secondary.getLayoutManager()).scrollToPositionWithOffset(headerPositions.get(index), 0);
                    primaryConfig.onItemClick(holder, v, groups.get(index));
                });
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        });
        secondary.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                if (position == rows.size()) return FOOTER;
                return rows.get(position).isHeader ? HEADER : ITEM;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == HEADER) {
                    return new LinkageSecondaryHeaderViewHolder(inflater.inflate(secondaryConfig.getHeaderLayoutId(), parent, false));
                } else if (viewType == FOOTER) {
                    return new LinkageSecondaryFooterViewHolder(inflater.inflate(secondaryConfig.getFooterLayoutId(), parent, false));
                }
                // Items always use the linear layout here; getGridLayoutId and
                // getSpanCountOfGridMode are never called, whereas the library can also lay items
                // out in a grid.
                return new LinkageSecondaryViewHolder(inflater.inflate(secondaryConfig.getLinearLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                    secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, rows.get(position));
                } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                    secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, null);
                } else {
                    secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, rows.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return rows.size() + (footer ? 1 : 0);
            }
        });
        secondary.clearOnScrollListeners();
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int group = 0;
                for (int i = 0; i < headerPositions.size(); i++) {
                    if (headerPositions.get(i) <= first) group = i;
                }
                if (group != selected) select(group);
            }
        });
    }

    private void select(int index) {
        int old = selected;
        selected = index;
        primary.getAdapter().notifyItemChanged(old);
        primary.getAdapter().notifyItemChanged(index);
    }
}
