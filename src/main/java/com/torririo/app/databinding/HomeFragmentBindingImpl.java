/*
 * Implements the home screen binding: it keeps the banner in step with two LiveData values from
 * the view model and wires six click listeners to a ClickHandler. Setting the view model marks bit
 * 0x4. executeBindings then reads the ads LiveData and the refreshing LiveData, registers them as
 * observed slots 0 and 1, and pushes their current values into the banner. Later emissions come
 * back through onFieldChange, which sets bit 0x1 or 0x2 so the next pass refreshes only the
 * matching banner property. Clicks go through IndexClickBinder objects to onIndexClick, which
 * reads the current handler at click time.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.torririo.app.R;
import com.torririo.app.bean.Ad;
import com.torririo.app.bean.HomeCategoryBean;
import com.torririo.app.paging.HomeGoodsListViewModel;
import com.torririo.app.ui.home.HomeFragment;
import com.torririo.app.widget.BetterGesturesRecyclerView;

import java.util.ArrayList;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class HomeFragmentBindingImpl extends HomeFragmentBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Puts layout ids into slots 8 to 29 of the bindings array; slots 0 to 7 hold the root and the
     * seven views this class binds directly.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.home_top_toolbar, 8);
        viewIdMap.put(R.id.refresh_layout, 9);
        viewIdMap.put(R.id.home_appBarLayout, 10);
        viewIdMap.put(R.id.header_top_view, 11);
        viewIdMap.put(R.id.home_category_rv, 12);
        viewIdMap.put(R.id.top_line_view, 13);
        viewIdMap.put(R.id.home_group_left_ll, 14);
        viewIdMap.put(R.id.home_group_left_iv, 15);
        viewIdMap.put(R.id.home_group_left_rv, 16);
        viewIdMap.put(R.id.home_group_right_ll, 17);
        viewIdMap.put(R.id.home_group_right_iv, 18);
        viewIdMap.put(R.id.home_group_right_rv, 19);
        viewIdMap.put(R.id.topbar, 20);
        viewIdMap.put(R.id.home_type_radio_group, 21);
        viewIdMap.put(R.id.home_newest_btn, 22);
        viewIdMap.put(R.id.home_contains_delivery_btn, 23);
        viewIdMap.put(R.id.home_credit_btn, 24);
        viewIdMap.put(R.id.home_distance_btn, 25);
        viewIdMap.put(R.id.home_price_btn, 26);
        viewIdMap.put(R.id.home_comprehensive_btn, 27);
        viewIdMap.put(R.id.home_more_btn, 28);
        viewIdMap.put(R.id.home_rv, 29);
    }

    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView countView;

    /**
     * Bits: 0x1 ads LiveData changed, 0x2 refreshing LiveData changed, 0x4 view model, 0x10 click
     * handler, 0x20 full rebind. It starts at -1 until the constructor's invalidateAll sets it to
     * 0x20.
     */
    private long dirtyFlags = -1;

    /**
     * Each listener is built once with a fixed index and is attached only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener subtitleClickListener;
    @Nullable
    private final View.OnClickListener marqueeClickListener;
    @Nullable
    private final View.OnClickListener priceClickListener;
    @Nullable
    private final View.OnClickListener recommendClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener countClickListener;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots cover indices 0 to 29, used by the constructor and viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed slots: 0 for the ads LiveData and 1 for the refreshing
        // LiveData.
        super(bindingComponent, root, 2,
                (com.zhpan.bannerview.BannerViewPager) bindings[1]//轮播banner
                , (View) bindings[11]
                , (AppBarLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.RadioButton) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]//根容器
                , (android.widget.RadioButton) bindings[23]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[25]
                , (ImageView) bindings[15]
                , (QMUIRoundLinearLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (ImageView) bindings[18]
                , (QMUIRoundLinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (ImageView) bindings[28]
                , (android.widget.RadioButton) bindings[22]
                , (android.widget.RadioButton) bindings[26]
                , (LinearLayout) bindings[2]
                , (BetterGesturesRecyclerView) bindings[29]
                , (ImageView) bindings[8]
                , (android.widget.RadioGroup) bindings[21]
                , (MarqueeView) bindings[5]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
                , (View) bindings[13]
                , (QMUITopBar) bindings[20]
        );
        // Clears the tags that mapBindings matched on; setRootTag then ties the root to this
        // binding.
        this.bannerView.setTag(null);
        this.containerLayout.setTag(null);
        this.recommendLl.setTag(null);
        this.marqueeView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[6];
        this.priceView.setTag(null);
        this.countView = (TextView) bindings[7];
        this.countView.setTag(null);
        setRootTag(root);

        // listeners
        subtitleClickListener = new IndexClickBinder(this, 3);
        marqueeClickListener = new IndexClickBinder(this, 4);
        priceClickListener = new IndexClickBinder(this, 5);
        recommendClickListener = new IndexClickBinder(this, 1);
        titleClickListener = new IndexClickBinder(this, 2);
        countClickListener = new IndexClickBinder(this, 6);
        // The first pass runs with 0x20: it reads both LiveData values and attaches all six
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 0x20 is in all four masks of executeBindings, so it
            // alone forces every step.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (19 == variableId) {
            setViewModel((com.torririo.app.paging.HomeGoodsListViewModel) variable);
        } else if (8 == variableId) {
            setCategoryList((java.util.ArrayList<com.torririo.app.bean.HomeCategoryBean>) variable);
        } else if (4 == variableId) {
            setClickHandler((HomeFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.paging.HomeGoodsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in the 0x25 and 0x26 masks, so a new view model makes the next pass
            // re-read both LiveData values and move the observer registrations onto them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setCategoryList(@Nullable ArrayList<HomeCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void setClickHandler(@Nullable HomeFragment.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // No mask in executeBindings contains bit 0x10, so this rebind changes no view; the
            // new handler is used from the next click through onIndexClick.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings;
        // returning true tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 1:
                return onVmBannerAutoPlayChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 0:
                return onVmBannerDataChanged((MutableLiveData<java.util.ArrayList<com.torririo.app.bean.Ad>>) object, fieldId);
        }
        return false;
    }

    private boolean onVmBannerDataChanged(MutableLiveData<java.util.ArrayList<com.torririo.app.bean.Ad>> vmBannerData, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onVmBannerAutoPlayChanged(MutableLiveData<java.lang.Boolean> vmBannerAutoPlay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 makes the next pass run only the autoplay step.
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives during a
            // pass sets its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeGoodsListViewModel vm = viewModel;
        MutableLiveData<ArrayList<Ad>> vmBannerData = null;
        boolean vmBannerAutoPlayValue = false;
        ArrayList<Ad> vmBannerDataGetValue = null;
        Boolean vmBannerAutoPlayGetValue = null;
        HomeFragment.ClickHandler clickHandler = this.clickHandler;
        MutableLiveData<Boolean> vmBannerAutoPlay = null;

        // Masks: 0x25 is 0x20|0x4|0x1 for the ads data, 0x26 is 0x20|0x4|0x2 for autoplay, and
        // 0x27 is their union.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                // read vm.bannerData
                vmBannerData = (vm != null) ? vm.getAdsLiveData() : null;
                // Observes this LiveData in slot 0. A different instance replaces the previous
                // registration, and null drops it. LiveData only delivers changes once the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(0, vmBannerData);


                if (vmBannerData != null) {
                    // read vm.bannerData.getValue()
                    vmBannerDataGetValue = vmBannerData.getValue();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                // read vm.bannerAutoPlay
                vmBannerAutoPlay = (vm != null) ? vm.getRefreshingLiveData() : null;
                updateLiveDataRegistration(1, vmBannerAutoPlay);


                // If the view model, its LiveData or the stored value is null, safeUnbox turns the
                // null Boolean into false and autoplay is off.
                if (vmBannerAutoPlay != null) {
                    // read vm.bannerAutoPlay.getValue()
                    vmBannerAutoPlayGetValue = vmBannerAutoPlay.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bannerAutoPlay.getValue())
                vmBannerAutoPlayValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBannerAutoPlayGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {
            // Autoplay is set from the refreshing LiveData value read above.
            ViewBindingAdapter.setAutoPlay(this.bannerView, vmBannerAutoPlayValue);
        }
        // Example: an ads emission sets 0x1. 0x1 & 0x25 is nonzero, so the data is re-read and
        // pushed, while 0x1 & 0x26 and 0x1 & 0x20 are zero, so autoplay and the listeners are left
        // alone.
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setBannerData(this.bannerView, vmBannerDataGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Index mapping: recommendLl 1, titleView 2, subtitleView 3, marqueeView 4, priceView
            // 5, countView 6.
            ViewBindingAdapter.setOnClick(this.recommendLl, this.recommendClickListener, null);
            ViewBindingAdapter.setOnClick(this.marqueeView, this.marqueeClickListener, null);//marquee
            ViewBindingAdapter.setOnClick(this.titleView, this.titleClickListener, null);
            ViewBindingAdapter.setOnClick(this.subtitleView, this.subtitleClickListener, null);
            ViewBindingAdapter.setOnClick(this.priceView, this.priceClickListener, null);
            ViewBindingAdapter.setOnClick(this.countView, this.countClickListener, true);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int index, android.view.View callbackArg_0) {
        // Indices 2, 3 and 4 (title, subtitle and marquee views) all call onMarqueeClick, and only
        // index 1 passes the clicked view on. With a null handler, any click does nothing.
        switch (index) {
            case 1: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onRecommendClick(callbackArg_0);
                }
                break;
            }

            case 3: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onMarqueeClick();
                }
                break;
            }
            case 4: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onMarqueeClick();
                }
                break;
            }
            case 6: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onCountClick();
                }
                break;
            }
            case 2: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onMarqueeClick();
                }
                break;
            }


            case 5: {
                HomeFragment.ClickHandler clickHandler = this.clickHandler;
                boolean hasClick = clickHandler != null;


                if (hasClick) {

                    clickHandler.onPriceClick();
                }
                break;
            }
        }
    }
}
