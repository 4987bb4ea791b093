/*
 * Shows the user's profile tab: a data-bound header and a five-column menu grid, both filled from
 * LiveData in a MineViewModel that is shared through the host activity. onCreate reads the
 * merchant flag from the arguments, onCreateView binds the layout, builds the grid and registers
 * observers, and onResume asks the view model to load data for a logged-in user. Taps in the
 * header and the grid go through getCurrentUser, which returns the cached user or starts a reload
 * and returns null. Screens opened for a result report back through request codes 1, 7 and 18,
 * which onActivityResult turns into view-model updates. The pendingSwitch flag ties a tap in
 * enableSwitchMode to the next corpInfo response.
 */
package com.torririo.app.ui.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.UserBean
import com.torririo.app.databinding.MineFragmentBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.business_checkin.BusinessCheckInActivity
import com.torririo.app.ui.calendar.CalendarActivity
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.app.ui.mine.collect.CollectionActivity
import com.torririo.app.ui.mine.friends.FriendsActivity
import com.torririo.app.ui.mine.myshop.MyShopActivity
import com.torririo.app.ui.mine.order.OrderStatusActivity
import com.torririo.app.ui.mine.wallet.WalletActivity
import com.torririo.app.ui.my_coupon.MyCouponActivity
import com.torririo.app.ui.notice.NoticeListActivity
import com.torririo.app.ui.payment_account.PaymentAccountActivity
import com.torririo.app.ui.rental_apply.RentalApply1Activity
import com.torririo.app.ui.rental_apply.RentalApply2Activity
import com.torririo.app.ui.rental_apply.RentalApply3Activity
import com.torririo.app.ui.rental_apply.RentalApply4Activity
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.widget.CustomGridLayoutManager
import com.torririo.app.wxapi.ShareWxFragment
import com.torririo.lib_common.utils.Utils
import app.mine.binding.MineBindings
import analytics.EventTracker
import app.chat.ChatHelper
import app.binding.ViewBindingAdapter
import app.image2.ImageLoaders
import com.luck.picture.lib.PictureSelector
import app.order3.OrderType2
import permission.PermissionUtils
import app.moments.repo.MimeTypeConfig
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import helper.SpUtils
import helper.bindFinishActivity
import helper.bindLoginOut
import helper.bindResponseEvent
import com.gyf.immersionbar.ImmersionBar

/**
 * isMerchant comes only from the arguments set by newInstance, so a fragment built with the bare
 * constructor always starts in buyer mode.
 */
class MineFragment : BaseFragment() {

