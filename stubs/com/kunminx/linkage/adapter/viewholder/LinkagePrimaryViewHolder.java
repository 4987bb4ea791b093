// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served): a group title row of the left-hand list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkagePrimaryViewHolder extends LinkageViewHolder {
    public final View mGroupTitle;
    public final View mLayout;

    public LinkagePrimaryViewHolder(View itemView, int groupTitleViewId, int rootViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(groupTitleViewId);
        View root = itemView.findViewById(rootViewId);
        mLayout = root != null ? root : itemView;
    }
}
