/*
 * Generated concrete binding for activity_capture_new that routes four toolbar clicks to a
 * CaptureNewActivity.ToolbarListener. The constructor maps the layout into a 12-slot array and
 * hands the slots to the base class. It then creates one ClickRouter per clickable view, with
 * source ids 1 to 4, and calls invalidateAll. executeBindings attaches those listeners when the
 * 0x2 flag is set, and onViewClick dispatches each source id to the matching listener method.
 * After construction, dirtyFlags is only read or written inside synchronized(this).
 */
package com.yzq.zxinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickRouter;

import com.yzq.zxinglibrary.R;
import com.yzq.zxinglibrary.android.CaptureNewActivity;

import com.torririo.app.BR;

public class ActivityCaptureNewBindingImpl extends ActivityCaptureNewBinding implements ClickRouter.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    //包含的布局文件，这里是空的

    sIncludes = null;

    //包含的id集合

    sViewsWithIds = new SparseIntArray();

    // Views with an id but no binding expression take slots 5 to 11 of the bindings array. Slot 0
    // is the root, and slots 1 to 4 are the four views whose tags the constructor clears.
    sViewsWithIds.put(R.id.preview_view, 5);

    sViewsWithIds.put(R.id.empty_view, 6);

    sViewsWithIds.put(R.id.viewfinder_view, 7);

    sViewsWithIds.put(R.id.headerLayout, 8);

    sViewsWithIds.put(R.id.guide_line, 9);

    sViewsWithIds.put(R.id.capture_tv, 10);

    sViewsWithIds.put(R.id.capture_flash_light_iv, 11);
  }

  @NonNull

  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener flashLightListener;

  @Nullable
  private final View.OnClickListener myQrListener;

  @Nullable
  private final View.OnClickListener backListener;

  @Nullable
  private final View.OnClickListener albumListener;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value. Bit 0x1 marks a
   * changed click variable and bit 0x2 marks a full rebind.
   */
  private long dirtyFlags = -1L;

  public ActivityCaptureNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the slot count: the root at 0 plus slots 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds));
  }

  private ActivityCaptureNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView
            ) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView
            ) bindings[1]
        , (android.widget.ImageView
            ) bindings[11]
        , (com.qmuiteam.qmui.layout.QMUILinearLayout
            ) bindings[3]
        , (android.widget.LinearLayout
            ) bindings[4]
        , (android.widget.TextView
            ) bindings[10]
        , (android.widget.FrameLayout
            ) bindings[6]
        , (androidx.constraintlayout.widget.Guideline
            ) bindings[9]
        , (android.widget.RelativeLayout
            ) bindings[8]
        , (android.view.SurfaceView
            ) bindings[5]
        , (com.yzq.zxinglibrary.view.ViewfinderView
            ) bindings[7]
    );
    this.albumTv.setTag(null);
    this.backIv.setTag(null);
    this.captureFlashLightLl.setTag(null);
    this.captureMyQrLl.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Each number is the sourceId that onViewClick switches on: 3 is flash, 4 is my-QR, 1 is back
    // and 2 is album.
    flashLightListener = new ClickRouter(this, 3);
    myQrListener = new ClickRouter(this, 4);
    backListener = new ClickRouter(this, 1);
    albumListener = new ClickRouter(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone makes
      // executeBindings reattach all four listeners.
      dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any variable id other than BR.click, so the caller knows this layout does
    // not declare it.
    if (BR.click == variableId) {
      setClick((CaptureNewActivity.ToolbarListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable CaptureNewActivity.ToolbarListener Click) {
    this.mClick = Click;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed to super is 0), so field
    // changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and reset under the lock, so a setter running during binding sets fresh
    // bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CaptureNewActivity.ToolbarListener click = mClick;
    // Only the 0x2 bit attaches listeners. A setClick alone (0x1) changes nothing here, because
    // the routers read mClick when clicked.
    if ((dirtyFlags & 0x2L) != 0) {
            this.albumTv.setOnClickListener(albumListener);
            this.backIv.setOnClickListener(backListener);
            this.captureFlashLightLl.setOnClickListener(flashLightListener);
            this.captureMyQrLl.setOnClickListener(myQrListener);
    }
  }

    // Listener Stub Implementations
  @Override
  public final void  onViewClick(int sourceId , android.view.View callbackArg_0) {
// localize variables for thread safety
        CaptureNewActivity.ToolbarListener click;
// click != null
        boolean clickJavaLangObjectNull = false;




        // mClick is read at click time, so a listener set or cleared later takes effect without
        // rebinding, and a null listener makes the click a no-op. For example, sourceId 2 from
        // albumTv calls openAlbum.
        switch(sourceId) {
            case 1: {
                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.closePage();
                }
                break;
            }
            case 2: {
                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openAlbum();
                }
                break;
            }
            case 3: {
                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleFlash();
                }
                break;
            }
            case 4: {
                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openShops();
                }
                break;
            }
        }
    }
}
