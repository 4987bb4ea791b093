/*
 * Binds the shop screen layout to two variables, a nullable Boolean kept in mLoaded and a
 * ShopActions handler kept in mClick. The Boolean decides which of five views are visible, and
 * clicks on fifteen views are routed to handler methods. The constructor sorts the inflated views
 * into a 36-slot array and passes most of them to the superclass. It keeps three views itself,
 * creates fifteen IndexClickBinder listeners numbered 1 to 15, and marks the whole layout dirty.
 * Setters OR a bit into mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits under the lock and applies only the parts they cover. A click reaches onIndexClick
 * with its listener's number, and the handler is read at that moment, so replacing the handler
 * needs no view work.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.mine.binding.MineBindings;
import binding.ClickBindingAdapter;
import listeners.IndexClickBinder;

public class FragmentShopsNewBindingImpl extends com.torririo.app.databinding.FragmentShopsNewBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed by id into slots 18 to 35;
        // the lower slots hold the views that carry bindings, with slot 0 being the root
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 18);
        sViewsWithIds.put(R.id.header, 19);
        sViewsWithIds.put(R.id.shops_app_bar, 20);
        sViewsWithIds.put(R.id.collapsing_topbar_layout, 21);
        sViewsWithIds.put(R.id.detail_top_view, 22);
        sViewsWithIds.put(R.id.detail_top_fl, 23);
        sViewsWithIds.put(R.id.detail_top_ll, 24);
        sViewsWithIds.put(R.id.shop_name_tv, 25);
        sViewsWithIds.put(R.id.shop_announcement_tv, 26);
        sViewsWithIds.put(R.id.shop_info_detail, 27);
        sViewsWithIds.put(R.id.top_activity_iv, 28);
        sViewsWithIds.put(R.id.shops_toolbar, 29);
        sViewsWithIds.put(R.id.search_et, 30);
        sViewsWithIds.put(R.id.shop_title_bar, 31);
        sViewsWithIds.put(R.id.shops_vp, 32);
        sViewsWithIds.put(R.id.shops_bottom_view, 33);
        sViewsWithIds.put(R.id.shops_bottom_nub, 34);
        sViewsWithIds.put(R.id.shops_bottom_price, 35);
    }
    // views
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView13;
    /**
     * The views in slots 13, 14 and 5 have no field in the superclass, so this class holds them to
     * bind visibility and clicks on them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView14;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each mCallbackN is an IndexClickBinder that carries the number N, so a click on its view
     * arrives in onIndexClick with sourceId N; that number, not the field's position, picks the
     * handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentShopsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 36 covers slots 0 to 35, and 35 is the highest slot in the id table; a view
        // placed at a higher slot would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentShopsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false. Each index chooses which view a superclass field receives, so
        // swapping two indices of the same view type would quietly bind the wrong view.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[22]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[19]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[18]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (com.torririo.lib_common.widget.CaterpillarIndicator2) bindings[31]
            , (com.qmuiteam.qmui.widget.QMUIAppBarLayout) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (com.torririo.lib_common.widget.RedDotView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[29]
            , (androidx.viewpager2.widget.ViewPager2) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[2]
            );
        // Once the bound views sit in the array, their tags are reset to null.
        this.errorTv.setTag(null);
        this.leftView.setTag(null);
        this.mboundView13 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.Group) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5];
        this.mboundView5.setTag(null);
        this.rightView.setTag(null);
        this.searchLayout.setTag(null);
        this.deliveryTypeLayout.setTag(null);
        this.headImgIv.setTag(null);
        this.bottomIv.setTag(null);
        this.container.setTag(null);
        // These two tab views keep the string tags "0" and "1". Their handlers in cases 10 and 11
        // receive the clicked view, so a handler can read the tag to tell the tabs apart.
        this.selfCollectionTv.setTag("0");
        this.deliveryTv.setTag("1");
        this.topBgIv.setTag(null);
        this.topFollowTv.setTag(null);
        this.topQrCodeIv.setTag(null);
        this.topShareIv.setTag(null);
        this.topShowView.setTag(null);
        // Links this binding to the root view, so a later lookup on the same root can find this
        // instance instead of mapping the views again.
        setRootTag(root);
        // listeners
        mCallback11 = new IndexClickBinder(this, 11);
        mCallback7 = new IndexClickBinder(this, 7);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback15 = new IndexClickBinder(this, 15);
        mCallback12 = new IndexClickBinder(this, 12);
        mCallback8 = new IndexClickBinder(this, 8);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback9 = new IndexClickBinder(this, 9);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback13 = new IndexClickBinder(this, 13);
        mCallback10 = new IndexClickBinder(this, 10);
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback14 = new IndexClickBinder(this, 14);
        // Sets flag 0x4. On the first executeBindings this attaches all fifteen listeners and also
        // runs the visibility pass with mLoaded still null, which safeUnbox reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending 0x1 or 0x2. Nothing is lost:
                // 0x4 falls inside mask 0x5, so the visibility pass still runs, and the click flag
                // has no pass of its own.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this also reports true before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable; 11
        // and 4 are the same ids the two setters pass to notifyPropertyChanged.
        if (11 == variableId) {
            setLoaded((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.shops.ShopsNewFragment.ShopActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoaded(@Nullable java.lang.Boolean MySelfShop) {
        // Flag 0x1 marks this value as changed. Because flags build up by OR, several setter calls
        // made before the rebind runs are all applied in one pass.
        this.mLoaded = MySelfShop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners to this binding are told about the change before the rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.shops.ShopsNewFragment.ShopActions Click) {
        // Flag 0x2 has no branch in executeBindings. The new handler takes effect only because
        // onIndexClick reads mClick each time a view is clicked.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags inside one lock means a setter that runs during this
        // method sets its bit again for the next pass, and that bit is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mySelfShop = mLoaded;
        boolean notMySelfShop = false;
        boolean isMySelfShop = false;
        com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;

        // Mask 0x5 is flag 0x1 or flag 0x4. For example, after setLoaded(TRUE) the flags are 0x1,
        // so isMySelfShop is true and notMySelfShop is false. With null, safeUnbox gives false, so
        // the two results are reversed.
        if ((dirtyFlags & 0x5L) != 0) {
                // read mySelfShop
                isMySelfShop = androidx.databinding.ViewDataBinding.safeUnbox(mySelfShop);
                // read !mySelfShop
                boolean negatedMySelfShop = !isMySelfShop;
                // Boxing and then unboxing returns the same value as negatedMySelfShop.
                notMySelfShop = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(negatedMySelfShop));
        }
        // The listeners are final and never replaced, so they are attached only on a full
        // invalidation and never again after a setter.
        if ((dirtyFlags & 0x4L) != 0) {
            ClickBindingAdapter.bindClick(this.errorTv, mCallback4, null);
            ClickBindingAdapter.bindClick(this.leftView, mCallback13, null);
            ClickBindingAdapter.bindClick(this.mboundView13, mCallback12, null);
            ClickBindingAdapter.bindClick(this.mboundView5, mCallback5, true);
            ClickBindingAdapter.bindClick(this.rightView, mCallback14, null);
            ClickBindingAdapter.bindClick(this.searchLayout, mCallback6, null);
            ClickBindingAdapter.bindClick(this.headImgIv, mCallback3, null);
            ClickBindingAdapter.bindClick(this.bottomIv, mCallback15, null);
            ClickBindingAdapter.bindClick(this.selfCollectionTv, mCallback11, null);
            ClickBindingAdapter.bindClick(this.deliveryTv, mCallback10, null);
            ClickBindingAdapter.bindClick(this.topBgIv, mCallback1, null);
            ClickBindingAdapter.bindClick(this.topFollowTv, mCallback9, true);
            ClickBindingAdapter.bindClick(this.topQrCodeIv, mCallback8, true);
            ClickBindingAdapter.bindClick(this.topShareIv, mCallback7, true);
            ClickBindingAdapter.bindClick(this.topShowView, mCallback2, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The floating button and the round button follow the flag, while the group, the
            // delivery-type layout and the follow text follow its negation, so the two sets are
            // never shown together.
            MineBindings.setVisible(this.mboundView13, isMySelfShop);
            MineBindings.setVisible(this.mboundView14, notMySelfShop);
            MineBindings.setVisible(this.mboundView5, isMySelfShop);
            MineBindings.setVisible(this.deliveryTypeLayout, notMySelfShop);
            MineBindings.setVisible(this.topFollowTv, notMySelfShop);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View view) {
        // A null handler makes every click do nothing. The handler is read once per click, so it
        // is whatever was set most recently.
        boolean clickJavaLangObjectNull = false;
        switch(sourceId) {
            // Sources 1 and 2, from the top background image and the top show view, both call
            // onTopViewClick.
            case 1: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onTopViewClick();
                }
                break;
            }
            case 2: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onTopViewClick();
                }
                break;
            }
            case 3: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onPictureClick();
                }
                break;
            }
            case 4: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onRetryClick();
                }
                break;
            }
            case 5: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openShopAddress();
                }
                break;
            }
            case 6: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openShopSearch();
                }
                break;
            }
            case 7: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onShareClick();
                }
                break;
            }
            case 8: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openQrCode();
                }
                break;
            }
            case 9: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onFollowClick();
                }
                break;
            }
            // Cases 10 and 11 are the only ones that pass the clicked view on to the handler.
            case 10: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onDeliveryTabClick(view);
                }
                break;
            }
            case 11: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSelfCollectionTabClick(view);
                }
                break;
            }
            case 12: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onFloatingButtonClick();
                }
                break;
            }
            // Sources 13 and 15, from the left view and the bottom image, both call onLeftClick.
            case 13: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onLeftClick();
                }
                break;
            }
            case 14: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onRightClick();
                }
                break;
            }
            case 15: {
                com.torririo.app.ui.shops.ShopsNewFragment.ShopActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onLeftClick();
                }
                break;
            }
            // A source number with no case is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mySelfShop
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
