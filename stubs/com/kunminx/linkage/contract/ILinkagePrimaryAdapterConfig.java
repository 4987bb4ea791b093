// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served): how the left-hand group list looks and reacts.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);

    int getLayoutId();

    int getGroupTitleViewId();

    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