    /**
     * The view model is scoped to the activity, so other fragments of the same activity see the
     * same LiveData values. It must not be read before the fragment is attached.
     */
    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(requireActivity())[MineViewModel::class.java]
    }

    /**
     * 是否为商家
     */
    private var isMerchant = false
    /**
     * Both dialogs are kept in fields only so that onDestroy can dismiss whichever of them is
     * still showing.
     */
    private var switchDialog: ConfirmDialog? = null
    private var completeShopDialog: ConfirmDialog? = null

    /**
     * Stays null until setupMineList runs, so the count observers reach it through safe calls.
     */
    private var adapter: MineAdapter? = null

    // 标识企业信息返回后是否需要跳转
    private var pendingSwitch = false

    /**
     * Reading the flag here, before onCreateView, lets the binding and the menu list pick it up
     * when they are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no stored flag, isMerchant stays false.
        arguments?.let {
            isMerchant = it.getBoolean(MineFragment.ARG_PARAM1, false)
        }
    }

    /**
     * Runs after onCreateView, so the header view exists and can be pushed below the status bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.mine_info_cl))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.mine_fragment, container, false)
        // bind can return null, so every later binding access goes through a safe call except the
        // background image load.
        val binding = DataBindingUtil.bind<MineFragmentBinding>(root)
        binding?.isMerchant = isMerchant
        binding?.clickHandler = MineClickHandler()
        // Lets LiveData used inside the layout's binding expressions update the views while this
        // fragment is active.
        binding?.lifecycleOwner = this

        setupMineList(binding)

        // Each new user value rebinds the header and then requests both the marketing shop and the
        // trading shop data. Any later userData update, such as one from onActivityResult,
        // therefore refreshes the shop info too.
        viewModel.userData.observe(viewLifecycleOwner, object : Observer<UserBean> {
            override fun onChanged(userBean: UserBean?) {
                binding?.userBean = userBean

                MineBindings.setLevelVisibility(binding?.mineVipIv, userBean?.level)
                // 加载营销店铺数据
                userBean?.let {
                    viewModel.loadMarketShopInfo(it.user_id)
                    // 加载交易店铺数据
                    viewModel.loadShopInfo()
                }
            }
        })

        // Acts only after enableSwitchMode has set pendingSwitch. The flag is cleared first, so a
        // value replayed when the view is recreated does not open the application screens again.
        // null or step 0 opens RentalApply1Activity, steps 1 to 3 open screens 2 to 4 with
        // corp_id, and step 4 only shows a toast or reopens screen 1 with the whole bean. For
        // example, step 2 opens RentalApply3Activity.
        viewModel.corpInfo.observe(viewLifecycleOwner) { bean ->
            if (pendingSwitch) {
                pendingSwitch = false
                if (bean == null || bean.step == 0) {
                    // 未认证合作企业
                    startActivity(Intent(context, RentalApply1Activity::class.java))
                    return@observe
                }

                when (bean.step) {
                    1 -> {
                        // 认证企业1步骤
                        val intent = Intent(context, RentalApply2Activity::class.java)
                        intent.putExtra("corp_id", bean.corp_id)
                        startActivity(intent)
                        return@observe
                    }

                    2 -> {
                        // 认证企业2步骤
                        val intent = Intent(context, RentalApply3Activity::class.java)
                        intent.putExtra("corp_id", bean.corp_id)
                        startActivity(intent)
                        return@observe
                    }

                    3 -> {
                        // 认证企业3步骤
                        val intent = Intent(context, RentalApply4Activity::class.java)
                        intent.putExtra("corp_id", bean.corp_id)
                        startActivity(intent)
                        return@observe
                    }

                    // At step 4, corp_status "0" only shows a toast. "1" shows a toast and also
                    // opens RentalApply1Activity with the bean. Any other status does nothing.
                    4 -> {
                        //认证完成
                        if (bean.corp_status == "0") {
                            // 审核中
                            ToastUtils.show("审核中")
                        } else if (bean.corp_status == "1") {
                            // 审核通过
                            ToastUtils.show("审核通过，目前只能修改推广信息页信息")
                            val intent = Intent(context, RentalApply1Activity::class.java)
                            intent.putExtra("corpInfo", bean)
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // A null location or a null province leaves the last city text unchanged.
        LocationLiveData.instance.observe(viewLifecycleOwner, object : Observer<AMapLocation> {
            override fun onChanged(location: AMapLocation?) {
                location?.let {
                    it.province?.let { provinceName ->
                        binding?.mineMerchantCity?.text = provinceName
                    }
                }
            }
        })

        // A null count is shown as "0" rather than an empty badge.
        viewModel.commentCount.observe(viewLifecycleOwner) { num ->
            if (num == null) {
                binding?.commentRedDot?.text = "0"
            } else {
                binding?.commentRedDot?.text = num.toString()
            }
        }

        // Null counts reach the adapter as 0. While the adapter is still null, the update is
        // dropped.
        viewModel.sellOrderCount.observe(viewLifecycleOwner) { adapter?.setOrderCount(it ?: 0) }
        viewModel.inviteCount.observe(viewLifecycleOwner) { adapter?.setInviteCount(it ?: 0) }
        // Only the first background entry is used. A null or empty list leaves the current top
        // image in place.
        viewModel.topBackgrounds.observe(viewLifecycleOwner) { list ->
            list?.firstOrNull()?.let { ImageLoaders.with(this).load(ViewBindingAdapter.getImageUrl(it.ad_code)).into(binding!!.mineTopIv) }
        }

        viewModel.bindResponseEvent(this)
        viewModel.bindFinishActivity(this)
        viewModel.bindLoginOut(this, requireActivity() as BaseActivity)

        return root
    }

    /**
     * Builds the five-span grid from MenuItem2.createItems(isMerchant), so the merchant and buyer
     * layouts get different entries.
     */
    private fun setupMineList(binding: MineFragmentBinding?) {
        binding?.also {
            // This return leaves setupMineList itself, so with no context the grid is left without
            // a layout manager or adapter.
            if (EmptyChecker.isNull(context)) return

            // 处理列表
            val recyclerView = it.mineRv
            recyclerView.layoutManager = CustomGridLayoutManager(requireContext(), 5)

            //当前顶部模块的数据集合
            val mineTopList = MineAdapter.MenuItem2.createItems(isMerchant)
            // 设置适配器
            adapter = MineAdapter(mineTopList)
            // A tap by a logged-out user opens the login screen instead of the item.
            adapter?.setOnItemClickListener(
                OnItemClickListener { _, view, position ->
                    if (LoginInfoLiveData.isLoggedIn()) {
                        // The position indexes mineTopList directly, which is valid only because
                        // the adapter was built from this same list.
                        val mineItemCreator = mineTopList[position]
                        handleMenuItemClick(mineItemCreator)
                    } else {
                        LoginActivity.start(view.context)
                    }
                })

            // 拿到每个item的间距
            val space = resources.getDimensionPixelOffset(R.dimen.dp_1)
            // The 1dp offset goes to SpaceItemDecoration, which spaces the items horizontally and
            // below.
            recyclerView.addItemDecoration(SpaceItemDecoration(space))
            recyclerView.adapter = adapter
        }
    }

    /**
     * The binding calls these handlers from the layout. Handlers that need the user go through
     * getCurrentUser, so a tap made before userData arrives only shows a toast and starts a
     * reload.
     */
    inner class MineClickHandler {

        /**
         * 预览头像
         */
        fun previewAvatar() {
            // Wraps the remote avatar URL in a single LocalMedia item and opens an external
            // preview at index 0 with downloading turned off.
            val user = getCurrentUser() ?: return
            if (EmptyChecker.isNull(context)) return

            val selectList = ArrayList<LocalMedia>()
            val localMedia = LocalMedia().apply {
                // 获取网络头像原图路径
                setPath(ViewBindingAdapter.getImageUrl(user.head_pic))
            }
            selectList.add(localMedia)

            PictureSelector.create(requireActivity())
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(-1)
                .isNotPreviewDownload(true)
                .imageEngine(MimeTypeConfig.create())
                .openExternalPreview(0, selectList)
        }

        /**
         * 打开用户信息页面
         */
        fun openUserInfo() {
            getCurrentUser()?.let { user ->
                if (EmptyChecker.isNull(context)) return

                val intent = Intent(context, UserInformationActivity::class.java)
                intent.putExtra("userBean", user)
                // Request code 7 comes back to onActivityResult. RESULT_OK with a "userBean" extra
                // replaces userData, and result code 2 reloads it from the view model.
                startActivityForResult(intent, 7)
            }
        }


        /**
         * 分享给微信
         */
        fun shareWithFriends() {
            val user = getCurrentUser() ?: return
            // The shared link carries the current user_id as its userid query value.
            ShareWxFragment.newInstance(
                "h5.plantshop.example/register?userid=" + user.user_id,
                "分享一个好的植物给你",
                "https://www.plantshop.example/"
            ).show(childFragmentManager, "ShareWxFragment")
        }

        /**
         * 打开圈子动态
         */
        fun openMoments() {
            // Passes id, avatar path and nickname, so the moments screen can show the owner
            // without loading the profile again.
            getCurrentUser()?.let { user ->
                val intent = Intent(requireContext(), MomentsDetailActivity::class.java)
                intent.putExtra("userId", user.user_id)
                intent.putExtra("headImg", user.head_pic)
                intent.putExtra("nickname", user.nickname)
                startActivity(intent)
            }
        }

        /**
         * 我的评价
         */
        fun openEvaluations() {
            if (EmptyChecker.isNull(context)) return

            val intent = Intent(context, EvaluationDetailsActivity::class.java)
            startActivity(intent)
        }

        /**
         * 联系客服
         */
        fun openCustomerService() {
            // Opens a chat with a fixed peer id, name and avatar path, not with the current user's
            // data.
            if (EmptyChecker.isNull(context)) return

            // 打开聊天界面(客服)
            ChatHelper.startChat(
                context,
                "18",
                "客服",
                "/public/upload/head_pic/20191217/a7e616bdde0bedb0ef6eeb2e0aeb8bfe.jpg"
            )
        }

        /**
         * 商家入驻
         */
        fun openCheckIn() {
            getCurrentUser()?.let { user ->
                val intent = Intent(context, BusinessCheckInActivity::class.java)
                intent.putExtra("userId", user.user_id)
                // Request code 1 is also used by the wallet. Result code 3 replaces userData from
                // the returned bean, and result code 2 clears marketShopInfo and reloads it.
                startActivityForResult(intent, 1)
            }
        }

        /**
         * 收款账户
         */
        fun openPaymentAccount() {
            if (EmptyChecker.isNull(context)) return

            startActivity(Intent(context, PaymentAccountActivity::class.java))
        }

        /**
         * 意见反馈
         */
        fun openFeedback() {
            if (EmptyChecker.isNull(context)) return

            startActivity(Intent(context, FeedbackActivity::class.java))
        }

        /**
         * 设置
         */
        fun openSettings() {
            if (EmptyChecker.isNull(context)) return

            startActivity(Intent(context, SettingActivity::class.java))
        }

        /**
         * 日 历
         */
        fun openCalendar() {
            if (EmptyChecker.isNull(context)) return

            startActivity(Intent(context, CalendarActivity::class.java))
        }

        /**
         * 启用切换模式
         */
        fun enableSwitchMode() {
            if (EmptyChecker.isNull(context)) return

            // pendingSwitch is set before the request, so the corpInfo observer knows this
            // response should start navigation. With no cached user, the flag stays unset.
            getCurrentUser()?.let { user ->
                pendingSwitch = true
                viewModel.loadCorpInfo(user.user_id)
            }
        }

        /**
         * 通知列表
         */
        fun openNotices() {
            // There is no context check here. requireContext throws instead if the fragment is
            // detached.
            val intent = Intent(requireContext(), NoticeListActivity::class.java)
            startActivity(intent)
        }

        /**
         * 切换身份
         */
        fun switchIdentity() {
            // shopInfo null triggers a load and asks the user to retry. An empty shop user_id
            // offers to complete the shop, using request code 18. shop_status "1", or already
            // being a merchant, shows the switch dialog. Any other case reports that the review is
            // pending. For example, a merchant whose shop_status is "0" still gets the switch
            // dialog.
            if (EmptyChecker.isNull(context)) return
            if (viewModel.shopInfo.value == null) {
                viewModel.loadShopInfo()
                ToastUtils.show("店铺信息获取中，请稍后再试")
                return
            }

            if (EmptyChecker.isEmptyText(viewModel.shopInfo.value?.user_id)) {
                completeShopDialog = ConfirmDialog(
                    requireContext(),
                    "",
                    "您需要完善店铺信息，审核通过后方可切换，是否去完善?",
                    "确定",
                    "取消",
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onResult(positive: Boolean) {
                            if (positive) {
                                val intent = Intent(requireContext(), ShopsAddressActivity::class.java)
                                // A RESULT_OK for code 18 makes onActivityResult clear shopInfo
                                // and reload it, so the next tap decides with fresh data.
                                startActivityForResult(intent, 18)
                            }
                        }
                    })
                completeShopDialog?.show()
            } else if (viewModel.shopInfo.value?.shop_status == "1" || isMerchant) {
                showSwitchDialog()
            } else {
                ToastUtils.show("店铺信息审核中")
            }
        }
    }

    /**
     * Returns the cached user when there is one. Otherwise it starts loadUserData, shows a wait
     * toast and returns null, so callers simply do nothing on that tap.
     */
    private fun getCurrentUser(): UserBean? {
        val user = viewModel.userData.value
        return if (user == null) {
            viewModel.loadUserData()
            ToastUtils.show("还未获取到用户信息，请稍后...")
            null
        } else {
            user
        }
    }

    /**
     * 处理菜单项点击事件
     */
    private fun handleMenuItemClick(mineItemCreator: MineAdapter.MenuItem2) {
        // The item name is matched against literal titles and the entries of merchantTitles and
        // userTitles in order. The first equal branch wins, and a name that matches nothing falls
        // to the empty else.
        getCurrentUser()?.let { user ->
            val userId = user.user_id
            when (mineItemCreator.name) {
                "我的店铺" -> {
                    // 我的店铺
                    if (EmptyChecker.isNull(context)) return

                    val intent = Intent(context, MyShopActivity::class.java)
                    intent.putExtra("userId", userId)

                    // Sends -1 when the invite count has not been loaded yet, so the shop screen
                    // can tell "unknown" apart from zero.
                    val noticeNub = viewModel.inviteCount.value ?: -1
                    intent.putExtra("noticeNub", noticeNub)
                    startActivity(intent)
                }

                MineAdapter.MenuItem2.merchantTitles[0] -> {
                    // 买入订单
                    if (EmptyChecker.isNull(context)) return

                    val intent = Intent(context, OrderStatusActivity::class.java)
                    intent.putExtra("orderType", OrderType2.ORDER_BUY.type)
                    startActivity(intent)
                }

                "卖出宝贝" -> {
                    // 卖出宝贝
                    if (EmptyChecker.isNull(context)) return

                    val intent = Intent(context, OrderStatusActivity::class.java)
                    intent.putExtra("orderType", OrderType2.ORDER_SELL.type)
                    startActivity(intent)
                }

                MineAdapter.MenuItem2.merchantTitles[1] -> {
                    // 好友
                    if (EmptyChecker.isNull(context)) return
                    startActivity(Intent(context, FriendsActivity::class.java))
                }

                MineAdapter.MenuItem2.merchantTitles[2] -> {
                    // 卡包
                    if (EmptyChecker.isNull(context)) return
                    // The click is tracked only if UserBeanLiveData already holds a user.
                    // Navigation happens either way.
                    UserBeanLiveData.instance.value?.let { userBean ->
                        EventTracker.track(
                            requireContext(),
                            "coupon_click_cid",
                            "userId",
                            userBean.user_id
                        )
                    }
                    // Started through the activity, so request code 3 returns to the activity's
                    // onActivityResult, not to this fragment's.
                    activity?.startActivityForResult(
                        Intent(context, MyCouponActivity::class.java),
                        3
                    )
                }

                MineAdapter.MenuItem2.merchantTitles[3] -> {
                    // 地址管理
                    if (EmptyChecker.isNull(context)) return

                    val intent = Intent(context, AddressActivity::class.java)
                    intent.putExtra("noShowQuickSelectAddress", true)
                    intent.putExtra("showMyShopInfo", true) // 显示我店信息
                    startActivity(intent)
                }

                MineAdapter.MenuItem2.merchantTitles[4] -> {
                    // 我的收藏
                    if (EmptyChecker.isNull(context)) return

                    val intent = Intent(context, CollectionActivity::class.java)
                    intent.putExtra("userId", userId)
                    startActivity(intent)
                }

                // The wallet gets the whole user bean and shares request code 1 with the check-in
                // screen, so their results are handled by the same branches.
                MineAdapter.MenuItem2.userTitles[4] -> {
                    // 我的钱包
                    if (EmptyChecker.isNull(context)) return
                    val intent = Intent(context, WalletActivity::class.java)
                    intent.putExtra("userBean", user)
                    // 启动具有结果的 Intent
                    startActivityForResult(intent, 1)
                }

                else -> {}
            }
        }
    }

    /**
     * Results are told apart only by the request and result code pairs. For example, code 7 with
     * RESULT_OK replaces the user, while code 7 with result 2 refetches it. Pairs that are not
     * listed are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // A missing extra sets userData to null. Later taps then go through
                // getCurrentUser's reload path.
                viewModel.userData.value = it.getParcelableExtra("userBean")
            }
        } else if (requestCode == 1 && resultCode == 3) {
            data?.let {
                viewModel.userData.value = it.getParcelableExtra("userBean")
            }
        } else if (requestCode == 7 && resultCode == 2) {
            viewModel.loadUserData()
        } else if (requestCode == 1 && resultCode == 2) {
            // Clearing marketShopInfo first means the stale shop is not kept while the new request
            // for the current user runs.
            viewModel.marketShopInfo.value = null
            getCurrentUser()?.let { viewModel.loadMarketShopInfo(it.user_id) }
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            viewModel.shopInfo.value = null
            viewModel.loadShopInfo()
        }
    }

    /**
     * The message names the current role and the opposite one. On confirm, isMerchant is saved in
     * its pre-switch value under "merchantType", and the host activity is replaced by the other
     * role's main screen. Cancel only dismisses the dialog.
     */
    private fun showSwitchDialog() {
        switchDialog = ConfirmDialog(
            activity, "", "当前身份" + (if (isMerchant) "商家" else "买家")
                    + "，是否切换成" + (if (isMerchant) "买家" else "商家"), "确认", "取消",
            object : ConfirmDialog.ConfirmCallback {
                override fun onResult(positive: Boolean) {
                    if (positive) {
                        val spUtils = SpUtils(requireContext(), "merchantType")
                        spUtils.put("merchantType", isMerchant)
                        if (isMerchant) {
                            startActivity(Intent(context, MainActivity::class.java))
                            activity?.finish()
                        } else {
                            startActivity(Intent(context, SellerMainActivity::class.java))
                            activity?.finish()
                        }
                    } else {
                        switchDialog?.dismiss()
                    }
                }
            })
        switchDialog?.show()
    }

    /**
     * Dismissing here keeps a dialog from outliving the fragment that created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        switchDialog?.dismiss()
        completeShopDialog?.dismiss()
    }

    /**
     * The item at adapter position 0 gets no left gap, and every other item gets space on the
     * left. Every item gets space below. With space = 3, item 0 gets (0,0,0,3) and item 1 gets
     * (3,0,0,3) as left, top, right, bottom. Only position 0 is treated as a row start, even in a
     * five-span grid.
     */
    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
            } else {
                outRect.left = space
            }
            outRect.top = 0
            outRect.bottom = space
            outRect.right = 0
        }
    }

    fun dialPhone(phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Handles only request code 6. A grant dials the fixed number. A denial is handled in one of
     * two ways, depending on whether a rationale may still be shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (6 == requestCode) {
            // 请求被中断时结果为空
            if (grantResults.isEmpty()) return
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A false result after a denial means the system will not show the request again,
                // so the user is sent to the app settings instead of being asked again.
                val hasPermission =
                    PermissionUtils.shouldShowRationale(requireActivity(), permissions[0])
                if (!hasPermission) {
                    ToastUtils.showToast(
                        Utils.getApp(),
                        "您已经拒绝使用拨打电话权限，请您前往设置-应用管理中允许拨打电话权限"
                    )
                    Logger.log(simpleName2, "neverAskAgainList")
                } else {
                    if (EmptyChecker.isNull(context)) return

                    AlertDialog.Builder(requireContext())
                        .setMessage("缺少电话权限将无法替您拨打电话，是否继续")
                        .setTitle("温馨提示")
                        .setPositiveButton("开启权限") { _, _ ->
                            requestPermissions(
                                arrayOf(permissions[0]),
                                6
                            )
                        }
                        .setNegativeButton("继续", DismissClickListener)
                        .show()
                }
            } else {
                dialPhone("(000)55501234")
            }
        }
    }

    /** The logged-in user's data, counts and menu are loaded each time the tab shows. */
    override fun onResume() {
        super.onResume()
        // With no logged-in user nothing is loaded, and the views keep whatever was last bound.
        if (!LoginInfoLiveData.isLoggedIn()) return
        viewModel.loadUserData()
        viewModel.loadCounts()
        viewModel.loadCommentCount()
        viewModel.loadNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        private const val ARG_PARAM1 = "ARG_PARAM1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param merchantType parameter 1.
         * @return A new instance of fragment MineFragment.
         */
        fun newInstance(merchantType: Boolean = false) =
            MineFragment().apply {
                // The flag goes into the arguments, which Android restores when the fragment is
                // recreated, so onCreate reads it back either way.
                arguments = Bundle().apply {
                    putBoolean(ARG_PARAM1, merchantType)
                }
            }
    }

    /**
     * Stateless, so one object can serve as the dismiss action for every dialog that uses it.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
