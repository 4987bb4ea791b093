/*
 * Concrete binding for activity_privacy_policy whose only behaviour is routing taps on the back
 * image to the current BackClickHandler. The constructor resolves six views, creates a single
 * IndexClickBinder with index 1, and calls invalidateAll so the first executeBindings installs it
 * with setOnClickListener. Taps arrive in onIndexClick, which ignores the index and calls
 * onBackClick on mClick when a handler is stored. setClick swaps the stored handler, sets a dirty
 * bit and requests a rebind.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityPrivacyPolicyBindingImpl
  extends com.torririo.app.databinding.ActivityPrivacyPolicyBinding
  implements listeners.IndexClickBinder.OnIndexClickListener
{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Title, line, progress bar and web view are filled by id into slots 2 to 5; slot 0 is the root
   * ConstraintLayout, and slot 1, the back image, is absent here, so mapBindings locates it by its
   * binding tag.
   */
  static
  {
    sViewsWithIds.put(R.id.userAgreement_title_tv, 2);
    sViewsWithIds.put(R.id.userAgreement_line, 3);
    sViewsWithIds.put(R.id.userAgreement_progerss_bar, 4);
    sViewsWithIds.put(R.id.userAgreementWebView, 5);
  }
  
  private long mDirtyFlags = -1L;
  
  public ActivityPrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
  {
    // The count 6 sizes the slot array for the root plus five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.torririo.lib_common.widget.FixWebView) bindings[5]
        );
    this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.userAgreementBackTv.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so the pass it schedules finds a non-null listener to attach.
    mCallback1 = new IndexClickBinder(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.user_agreement.PrivacyPolicyActivity.BackClickHandler clickValue = mClick;
    // Only invalidateAll sets bit 0x2, so the listener is attached on the first pass and after
    // full invalidation, while setClick's bit 0x1 does not reattach it.
    if ((dirtyFlags & 0x2L) != 0) {
      this.userAgreementBackTv.setOnClickListener(mCallback1);
    }
  }

	/**
	 * @see ViewDataBinding#invalidateAll()
	 */
	@Override
	public void invalidateAll() {
	    synchronized(this) {
	        mDirtyFlags = 2L;
	    }
	    requestRebind();
	}

	/**
	 * @see ViewDataBinding#hasPendingBindings()
	 */
	@Override
	public boolean hasPendingBindings() {
	    synchronized(this) {
	        if (mDirtyFlags != 0) {
	            return true;
	        }
	    }
	    return false;
	}
	/**
	 * @see ViewDataBinding#setVariable(int, Object)
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
	    boolean variableSet = true;
	    // Id 4 is the handler variable; any other id returns false, and a value of another type
	    // throws ClassCastException at the cast.
	    if (4 == variableId) {
	        setClick((com.torririo.app.ui.user_agreement.PrivacyPolicyActivity.BackClickHandler) variable);
	    }
	    else {
	        variableSet = false;
	    }
        return variableSet;
	}

	/**
	 * @see ViewDataBinding#onFieldChange(int, Object, int)
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
		return false;
	}
    @Override
	public void setClick(@Nullable com.torririo.app.ui.user_agreement.PrivacyPolicyActivity.BackClickHandler Click) {
		this.mClick = Click;
        synchronized(this) {
            // Marks the handler changed so hasPendingBindings reports true until executeBindings
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
		notifyPropertyChanged(4);
		super.requestRebind();
	}

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
		// The handler is read at tap time, so one replaced through setClick takes effect on the
		// next tap; sourceId is never checked, since this class creates only one binder.
		com.torririo.app.ui.user_agreement.PrivacyPolicyActivity.BackClickHandler click = mClick;
		// click != null
		boolean clickJavaLangObjectNull = false;

		clickJavaLangObjectNull = (click) != (null);
		if (clickJavaLangObjectNull) {
	        click.onBackClick();
		}
    }
}
