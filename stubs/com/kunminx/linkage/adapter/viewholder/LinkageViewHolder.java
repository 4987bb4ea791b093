// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served): a row holder that finds its views by id.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class LinkageViewHolder extends RecyclerView.ViewHolder {
    public LinkageViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }
}
