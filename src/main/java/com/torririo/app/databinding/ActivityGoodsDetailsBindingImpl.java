/*
 * Binds the goods details screen to a DetailsShoppingCartViewModel and a GoodsDetailsClickHandler.
 * Setting either variable sets a bit in mDirtyFlags and requests a rebind, and so does a change in
 * the view model's goods-detail or banner auto-play LiveData. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose inputs the bits cover. Eight
 * IndexClickBinder listeners are created once in the constructor and attached on the first pass.
 * They route taps back into onIndexClick, which reads the current click handler at tap time and
 * calls the matching method.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ProductBindingAdapters;
import app.binding.ViewBindingAdapter;

import listeners.IndexClickBinder;

public class ActivityGoodsDetailsBindingImpl extends ActivityGoodsDetailsBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no bound value, and each maps to its slot in the 23-entry
        // bindings array. Slots 0 to 11 hold the root and the eleven views that receive bound
        // values or click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view, 12);
        sViewsWithIds.put(R.id.details_appBarLayout, 13);
        sViewsWithIds.put(R.id.details_line0, 14);
        sViewsWithIds.put(R.id.details_suspension_top_ll, 15);
        sViewsWithIds.put(R.id.details_merchandise_price, 16);
        sViewsWithIds.put(R.id.details_merchandise_max_price, 17);
        sViewsWithIds.put(R.id.details_merchandise_vip, 18);
        sViewsWithIds.put(R.id.details_merchandise_market_price, 19);
        sViewsWithIds.put(R.id.detail_goods_rv, 20);
        sViewsWithIds.put(R.id.details_bottom_line, 21);
        sViewsWithIds.put(R.id.details_shopping_cart_nub, 22);
    }
    // views
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * mapBindings walks the root view tree and fills a 23-slot array, indices 0 to 22, using the
     * id table above, then hands it to the private constructor.
     */
    public ActivityGoodsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching LiveData ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange. Each array slot is cast to the view type
        // the base constructor expects at that position.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags releases the markers mapBindings used to find these views, leaving
        // each view's tag free for other code.
        this.detailsAddCart.setTag(null);
        this.detailsBuy.setTag(null);
        this.detailsCollection.setTag(null);
        this.detailsCustomerService.setTag(null);
        this.detailsSalesNub.setTag(null);
        this.detailsShop.setTag(null);
        this.detailsShoppingCart.setTag(null);
        this.goodDetailsBanner.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[3];
        this.coverImage.setTag(null);
        this.titleBackIv.setTag(null);
        this.titleTv.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find the binding from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback7 = new IndexClickBinder(this, 7);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback8 = new IndexClickBinder(this, 8);
        // Replaces the all-ones starting value of mDirtyFlags with the single initial-bindings
        // bit, which is enough to make the first pass do everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not OR-ed, to 0x10. That bit lies inside every mask
        // executeBindings tests, so one pass re-attaches listeners, re-registers both LiveData and
        // refreshes all bound views.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work to do. The lock is the same one the
        // setters and change callbacks hold while setting bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 19 is the view model and 4 is the click handler. Any other id returns false
        // and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
            if (19 == variableId) {
                setViewModel((com.torririo.app.ui.details.DetailsShoppingCartViewModel) variable);
            }
            else if (4 == variableId) {
                setClick((com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.ui.details.DetailsShoppingCartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Flag 0x4 lies in both the 0x15 and 0x16 masks. A new view model therefore makes the next
        // pass fetch both of its LiveData and move the observers onto them.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler Click) {
        this.mClick = Click;
        // Flag 0x8 is in none of the masks executeBindings tests, so a new handler updates no
        // view. Taps still use it, because onIndexClick reads mClick on every tap.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 is the goods-detail
        // LiveData and 1 is the banner auto-play LiveData, and other ids return false. Returning
        // true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onVmMerchandiseDetailsChange((androidx.lifecycle.MutableLiveData<com.torririo.app.bean.HotGood>) object, fieldId);
            case 1 :
                return onVmBannerAutoPlayChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVmMerchandiseDetailsChange(androidx.lifecycle.MutableLiveData<com.torririo.app.bean.HotGood> VmMerchandiseDetails, int fieldId) {
        // fieldId 0 means the LiveData value changed. It sets 0x1, which brings in the
        // goods-detail blocks of executeBindings but not the auto-play one.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVmBannerAutoPlayChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBannerAutoPlay, int fieldId) {
        // Same pattern for flag 0x2, which selects only the auto-play blocks.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the view model, a LiveData or its value is null: no title
        // or sales text, isCollected 0, and auto-play off.
        java.lang.String vmMerchandiseDetailsGoodsName = null;
        com.torririo.app.ui.details.DetailsShoppingCartViewModel vm = mViewModel;
        java.lang.String vmMerchandiseDetailsSalesSum = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBannerAutoPlayGetValue = false;
        java.lang.Boolean vmBannerAutoPlayGetValue = null;
        androidx.lifecycle.MutableLiveData<com.torririo.app.bean.HotGood> vmMerchandiseDetails = null;
        int vmMerchandiseDetailsIsCollected = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBannerAutoPlay = null;
        com.torririo.app.bean.HotGood vmMerchandiseDetailsGetValue = null;
        com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;

        // 0x17 covers every source except the click flag 0x8. For example, dirtyFlags 0x2 (only
        // auto-play changed) passes 0x17 and 0x16 but not 0x15, so the goods-detail views keep
        // their current content.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        vmMerchandiseDetails = vm.getGoodsDetail();
                    }
                    // This runs even when the LiveData is null, so the observer on a previous view
                    // model's LiveData is dropped. A non-null LiveData is observed under id 0.
                    updateLiveDataRegistration(0, vmMerchandiseDetails);
                    if (vmMerchandiseDetails != null) {
                        vmMerchandiseDetailsGetValue = vmMerchandiseDetails.getValue();
                    }

                // All three values come from the one HotGood snapshot read just above.
                if (vmMerchandiseDetailsGetValue != null) {
                    vmMerchandiseDetailsGoodsName = vmMerchandiseDetailsGetValue.getGoods_name();
                    vmMerchandiseDetailsSalesSum = vmMerchandiseDetailsGetValue.getSales_sum();
                    vmMerchandiseDetailsIsCollected = vmMerchandiseDetailsGetValue.is_collected();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // The banner auto-play binding is fed from getBannerAutoPlay().
                        vmBannerAutoPlay = vm.getBannerAutoPlay();
                    }
                    // Registered under id 1, the id that onFieldChange routes to
                    // onVmBannerAutoPlayChange.
                    updateLiveDataRegistration(1, vmBannerAutoPlay);
                    if (vmBannerAutoPlay != null) {
                        vmBannerAutoPlayGetValue = vmBannerAutoPlay.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a LiveData with no value
                    // leaves auto-play off.
                    androidxDatabindingViewDataBindingSafeUnboxVmBannerAutoPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBannerAutoPlayGetValue);
            }
        }
        // Only the initial-bindings bit attaches listeners. The listener objects are final and
        // never change, so later passes skip this block.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsAddCart, mCallback7, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsBuy, mCallback8, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsCollection, mCallback3, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsCustomerService, mCallback5, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsShop, mCallback4, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.detailsShoppingCart, mCallback6, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.coverImage, mCallback2, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.titleBackIv, mCallback1, null);
        }
        // When the goods detail is null this still runs, with the defaults: titleTv gets null
        // text, isCollected is 0, and bindDetailsBannerList receives null.
        if ((dirtyFlags & 0x15L) != 0) {

            ProductBindingAdapters.bindCollected(this.detailsCollection, vmMerchandiseDetailsIsCollected);
            ProductBindingAdapters.bindSoldOutNum(this.detailsSalesNub, vmMerchandiseDetailsSalesSum);
            ProductBindingAdapters.bindDetailsBannerList(this.goodDetailsBanner, vmMerchandiseDetailsGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, vmMerchandiseDetailsGoodsName);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ProductBindingAdapters.bindDetailsBannerAutoPlay(this.goodDetailsBanner, androidxDatabindingViewDataBindingSafeUnboxVmBannerAutoPlayGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;




	/**
	 * sourceId is the index of the binder that was tapped. Each case reads mClick now, so a
	 * handler set after binding is used, and a null handler or an unknown id makes the tap do
	 * nothing. Mapping: 1 back icon to onBackClick, 2 cover image to onShareClick, 3 collection to
	 * onCollectClick, 4 shop to onSellerClick, 5 customer service to onChatClick, 6 shopping cart
	 * to onCartClick, 7 add-cart to onBuyClick, 8 buy to onBuyNowClick.
	 */
	@Override
	public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {

		switch(sourceId) {
			case 1: {

				// click
				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onBackClick();

				}
				break;
			}
			case 2: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {




					click.onShareClick();
				}
				break;
			}
			case 3: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onCollectClick();

				}
				break;
			}
			case 4: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onSellerClick();
				}
				break;
			}
			case 5: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onChatClick();

				}
				break;
			}
			case 6: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onCartClick();

				}
				break;
			}
			case 7: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onBuyClick();

				}
				break;
			}
			case 8: {

				com.torririo.app.ui.details.ShoppingCartDetailsActivity.GoodsDetailsClickHandler click = this.mClick;
				// click != null
				boolean clickJavaLangObjectNull = false;



				clickJavaLangObjectNull = (click) != (null);
				if (clickJavaLangObjectNull) {



					click.onBuyNowClick();
				}
				break;
			}
		}
	}
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback1;
	/**
	 * These are final and built once in the constructor, so the listeners attached on the first
	 * pass stay valid for the binding's whole life.
	 */
	@Nullable
	private final View.OnClickListener mCallback5;
	@Nullable
	private final View.OnClickListener mCallback2;
	@Nullable
	private final View.OnClickListener mCallback6;
	@Nullable
	private final View.OnClickListener mCallback3;
	@Nullable
	private final View.OnClickListener mCallback7;
	@Nullable
	private final View.OnClickListener mCallback4;
	@Nullable
	private final View.OnClickListener mCallback8;
    /* flag mapping
        flag 0 (0x1L): merchandise details live data
        flag 1 (0x2L): banner auto play live data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): initial bindings
    flag mapping end*/
}
