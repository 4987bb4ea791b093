/*
 * Shows one user's shopping-cart items in a full-width dialog pinned to the top of the screen. The
 * user id and the dialog height travel from newInstance through the arguments into onCreate, and
 * onActivityCreated then sizes the window. onCreateView slides the bottom panel in and wires
 * clear-all and tap-to-dismiss. setupList observes the loading flag and the user's paged cart
 * query, and dismisses the dialog once that list is empty. ItemClickHandler turns plus, minus and
 * typed quantities into saveCart or deleteItem calls on a view model shared with the host
 * activity, publishes the edited item through selectedItem and sets result code 3 on the activity.
 */
package com.torririo.app.ui.shops

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import app.binding.setOnClickWithDebouncing
import app.cart.CartRepositoryProvider
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import app.image2.ImageLoaders as GlideApp
import app.common.support.Logger
import app.common.support.ToastUtils
import com.gyf.immersionbar.ImmersionBar

class MerchantShopsFragment : BaseDialogFragment() {
    /**
     * Cleared in onDestroy; indexOfItem searches it by id.
     */
    var cartItems : ArrayList<ShoppingCartBean> = ArrayList()
    var spaceView: View? = null
    var bottomContainer: LinearLayout? = null
    var adapter: MerchantShopsFragmentAdapter? = null
    /**
     * While true, the next quantity edit also calls notifyItemChanged on its row and then clears
     * this flag, so only the first edit in this fragment's lifetime does so. Later edits reach the
     * adapter only through submitList in setupList's observer.
     */
    var shouldNotify: Boolean = true
    /**
     * Set to the screen width in pixels in onActivityCreated.
     */
    var popupWidth = 0
    /**
     * Height passed to newInstance; stays 0 if the argument is missing, because getInt defaults to
     * 0.
     */
    var popupHeight = 0
    private var userId: String? = null
    /**
     * Scoped to the activity, so every caller using this activity's ViewModelProvider gets the
     * same instance, including its selectedItem and deleteAllResult.
     */
    private val viewModel: ShoppingCartViewModel by lazy {
        ViewModelProvider(requireActivity(), ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity()))).get(
                ShoppingCartViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE); //去掉标题内容
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
            popupHeight = it.getInt(ARG_PARAM2)
        }
       // setStyle has to run before the dialog is built, which is why it sits in onCreate.
       setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.DialogFullScreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this).init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Without a dialog window there is nothing to size, so the method returns at once.
        val window: Window? = dialog?.window ?: return

        super.onActivityCreated(savedInstanceState)
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay. getMetrics(dm)
           window.setGravity(Gravity.TOP);

        val lp =window. attributes
        // Assigning with = replaces every existing flag with this one. A non-focusable window
        // takes no key input focus, and touches outside it pass to the windows behind.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window.setAttributes(lp)
        popupWidth= dm.widthPixels
        // 设置dialog宽度为屏幕的宽度
        window!!.setLayout(popupWidth, popupHeight)
    }

    /**
     * 获取屏幕的宽高（像素）
     */
    fun getScreenSize(window: Window?): Array<Int?>? {
        // Returns [width, height] in pixels, or null for a null window. On API 19 and up the real
        // metrics include the system bar areas.
        if (window == null) return null
        val result = arrayOfNulls<Int>(2)
        val dm = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 19) {
            window.windowManager.defaultDisplay.getRealMetrics(dm)
        } else {
            window.windowManager.defaultDisplay.getMetrics(dm)
        }
        result[0] = dm.widthPixels
        result[1] = dm.heightPixels
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_merchant_shops, container, false)
        // Stays hidden until the slide-in animation below ends.
        spaceView=v.findViewById(R.id.merchant_shops_space)
        var delectTv =v.findViewById<TextView>(R.id.merchant_shops_clear_all)
        // Debounced so a double tap sends one request. A successful delete comes back through the
        // deleteAllResult observer, which reloads the carts.
        delectTv.setOnClickWithDebouncing(View.OnClickListener {
         viewModel.deleteAllBySeller(userId)
        },true)
         bottomContainer = v.findViewById (R.id.merchant_shops_bottom_container)

        if(bottomContainer!=null){
            // Moves the panel from 800 pixels below its place up to its laid-out position over 300
            // ms.
            val animator = ObjectAnimator.ofFloat(bottomContainer, "translationY", 800f, 0f)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) { }
                override fun onAnimationEnd(animation: Animator?) { spaceView?. setVisibility( View.VISIBLE) }
                override fun onAnimationCancel(animation: Animator?)   { }
                override fun onAnimationRepeat(animation: Animator?)   { }
            })
            animator.duration = 300
            animator.start()
        }

        var rv = v.findViewById<RecyclerView>(R.id.merchant_shops_rv)

        var container  = v.findViewById<ConstraintLayout>(R.id.merchantShops_container)
        // A tap on the outer container closes the dialog.
        container?.setOnClickListener {
           dismiss()
        }

        setupList(rv)
        // 订阅删除结果，若成功则刷新列表
        viewModel.deleteAllResult.observe(viewLifecycleOwner, Observer { success ->
            if (success == true) {
                // Resetting to false re-arms the observer, so the next successful clear-all is
                // seen as a new change.
                viewModel.deleteAllResult.value = false
                viewModel.loadCarts(isShowProcess = false)
            }
        })
        return v
    }

    /**
     * Binds the progress indicator to the view model's loading flag and feeds the user's paged
     * cart items into a new adapter. The list is closed once the query reports zero items.
     */
    private fun setupList(rv: RecyclerView) {
        // 根据 loading 状态显示/隐藏进度
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) {
                showProgress()
            } else {
                dismissProgress()
            }
        })

        val glide = GlideApp.with(this)
        adapter = MerchantShopsFragmentAdapter(glide)

        // No item animator, so rows are not animated when quantities change.
        rv.setItemAnimator(null)

        var userid = userId
        // With a null user id the query is never made and the adapter never gets a list.
        if (userid != null) {
            viewModel.queryCartPagesByUser(userid)
                .observe(viewLifecycleOwner, Observer { pagedLiveData ->
                    Logger.print("getUserShoppingCart 变化")
                    adapter?.submitList(pagedLiveData)
                    if (pagedLiveData != null) {
                            // An empty result, for example after the last item is deleted, closes
                            // the dialog.
                            if(pagedLiveData.size==0){
                                dismiss()
                            }

                    }
                })
        }


        adapter?.setItemListener(ItemClickHandler(this@MerchantShopsFragment))

        rv.layoutManager = CustomLayoutManager(requireContext())
        rv.adapter = adapter
    }

    /**
     * Linear search by id; returns -1 when no item matches.
     */
    private fun indexOfItem(id: Int): Int {
        for (i in cartItems.indices) {
            if (cartItems[i].id == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Publishes the edited item to the shared view model, where other observers of selectedItem
     * can see it.
     */
    private fun selectItem(item: ShoppingCartBean?) {
        viewModel.selectedItem.value = item

    }


    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        cartItems.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /** @param height fragment高度 */
        @JvmStatic
        fun newInstance(param1: String?, height: Int): MerchantShopsFragment {
            val fragment = MerchantShopsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putInt(ARG_PARAM2, height)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Reacts to the plus, minus and quantity-text views of a row. The bean is changed in place
     * before it is saved or deleted through the fragment's view model.
     */
    class ItemClickHandler(private val fragment: MerchantShopsFragment) :
        MerchantShopsFragmentAdapter.OnItemClickListener2 {
        override fun onItemClick(view: View?, position: Int, data: ShoppingCartBean?) {
            // A null bean means there is no row data, so the click does nothing.
            data?.let { item ->
                when (view?.id) {
                    R.id.item_shop_list_add -> {
                        val current = item.goods_num
                        val total = item.store_count
                        // With goods_num 4 and store_count 5, the count becomes 5. Pressing plus
                        // again at 5 shows the toast and changes nothing.
                        if (current >= total) {
                            ToastUtils.showToast(fragment.mContext, "不能再多了！")
                        } else {
                            val newCount = current + 1
                            item.goods_num = newCount
                            Logger.printTag("shopping_cart", "当前数量：$newCount")
                            if (fragment.shouldNotify) {
                                fragment.adapter?.notifyItemChanged(position)
                                fragment.shouldNotify = false
                            }
                            fragment.viewModel.saveCart(item)
                            fragment.selectItem(item)
                            // Result code 3 is set after every change that is saved or deleted.
                            fragment.requireActivity().setResult(3)
                        }
                    }
                    R.id.item_shop_list_subtract -> {
                        val current = item.goods_num
                        val newCount = current - 1
                        // At 1 the item becomes 0 and is deleted. At 3 it drops to 2 and is saved.
                        if (current <= 1) {
                            item.goods_num = 0
                            fragment.selectItem(item)
                            fragment.viewModel.deleteItem(item)
                            fragment.requireActivity().setResult(3)
                        } else {
                            Logger.printTag("shopping_cart", "当前数量：$newCount")
                            item.goods_num = newCount
                            if (fragment.shouldNotify) {
                                fragment.adapter?.notifyItemChanged(position)
                                fragment.shouldNotify = false
                            }
                            fragment.viewModel.saveCart(item)
                            fragment.selectItem(item)
                            fragment.requireActivity().setResult(3)
                        }
                    }
                    // Opens a numeric input dialog prefilled with the current count, with the
                    // cursor placed after the last digit.
                    R.id.item_shop_list_cart_nub -> {
                        // 创建输入对话框
                        val dialog = QMUIDialog.EditTextDialogBuilder(fragment.requireContext())
                            .setPlaceholder("请输入你的内容").setDefaultText(item.goods_num.toString())
                            .setInputType(
                                android.text.InputType.TYPE_CLASS_NUMBER
                            ).addAction("取消", CancelListener)
                            .addAction("确认", QuantityConfirmListener(item, data, this, view, position, data))
                            .create()
                        // 设置光标位置
                        dialog.findViewById<EditText?>(R.id.qmui_dialog_edit_input)
                            ?.setSelection(item.goods_num.toString().length)
                        dialog.showWithImmersiveCheck()
                    }
                    else -> NullPointerException()
                }
            }
        }

        /** 取消按钮点击监听器 */
        private object CancelListener : QMUIDialogAction.ActionListener {
            /**
             * Closes the dialog and leaves the item untouched.
             */
            override fun onClick(dialog: QMUIDialog, index: Int) {
                dialog.dismiss()
            }
        }

        /** 确认按钮点击监听器 */
        private class QuantityConfirmListener(
            private val item: ShoppingCartBean,
            private val data: ShoppingCartBean,
            private val handler: ItemClickHandler,
            private val view: View?,
            private val position: Int,
            private val data2: ShoppingCartBean
        ) : QMUIDialogAction.ActionListener {
            /**
             * item, data and data2 are all the same bean passed in by onItemClick, so reading
             * item.goods_num and writing data.goods_num touch one object.
             */
            override fun onClick(dialog: QMUIDialog, index: Int) {
                val text = dialog.findViewById<EditText?>(R.id.qmui_dialog_edit_input)
                // Empty or non-numeric text, or a number too large for an Int, makes toIntOrNull
                // return null, which becomes 0.
                var count = text?.text?.toString()?.toIntOrNull() ?: 0
                dialog.dismiss()
                val current = item.goods_num
                val total = item.store_count
                when {
                    // Entering 0 for an item whose count is 2 deletes it, the same as pressing
                    // minus down to zero.
                    count == 0 && current != 0 -> {
                        // 清空购物车项
                        data.goods_num = 0
                        handler.fragment.selectItem(data)
                        handler.fragment.viewModel.deleteItem(data)
                        handler.fragment.requireActivity().setResult(3)
                    }
                    // Entering 0 for an item already at 0, or any count when the current count is
                    // 0, changes nothing.
                    count == 0 || current == 0 -> {
                        // 不处理
                    }
                    else -> {
                        // 确保数量不超过库存
                        if (count > total) {
                            // Entering 8 with store_count 5 shows the message and saves 5.
                            ToastUtils.showMessage("最大数量不能超过" + total)
                            count = total
                        }
                        data.goods_num = count
                        Logger.printTag("shopping_cart", "当前数量：$count")
                        if (handler.fragment.shouldNotify) {
                            handler.fragment.adapter?.notifyItemChanged(position)
                            handler.fragment.shouldNotify = false
                        }
                        handler.fragment.viewModel.saveCart(data)
                        handler.fragment.selectItem(data)
                        handler.fragment.requireActivity().setResult(3)
                    }
                }
            }
        }
    }
}
