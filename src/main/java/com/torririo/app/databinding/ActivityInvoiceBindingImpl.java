/*
 * Connects the invoice screen's views to an InvoiceBean and a submit callback. Setting either
 * variable sets a bit in invoiceDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the lock and updates only the views tied to the bits that were set. The
 * five edit fields show the bean's title, taxpayer, description, email and phone. The commit
 * button forwards clicks to the callback through onIndexClick, and the included title layout gets
 * a fixed title string and the same callback; invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach into that included binding too.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import com.torririo.app.R;

import listeners.IndexClickBinder;

/**
 * Acting as the OnIndexClickListener lets the commit button's listener call back into this
 * binding, which looks up mClick at click time rather than at bind time.
 */
public class ActivityInvoiceBindingImpl extends ActivityInvoiceBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts invoiceIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray invoiceViewIds;
    static {
        // Twenty slots, indices 0 to 19: 0 is the root layout, 1 to 6 are tagged views, 7 holds
        // the included title layout, and 8 to 19 are the views found by id below.
        invoiceIncludedLayouts = new ViewDataBinding.IncludedLayouts(20);
        // Slot 7 inside the root (slot 0) is filled by inflating base_title_bind_layout, so it
        // holds a nested binding rather than a plain view.
        invoiceIncludedLayouts.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {7},
            new int[] {R.layout.base_title_bind_layout});
        // Views found by resource id land in the given slot; this class only passes them to the
        // base class and sets no values on them.
        invoiceViewIds = new android.util.SparseIntArray();
        invoiceViewIds.put(R.id.invoice_title, 8);
        invoiceViewIds.put(R.id.invoice_company_name, 9);
        invoiceViewIds.put(R.id.invoice_company_line, 10);
        invoiceViewIds.put(R.id.invoice_num, 11);
        invoiceViewIds.put(R.id.invoice_num_line, 12);
        invoiceViewIds.put(R.id.invoice_des, 13);
        invoiceViewIds.put(R.id.invoice_des_line, 14);
        invoiceViewIds.put(R.id.invoice_personal_info, 15);
        invoiceViewIds.put(R.id.invoice_phone, 16);
        invoiceViewIds.put(R.id.invoice_phone_line, 17);
        invoiceViewIds.put(R.id.invoice_email, 18);
        invoiceViewIds.put(R.id.invoice_email_line, 19);
    }
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding invoiceTitleBinding;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout invoiceRootLayout;
    @Nullable
    private final android.view.View.OnClickListener invoiceClickListener;
    /* dirty flags
        0x1L: invoice
        0x2L: click
        0x4L: full rebind
    */
    private long invoiceDirtyFlags = -1;

    public ActivityInvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 20-slot array that the private
        // constructor casts into typed fields, so each cast index must match the slot layout
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, invoiceIncludedLayouts,
            invoiceViewIds));
    }

    private ActivityInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags used while mapping, leaving each bound view's tag empty.
        this.invoiceCommit.setTag(null);
        this.invoiceCompanyEt.setTag(null);
        this.invoiceDesEt.setTag(null);
        this.invoiceEmailEt.setTag(null);
        this.invoiceNumEt.setTag(null);
        this.invoicePhoneEt.setTag(null);
        this.invoiceTitleBinding = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[7];
        setContainedBinding(this.invoiceTitleBinding);
        this.invoiceRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.invoiceRootLayout.setTag(null);
        setRootTag(root);
        // Built once with id 1, the sourceId that onIndexClick receives; it is attached to the
        // commit button only during a full rebind.
        invoiceClickListener = new IndexClickBinder(this, 1);
        // Schedules the first bind so every view gets its initial state even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x4 alone passes both masks
                // tested in executeBindings (0x5 and 0x6).
                invoiceDirtyFlags = 0x4L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
        invoiceTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock the setters use; pending work in either this binding
        // or the included title binding counts.
        synchronized(this) {
            if (invoiceDirtyFlags != 0) {
                return true;
            }
        }
        if (invoiceTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setInvoice and id 4 to setClick; any other id leaves state untouched and
        // returns false.
        if (3 == variableId) {
            setInvoice((com.torririo.app.bean.InvoiceBean) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.invoice.InvoiceActivity.InvoiceSubmitCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoice(@Nullable com.torririo.app.bean.InvoiceBean Invoice) {
        this.mInvoice = Invoice;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refill the five edit fields; a null bean
            // leaves the text locals null, so each field is given null.
            invoiceDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.invoice.InvoiceActivity.InvoiceSubmitCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 only passes the callback to the title binding again; the commit button needs
            // no rebind because onIndexClick reads mClick when clicked.
            invoiceDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title binding as well, so both use the same
        // lifecycle.
        invoiceTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field exists whose
        // change could need handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; a setter that runs after this point
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = invoiceDirtyFlags;
            invoiceDirtyFlags = 0;
        }
        java.lang.String invoiceTitle = null;
        java.lang.String taxpayer = null;
        java.lang.String invoicePhone = null;
        java.lang.String invoiceDesc = null;
        java.lang.String invoiceEmail = null;
        com.torririo.app.bean.InvoiceBean invoice = this.mInvoice;
        com.torririo.app.ui.invoice.InvoiceActivity.InvoiceSubmitCallback click = this.mClick;

        // Mask 0x5 means invoice changed or full rebind. Example: setInvoice alone leaves 0x1, and
        // 0x1 & 0x5 = 0x1, so the texts are read; setClick alone leaves 0x2, and 0x2 & 0x5 = 0, so
        // they are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (invoice != null) {
                    invoiceTitle = invoice.getInvoice_title();
                    taxpayer = invoice.getTaxpayer();
                    invoicePhone = invoice.getInvoice_phone();
                    invoiceDesc = invoice.getInvoice_desc();
                    invoiceEmail = invoice.getInvoice_email();
                }
        }
        // Only on a full rebind, since the click listener and the title string stay the same
        // between passes.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.invoiceCommit, invoiceClickListener, null);
            invoiceTitleBinding.setTitle(getRoot().getResources().getString(R.string.invoiceInfo));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceCompanyEt, invoiceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceDesEt, invoiceDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceEmailEt, invoiceEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceNumEt, taxpayer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoicePhoneEt, invoicePhone);
        }
        // Mask 0x6 covers a new callback or a full rebind; 0x1 alone gives 0x1 & 0x6 = 0 and
        // leaves the title's callback as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.invoiceTitleBinding.setClick(click);
        }
        // Runs the included binding's pending updates after its title and click were handed over
        // above.
        executeBindingsOn(invoiceTitleBinding);
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        boolean androidxDatabindingViewDataBindingSafeUnboxClick = false;
        com.torririo.app.ui.invoice.InvoiceActivity.InvoiceSubmitCallback clickCallback = mClick;
        androidxDatabindingViewDataBindingSafeUnboxClick = (clickCallback) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxClick) {
            clickCallback.submit();
        }
    }
}
