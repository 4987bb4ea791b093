/*
 * Declares the typed binding for the order note screen layout. It exposes a back icon, a note text
 * field and a title container as public final fields, plus a bindable NoteActions listener. Static
 * factories either inflate the layout or bind an existing root view, and subclasses implement
 * setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.buy.OrderNoteActivity;

public abstract class ActivityOrderNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Holds the listener whose submitNote and close actions the implementing class calls on clicks;
   * null until setClick runs.
   */
  @Bindable
  public OrderNoteActivity.NoteActions mClick;

  /**
   * The parameters orderNoteBack, orderNoteEt and orderNoteTitleCl are stored in backIcon,
   * noteEditText and titleLayout, in that order.
   */
  public ActivityOrderNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView orderNoteBack, EditText orderNoteEt, ConstraintLayout orderNoteTitleCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = orderNoteBack;
    this.noteEditText = orderNoteEt;
    this.titleLayout = orderNoteTitleCl;
  }

  /**
   * Implementations store the listener and request a rebind; the click wiring itself happens in
   * the implementing class.
   */
  public abstract void setClick(@Nullable OrderNoteActivity.NoteActions click);

  @Nullable
  public OrderNoteActivity.NoteActions getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the caller adds the root view
    // to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderNoteBinding>inflateInternal(inflater, R.layout.activity_order_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and the caller must place it.
    return ViewDataBinding.<ActivityOrderNoteBinding>inflateInternal(inflater, R.layout.activity_order_note, null, false, component);
  }

  public static ActivityOrderNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a root view of activity_order_note, cast to this type.
    return (ActivityOrderNoteBinding)bind(component, view, R.layout.activity_order_note);
  }
}
