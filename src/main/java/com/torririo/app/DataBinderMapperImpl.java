package com.torririo.app;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps each binding layout to its BindingImpl by the root tag (what the databinding processor generates). */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    static {
        TAG_TO_LAYOUT.put("layout/activity_picture_show_0", R.layout.activity_picture_show);
        TAG_TO_LAYOUT.put("layout/item_circle_friends_layout_0", R.layout.item_circle_friends_layout);
        TAG_TO_LAYOUT.put("layout/item_message_notice_layout_0", R.layout.item_message_notice_layout);
        TAG_TO_LAYOUT.put("layout/item_moments_comment_layout_0", R.layout.item_moments_comment_layout);
        TAG_TO_LAYOUT.put("layout/item_rental_top_layout_0", R.layout.item_rental_top_layout);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        switch (String.valueOf(tag)) {
            case "layout/activity_picture_show_0":
                return new com.torririo.app.databinding.ActivityPictureShowBindingImpl(component, view);
            case "layout/item_circle_friends_layout_0":
                return new com.torririo.app.databinding.ItemCircleFriendsLayoutBindingImpl(component, view);
            case "layout/item_message_notice_layout_0":
                return new com.torririo.app.databinding.ItemMessageNoticeLayoutBindingImpl(component, view);
            case "layout/item_moments_comment_layout_0":
                return new com.torririo.app.databinding.ItemMomentsCommentLayoutBindingImpl(component, view);
            case "layout/item_rental_top_layout_0":
                return new com.torririo.app.databinding.ItemRentalTopLayoutBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
