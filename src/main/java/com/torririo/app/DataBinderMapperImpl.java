/*
 * Resolves a data-binding root view to its generated binding object, and a layout tag to its
 * layout resource id, for 113 layouts: 112 from this app's resources and one from the zxinglibrary
 * module. Both lookups are keyed by the tag string on the layout's root view, such as
 * "layout/activity_main_0". getLayoutId reads the static TAG_TO_LAYOUT table, while getDataBinder
 * switches over the same strings and builds the matching BindingImpl. The table is filled once
 * during class initialization and only read after that, so the lookups share no changing state.
 * Null or unknown tags give 0 or null instead of an exception, and collectDependencies returns one
 * more mapper for the runtime to consult.
 */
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
    /**
     * Tag-to-layout table used only by getLayoutId. It is filled by the static block when the
     * class is initialized and never written again, so reads need no locking. Its keys are exactly
     * the case labels of getDataBinder's switch, in the same order. A layout added to one place
     * but not the other would resolve to a layout id with no binding, or to a binding whose layout
     * id reads as 0.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    static {
        // Each key is "layout/" plus the layout file name plus "_0", and it must equal the root
        // view's tag character for character. For example, the tag "layout/activity_about_us_0"
        // looks up to R.layout.activity_about_us.
        TAG_TO_LAYOUT.put("layout/activity_about_us_0", R.layout.activity_about_us);
        TAG_TO_LAYOUT.put("layout/activity_add_address_0", R.layout.activity_add_address);
        TAG_TO_LAYOUT.put("layout/activity_address_0", R.layout.activity_address);
        TAG_TO_LAYOUT.put("layout/activity_apply_refund_0", R.layout.activity_apply_refund);
        TAG_TO_LAYOUT.put("layout/activity_bind_0", R.layout.activity_bind);
        TAG_TO_LAYOUT.put("layout/activity_bind_payment_account_0", R.layout.activity_bind_payment_account);
        TAG_TO_LAYOUT.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
        TAG_TO_LAYOUT.put("layout/activity_business_check_in_0", R.layout.activity_business_check_in);
        TAG_TO_LAYOUT.put("layout/activity_business_check_in_audit_0", R.layout.activity_business_check_in_audit);
        TAG_TO_LAYOUT.put("layout/activity_business_check_in_feedback_0", R.layout.activity_business_check_in_feedback);
        TAG_TO_LAYOUT.put("layout/activity_business_check_in_pass_0", R.layout.activity_business_check_in_pass);
        TAG_TO_LAYOUT.put("layout/activity_business_status_0", R.layout.activity_business_status);
        TAG_TO_LAYOUT.put("layout/activity_calendar_0", R.layout.activity_calendar);
        // This entry takes its id from the zxinglibrary module's R class, not from this app's R.
        // Its binding class in the switch also lives in that module's databinding package, so both
        // sides have to name the same module.
        TAG_TO_LAYOUT.put("layout/activity_capture_new_0", com.yzq.zxinglibrary.R.layout.activity_capture_new);
        TAG_TO_LAYOUT.put("layout/activity_category_list_0", R.layout.activity_category_list);
        TAG_TO_LAYOUT.put("layout/activity_collect_0", R.layout.activity_collect);
        TAG_TO_LAYOUT.put("layout/activity_comment_likes_0", R.layout.activity_comment_likes);
        TAG_TO_LAYOUT.put("layout/activity_company_pay_finish_0", R.layout.activity_company_pay_finish);
        TAG_TO_LAYOUT.put("layout/activity_complaint_merchant_0", R.layout.activity_complaint_merchant);
        TAG_TO_LAYOUT.put("layout/activity_evaluation_details_0", R.layout.activity_evaluation_details);
        // The key keeps the layout file's own spelling ("evalution"). Lookups are exact string
        // matches, so correcting the spelling here alone would stop this layout from resolving.
        TAG_TO_LAYOUT.put("layout/activity_evalution_list_0", R.layout.activity_evalution_list);
        TAG_TO_LAYOUT.put("layout/activity_evalution_second_list_0", R.layout.activity_evalution_second_list);
        TAG_TO_LAYOUT.put("layout/activity_feedback_0", R.layout.activity_feedback);
        TAG_TO_LAYOUT.put("layout/activity_friend_and_follow_0", R.layout.activity_friend_and_follow);
        TAG_TO_LAYOUT.put("layout/activity_friends_0", R.layout.activity_friends);
        TAG_TO_LAYOUT.put("layout/activity_get_coupon_0", R.layout.activity_get_coupon);
        TAG_TO_LAYOUT.put("layout/activity_goods_details_0", R.layout.activity_goods_details);
        TAG_TO_LAYOUT.put("layout/activity_goods_evaluation_0", R.layout.activity_goods_evaluation);
        TAG_TO_LAYOUT.put("layout/activity_home_category_0", R.layout.activity_home_category);
        TAG_TO_LAYOUT.put("layout/activity_home_category_new_0", R.layout.activity_home_category_new);
        TAG_TO_LAYOUT.put("layout/activity_home_category_shops_0", R.layout.activity_home_category_shops);
        TAG_TO_LAYOUT.put("layout/activity_invitation_0", R.layout.activity_invitation);
        TAG_TO_LAYOUT.put("layout/activity_invoice_0", R.layout.activity_invoice);
        TAG_TO_LAYOUT.put("layout/activity_login_0", R.layout.activity_login);
        TAG_TO_LAYOUT.put("layout/activity_login_by_password_0", R.layout.activity_login_by_password);
        TAG_TO_LAYOUT.put("layout/activity_login_new_0", R.layout.activity_login_new);
        TAG_TO_LAYOUT.put("layout/activity_main_0", R.layout.activity_main);
        TAG_TO_LAYOUT.put("layout/activity_map_0", R.layout.activity_map);
        TAG_TO_LAYOUT.put("layout/activity_market_details_0", R.layout.activity_market_details);
        TAG_TO_LAYOUT.put("layout/activity_market_list_0", R.layout.activity_market_list);
        TAG_TO_LAYOUT.put("layout/activity_moments_lable_0", R.layout.activity_moments_lable);
        TAG_TO_LAYOUT.put("layout/activity_momentslabel_new_0", R.layout.activity_momentslabel_new);
        TAG_TO_LAYOUT.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
        // "activity_my_coupon2_0" and "activity_my_coupon_0" are separate keys. HashMap matches
        // whole strings, so neither tag can fall through to the other's layout.
        TAG_TO_LAYOUT.put("layout/activity_my_coupon2_0", R.layout.activity_my_coupon2);
        TAG_TO_LAYOUT.put("layout/activity_my_qr_code_0", R.layout.activity_my_qr_code);
        TAG_TO_LAYOUT.put("layout/activity_my_shop_0", R.layout.activity_my_shop);
        TAG_TO_LAYOUT.put("layout/activity_notice_detail_0", R.layout.activity_notice_detail);
        TAG_TO_LAYOUT.put("layout/activity_notice_list_0", R.layout.activity_notice_list);
        TAG_TO_LAYOUT.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
        TAG_TO_LAYOUT.put("layout/activity_order_note_0", R.layout.activity_order_note);
        TAG_TO_LAYOUT.put("layout/activity_orders_0", R.layout.activity_orders);
        TAG_TO_LAYOUT.put("layout/activity_orders_center_0", R.layout.activity_orders_center);
        TAG_TO_LAYOUT.put("layout/activity_payment_account_0", R.layout.activity_payment_account);
        TAG_TO_LAYOUT.put("layout/activity_picture_show_0", R.layout.activity_picture_show);
        TAG_TO_LAYOUT.put("layout/activity_plant_rental_0", R.layout.activity_plant_rental);
        TAG_TO_LAYOUT.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
        TAG_TO_LAYOUT.put("layout/activity_register_0", R.layout.activity_register);
        TAG_TO_LAYOUT.put("layout/activity_release_0", R.layout.activity_release);
        TAG_TO_LAYOUT.put("layout/activity_release_item_0", R.layout.activity_release_item);
        TAG_TO_LAYOUT.put("layout/activity_release_new_0", R.layout.activity_release_new);
        TAG_TO_LAYOUT.put("layout/activity_rental_apply_0", R.layout.activity_rental_apply);
        // The numbered rental-apply layouts (1 to 4) are four independent keys next to the
        // unnumbered one. Each maps to its own resource id, and no numeric order is implied by the
        // lookup.
        TAG_TO_LAYOUT.put("layout/activity_rental_apply1_0", R.layout.activity_rental_apply1);
        TAG_TO_LAYOUT.put("layout/activity_rental_apply2_0", R.layout.activity_rental_apply2);
        TAG_TO_LAYOUT.put("layout/activity_rental_apply3_0", R.layout.activity_rental_apply3);
        TAG_TO_LAYOUT.put("layout/activity_rental_apply4_0", R.layout.activity_rental_apply4);
        TAG_TO_LAYOUT.put("layout/activity_rental_convoy_0", R.layout.activity_rental_convoy);
        TAG_TO_LAYOUT.put("layout/activity_seller_main_0", R.layout.activity_seller_main);
        TAG_TO_LAYOUT.put("layout/activity_service_0", R.layout.activity_service);
        TAG_TO_LAYOUT.put("layout/activity_setting_0", R.layout.activity_setting);
        TAG_TO_LAYOUT.put("layout/activity_shop_address_0", R.layout.activity_shop_address);
        TAG_TO_LAYOUT.put("layout/activity_shops_0", R.layout.activity_shops);
        TAG_TO_LAYOUT.put("layout/activity_shops_search_0", R.layout.activity_shops_search);
        TAG_TO_LAYOUT.put("layout/activity_start_0", R.layout.activity_start);
        TAG_TO_LAYOUT.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
        TAG_TO_LAYOUT.put("layout/activity_user_information_0", R.layout.activity_user_information);
        TAG_TO_LAYOUT.put("layout/activity_verification_code_0", R.layout.activity_verification_code);
        TAG_TO_LAYOUT.put("layout/activity_wallet_0", R.layout.activity_wallet);
        TAG_TO_LAYOUT.put("layout/activity_web_0", R.layout.activity_web);
        TAG_TO_LAYOUT.put("layout/activity_withdraw_money_0", R.layout.activity_withdraw_money);
        // Shared title-bar layouts are registered like any screen layout, so a binding can be
        // resolved for them when they are inflated through data binding.
        TAG_TO_LAYOUT.put("layout/base_title_bind_layout_0", R.layout.base_title_bind_layout);
        TAG_TO_LAYOUT.put("layout/base_title_bind_no_line_layout_0", R.layout.base_title_bind_no_line_layout);
        TAG_TO_LAYOUT.put("layout/fragment_details_goods_0", R.layout.fragment_details_goods);
        TAG_TO_LAYOUT.put("layout/fragment_details_goods_at_shop_0", R.layout.fragment_details_goods_at_shop);
        TAG_TO_LAYOUT.put("layout/fragment_merchandise_attribute_dialog_0", R.layout.fragment_merchandise_attribute_dialog);
        TAG_TO_LAYOUT.put("layout/fragment_normal_0", R.layout.fragment_normal);
        TAG_TO_LAYOUT.put("layout/fragment_payment_type_0", R.layout.fragment_payment_type);
        TAG_TO_LAYOUT.put("layout/fragment_share_wx_0", R.layout.fragment_share_wx);
        TAG_TO_LAYOUT.put("layout/fragment_share_wx_new_0", R.layout.fragment_share_wx_new);
        TAG_TO_LAYOUT.put("layout/fragment_shops_detail_0", R.layout.fragment_shops_detail);
        TAG_TO_LAYOUT.put("layout/fragment_shops_new_0", R.layout.fragment_shops_new);
        TAG_TO_LAYOUT.put("layout/fragment_update_0", R.layout.fragment_update);
        TAG_TO_LAYOUT.put("layout/fragment_withdraw_alert_0", R.layout.fragment_withdraw_alert);
        // The key is the layout file name as it stands ("home_fragment", not "fragment_home"), so
        // no naming pattern can be assumed when adding entries.
        TAG_TO_LAYOUT.put("layout/home_fragment_0", R.layout.home_fragment);
        TAG_TO_LAYOUT.put("layout/item_circle_friends_layout_0", R.layout.item_circle_friends_layout);
        TAG_TO_LAYOUT.put("layout/item_detail_second_comment_layout_0", R.layout.item_detail_second_comment_layout);
        TAG_TO_LAYOUT.put("layout/item_detail_second_comment_new_layout_0", R.layout.item_detail_second_comment_new_layout);
        TAG_TO_LAYOUT.put("layout/item_good_detail_shop_title_layout_0", R.layout.item_good_detail_shop_title_layout);
        TAG_TO_LAYOUT.put("layout/item_goods_detail_layout_0", R.layout.item_goods_detail_layout);
        TAG_TO_LAYOUT.put("layout/item_home_rv_layout_new_0", R.layout.item_home_rv_layout_new);
        TAG_TO_LAYOUT.put("layout/item_home_toolbar_layout_0", R.layout.item_home_toolbar_layout);
        TAG_TO_LAYOUT.put("layout/item_label_list_layout_0", R.layout.item_label_list_layout);
        TAG_TO_LAYOUT.put("layout/item_message_notice_layout_0", R.layout.item_message_notice_layout);
        TAG_TO_LAYOUT.put("layout/item_moments_comment_layout_0", R.layout.item_moments_comment_layout);
        TAG_TO_LAYOUT.put("layout/item_rental_layout_0", R.layout.item_rental_layout);
        TAG_TO_LAYOUT.put("layout/item_rental_top_layout_0", R.layout.item_rental_top_layout);
        TAG_TO_LAYOUT.put("layout/item_shop_address_layout_0", R.layout.item_shop_address_layout);
        TAG_TO_LAYOUT.put("layout/item_shop_list_layout_0", R.layout.item_shop_list_layout);
        TAG_TO_LAYOUT.put("layout/item_shops_details_recommend_layout_0", R.layout.item_shops_details_recommend_layout);
        TAG_TO_LAYOUT.put("layout/message_fragment_0", R.layout.message_fragment);
        TAG_TO_LAYOUT.put("layout/mine_fragment_0", R.layout.mine_fragment);
        TAG_TO_LAYOUT.put("layout/shopping_cart_fragment_0", R.layout.shopping_cart_fragment);
        TAG_TO_LAYOUT.put("layout/shopping_cart_fragment_diff_0", R.layout.shopping_cart_fragment_diff);
        // Last table entry. A new binding layout needs a put here and a matching case in
        // getDataBinder, or the two lookups disagree for it.
        TAG_TO_LAYOUT.put("layout/shopping_cart_fragment_new_0", R.layout.shopping_cart_fragment_new);
    }

    /**
     * Builds the binding for a single root view. The binding class is chosen only from the view's
     * tag string; the layoutId argument is not read. It returns a new BindingImpl for a known tag
     * and null for a missing or unknown one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag on the inflated root is the only input used to pick a binding class, so a root
        // whose tag was replaced by app code will not resolve.
        Object tag = view.getTag();
        // This check must come before the switch, because a Java switch on a null String throws
        // NullPointerException. With it, an untagged root gives null instead.
        if (tag == null) {
            return null;
        }
        // A non-null tag is first converted with String.valueOf, which calls toString, so a
        // non-String tag is matched by its text. A String switch compares hashCode and then
        // equals, so only exact matches select a case.
        switch (String.valueOf(tag)) {
            // Every case builds a new binding from the component and root view on each call.
            // Nothing is cached, so calling this twice on the same view creates two binding
            // objects.
            case "layout/activity_about_us_0":
                return new com.torririo.app.databinding.ActivityAboutUsBindingImpl(component, view);
            case "layout/activity_add_address_0":
                return new com.torririo.app.databinding.ActivityAddAddressBindingImpl(component, view);
            case "layout/activity_address_0":
                return new com.torririo.app.databinding.ActivityAddressBindingImpl(component, view);
            case "layout/activity_apply_refund_0":
                return new com.torririo.app.databinding.ActivityApplyRefundBindingImpl(component, view);
            case "layout/activity_bind_0":
                return new com.torririo.app.databinding.ActivityBindBindingImpl(component, view);
            case "layout/activity_bind_payment_account_0":
                return new com.torririo.app.databinding.ActivityBindPaymentAccountBindingImpl(component, view);
            case "layout/activity_bind_phone_0":
                return new com.torririo.app.databinding.ActivityBindPhoneBindingImpl(component, view);
            case "layout/activity_business_check_in_0":
                return new com.torririo.app.databinding.ActivityBusinessCheckInBindingImpl(component, view);
            case "layout/activity_business_check_in_audit_0":
                return new com.torririo.app.databinding.ActivityBusinessCheckInAuditBindingImpl(component, view);
            case "layout/activity_business_check_in_feedback_0":
                return new com.torririo.app.databinding.ActivityBusinessCheckInFeedbackBindingImpl(component, view);
            case "layout/activity_business_check_in_pass_0":
                return new com.torririo.app.databinding.ActivityBusinessCheckInPassBindingImpl(component, view);
            case "layout/activity_business_status_0":
                return new com.torririo.app.databinding.ActivityBusinessStatusBindingImpl(component, view);
            case "layout/activity_calendar_0":
                return new com.torririo.app.databinding.ActivityCalendarBindingImpl(component, view);
            // The only case whose binding class lives outside com.torririo.app.databinding. It
            // pairs with the zxinglibrary layout id in the table.
            case "layout/activity_capture_new_0":
                return new com.yzq.zxinglibrary.databinding.ActivityCaptureNewBindingImpl(component, view);
            case "layout/activity_category_list_0":
                return new com.torririo.app.databinding.ActivityCategoryListBindingImpl(component, view);
            case "layout/activity_collect_0":
                return new com.torririo.app.databinding.ActivityCollectBindingImpl(component, view);
            case "layout/activity_comment_likes_0":
                return new com.torririo.app.databinding.ActivityCommentLikesBindingImpl(component, view);
            case "layout/activity_company_pay_finish_0":
                return new com.torririo.app.databinding.ActivityCompanyPayFinishBindingImpl(component, view);
            case "layout/activity_complaint_merchant_0":
                return new com.torririo.app.databinding.ActivityComplaintMerchantBindingImpl(component, view);
            case "layout/activity_evaluation_details_0":
                return new com.torririo.app.databinding.ActivityEvaluationDetailsBindingImpl(component, view);
            // The spelling "evalution" matches both the table key and the generated class name
            // ActivityEvalutionListBindingImpl, so all three must change together.
            case "layout/activity_evalution_list_0":
                return new com.torririo.app.databinding.ActivityEvalutionListBindingImpl(component, view);
            case "layout/activity_evalution_second_list_0":
                return new com.torririo.app.databinding.ActivityEvalutionSecondListBindingImpl(component, view);
            case "layout/activity_feedback_0":
                return new com.torririo.app.databinding.ActivityFeedbackBindingImpl(component, view);
            case "layout/activity_friend_and_follow_0":
                return new com.torririo.app.databinding.ActivityFriendAndFollowBindingImpl(component, view);
            case "layout/activity_friends_0":
                return new com.torririo.app.databinding.ActivityFriendsBindingImpl(component, view);
            case "layout/activity_get_coupon_0":
                return new com.torririo.app.databinding.ActivityGetCouponBindingImpl(component, view);
            case "layout/activity_goods_details_0":
                return new com.torririo.app.databinding.ActivityGoodsDetailsBindingImpl(component, view);
            case "layout/activity_goods_evaluation_0":
                return new com.torririo.app.databinding.ActivityGoodsEvaluationBindingImpl(component, view);
            case "layout/activity_home_category_0":
                return new com.torririo.app.databinding.ActivityHomeCategoryBindingImpl(component, view);
            case "layout/activity_home_category_new_0":
                return new com.torririo.app.databinding.ActivityHomeCategoryNewBindingImpl(component, view);
            case "layout/activity_home_category_shops_0":
                return new com.torririo.app.databinding.ActivityHomeCategoryShopsBindingImpl(component, view);
            case "layout/activity_invitation_0":
                return new com.torririo.app.databinding.ActivityInvitationBindingImpl(component, view);
            case "layout/activity_invoice_0":
                return new com.torririo.app.databinding.ActivityInvoiceBindingImpl(component, view);
            case "layout/activity_login_0":
                return new com.torririo.app.databinding.ActivityLoginBindingImpl(component, view);
            case "layout/activity_login_by_password_0":
                return new com.torririo.app.databinding.ActivityLoginByPasswordBindingImpl(component, view);
            case "layout/activity_login_new_0":
                return new com.torririo.app.databinding.ActivityLoginNewBindingImpl(component, view);
            case "layout/activity_main_0":
                return new com.torririo.app.databinding.ActivityMainBindingImpl(component, view);
            case "layout/activity_map_0":
                return new com.torririo.app.databinding.ActivityMapBindingImpl(component, view);
            case "layout/activity_market_details_0":
                return new com.torririo.app.databinding.ActivityMarketDetailsBindingImpl(component, view);
            case "layout/activity_market_list_0":
                return new com.torririo.app.databinding.ActivityMarketListBindingImpl(component, view);
            case "layout/activity_moments_lable_0":
                return new com.torririo.app.databinding.ActivityMomentsLableBindingImpl(component, view);
            // "activity_momentslabel_new_0" and "activity_moments_lable_0" differ in more than a
            // suffix. Each has its own case and binding class, and neither resolves to the other.
            case "layout/activity_momentslabel_new_0":
                return new com.torririo.app.databinding.ActivityMomentslabelNewBindingImpl(component, view);
            case "layout/activity_my_coupon_0":
                return new com.torririo.app.databinding.ActivityMyCouponBindingImpl(component, view);
            // The digit belongs to the layout name, so the binding class is
            // ActivityMyCoupon2BindingImpl, separate from ActivityMyCouponBindingImpl for
            // "activity_my_coupon_0".
            case "layout/activity_my_coupon2_0":
                return new com.torririo.app.databinding.ActivityMyCoupon2BindingImpl(component, view);
            case "layout/activity_my_qr_code_0":
                return new com.torririo.app.databinding.ActivityMyQrCodeBindingImpl(component, view);
            case "layout/activity_my_shop_0":
                return new com.torririo.app.databinding.ActivityMyShopBindingImpl(component, view);
            case "layout/activity_notice_detail_0":
                return new com.torririo.app.databinding.ActivityNoticeDetailBindingImpl(component, view);
            case "layout/activity_notice_list_0":
                return new com.torririo.app.databinding.ActivityNoticeListBindingImpl(component, view);
            case "layout/activity_order_detail_0":
                return new com.torririo.app.databinding.ActivityOrderDetailBindingImpl(component, view);
            case "layout/activity_order_note_0":
                return new com.torririo.app.databinding.ActivityOrderNoteBindingImpl(component, view);
            case "layout/activity_orders_0":
                return new com.torririo.app.databinding.ActivityOrdersBindingImpl(component, view);
            case "layout/activity_orders_center_0":
                return new com.torririo.app.databinding.ActivityOrdersCenterBindingImpl(component, view);
            case "layout/activity_payment_account_0":
                return new com.torririo.app.databinding.ActivityPaymentAccountBindingImpl(component, view);
            case "layout/activity_picture_show_0":
                return new com.torririo.app.databinding.ActivityPictureShowBindingImpl(component, view);
            case "layout/activity_plant_rental_0":
                return new com.torririo.app.databinding.ActivityPlantRentalBindingImpl(component, view);
            case "layout/activity_privacy_policy_0":
                return new com.torririo.app.databinding.ActivityPrivacyPolicyBindingImpl(component, view);
            case "layout/activity_register_0":
                return new com.torririo.app.databinding.ActivityRegisterBindingImpl(component, view);
            case "layout/activity_release_0":
                return new com.torririo.app.databinding.ActivityReleaseBindingImpl(component, view);
            case "layout/activity_release_item_0":
                return new com.torririo.app.databinding.ActivityReleaseItemBindingImpl(component, view);
            case "layout/activity_release_new_0":
                return new com.torririo.app.databinding.ActivityReleaseNewBindingImpl(component, view);
            case "layout/activity_rental_apply_0":
                return new com.torririo.app.databinding.ActivityRentalApplyBindingImpl(component, view);
            case "layout/activity_rental_apply1_0":
                return new com.torririo.app.databinding.ActivityRentalApply1BindingImpl(component, view);
            case "layout/activity_rental_apply2_0":
                return new com.torririo.app.databinding.ActivityRentalApply2BindingImpl(component, view);
            case "layout/activity_rental_apply3_0":
                return new com.torririo.app.databinding.ActivityRentalApply3BindingImpl(component, view);
            case "layout/activity_rental_apply4_0":
                return new com.torririo.app.databinding.ActivityRentalApply4BindingImpl(component, view);
            case "layout/activity_rental_convoy_0":
                return new com.torririo.app.databinding.ActivityRentalConvoyBindingImpl(component, view);
            case "layout/activity_seller_main_0":
                return new com.torririo.app.databinding.ActivitySellerMainBindingImpl(component, view);
            case "layout/activity_service_0":
                return new com.torririo.app.databinding.ActivityServiceBindingImpl(component, view);
            case "layout/activity_setting_0":
                return new com.torririo.app.databinding.ActivitySettingBindingImpl(component, view);
            case "layout/activity_shop_address_0":
                return new com.torririo.app.databinding.ActivityShopAddressBindingImpl(component, view);
            case "layout/activity_shops_0":
                return new com.torririo.app.databinding.ActivityShopsBindingImpl(component, view);
            case "layout/activity_shops_search_0":
                return new com.torririo.app.databinding.ActivityShopsSearchBindingImpl(component, view);
            case "layout/activity_start_0":
                return new com.torririo.app.databinding.ActivityStartBindingImpl(component, view);
            case "layout/activity_user_agreement_0":
                return new com.torririo.app.databinding.ActivityUserAgreementBindingImpl(component, view);
            case "layout/activity_user_information_0":
                return new com.torririo.app.databinding.ActivityUserInformationBindingImpl(component, view);
            case "layout/activity_verification_code_0":
                return new com.torririo.app.databinding.ActivityVerificationCodeBindingImpl(component, view);
            case "layout/activity_wallet_0":
                return new com.torririo.app.databinding.ActivityWalletBindingImpl(component, view);
            case "layout/activity_web_0":
                return new com.torririo.app.databinding.ActivityWebBindingImpl(component, view);
            case "layout/activity_withdraw_money_0":
                return new com.torririo.app.databinding.ActivityWithdrawMoneyBindingImpl(component, view);
            // Shared title-bar layouts get their own binding classes here. A screen that includes
            // one still resolves that part by this part's own tag.
            case "layout/base_title_bind_layout_0":
                return new com.torririo.app.databinding.BaseTitleBindLayoutBindingImpl(component, view);
            case "layout/base_title_bind_no_line_layout_0":
                return new com.torririo.app.databinding.BaseTitleBindNoLineLayoutBindingImpl(component, view);
            case "layout/fragment_details_goods_0":
                return new com.torririo.app.databinding.FragmentDetailsGoodsBindingImpl(component, view);
            case "layout/fragment_details_goods_at_shop_0":
                return new com.torririo.app.databinding.FragmentDetailsGoodsAtShopBindingImpl(component, view);
            case "layout/fragment_merchandise_attribute_dialog_0":
                return new com.torririo.app.databinding.FragmentMerchandiseAttributeDialogBindingImpl(component, view);
            case "layout/fragment_normal_0":
                return new com.torririo.app.databinding.FragmentNormalBindingImpl(component, view);
            case "layout/fragment_payment_type_0":
                return new com.torririo.app.databinding.FragmentPaymentTypeBindingImpl(component, view);
            case "layout/fragment_share_wx_0":
                return new com.torririo.app.databinding.FragmentShareWxBindingImpl(component, view);
            case "layout/fragment_share_wx_new_0":
                return new com.torririo.app.databinding.FragmentShareWxNewBindingImpl(component, view);
            case "layout/fragment_shops_detail_0":
                return new com.torririo.app.databinding.FragmentShopsDetailBindingImpl(component, view);
            case "layout/fragment_shops_new_0":
                return new com.torririo.app.databinding.FragmentShopsNewBindingImpl(component, view);
            case "layout/fragment_update_0":
                return new com.torririo.app.databinding.FragmentUpdateBindingImpl(component, view);
            case "layout/fragment_withdraw_alert_0":
                return new com.torririo.app.databinding.FragmentWithdrawAlertBindingImpl(component, view);
            // Layout names that do not start with activity_ or fragment_ are handled the same way.
            // The label is the file name, and the class name is that name in camel case plus
            // "BindingImpl".
            case "layout/home_fragment_0":
                return new com.torririo.app.databinding.HomeFragmentBindingImpl(component, view);
            case "layout/item_circle_friends_layout_0":
                return new com.torririo.app.databinding.ItemCircleFriendsLayoutBindingImpl(component, view);
            case "layout/item_detail_second_comment_layout_0":
                return new com.torririo.app.databinding.ItemDetailSecondCommentLayoutBindingImpl(component, view);
            case "layout/item_detail_second_comment_new_layout_0":
                return new com.torririo.app.databinding.ItemDetailSecondCommentNewLayoutBindingImpl(component, view);
            case "layout/item_good_detail_shop_title_layout_0":
                return new com.torririo.app.databinding.ItemGoodDetailShopTitleLayoutBindingImpl(component, view);
            case "layout/item_goods_detail_layout_0":
                return new com.torririo.app.databinding.ItemGoodsDetailLayoutBindingImpl(component, view);
            case "layout/item_home_rv_layout_new_0":
                return new com.torririo.app.databinding.ItemHomeRvLayoutNewBindingImpl(component, view);
            case "layout/item_home_toolbar_layout_0":
                return new com.torririo.app.databinding.ItemHomeToolbarLayoutBindingImpl(component, view);
            case "layout/item_label_list_layout_0":
                return new com.torririo.app.databinding.ItemLabelListLayoutBindingImpl(component, view);
            case "layout/item_message_notice_layout_0":
                return new com.torririo.app.databinding.ItemMessageNoticeLayoutBindingImpl(component, view);
            case "layout/item_moments_comment_layout_0":
                return new com.torririo.app.databinding.ItemMomentsCommentLayoutBindingImpl(component, view);
            case "layout/item_rental_layout_0":
                return new com.torririo.app.databinding.ItemRentalLayoutBindingImpl(component, view);
            case "layout/item_rental_top_layout_0":
                return new com.torririo.app.databinding.ItemRentalTopLayoutBindingImpl(component, view);
            case "layout/item_shop_address_layout_0":
                return new com.torririo.app.databinding.ItemShopAddressLayoutBindingImpl(component, view);
            case "layout/item_shop_list_layout_0":
                return new com.torririo.app.databinding.ItemShopListLayoutBindingImpl(component, view);
            case "layout/item_shops_details_recommend_layout_0":
                return new com.torririo.app.databinding.ItemShopsDetailsRecommendLayoutBindingImpl(component, view);
            case "layout/message_fragment_0":
                return new com.torririo.app.databinding.MessageFragmentBindingImpl(component, view);
            case "layout/mine_fragment_0":
                return new com.torririo.app.databinding.MineFragmentBindingImpl(component, view);
            case "layout/shopping_cart_fragment_0":
                return new com.torririo.app.databinding.ShoppingCartFragmentBindingImpl(component, view);
            case "layout/shopping_cart_fragment_diff_0":
                return new com.torririo.app.databinding.ShoppingCartFragmentDiffBindingImpl(component, view);
            // Last case label. Its string matches the last TAG_TO_LAYOUT key, and the labels keep
            // the table's order.
            case "layout/shopping_cart_fragment_new_0":
                return new com.torririo.app.databinding.ShoppingCartFragmentNewBindingImpl(component, view);
            // Reached for any non-null tag without a label, such as "layout/activity_main" without
            // the "_0" suffix. It gives null, the same result as an untagged root.
            default:
                return null;
        }
    }

    /**
     * Overload for layouts inflated with several root views. It returns null for every input, so
     * only single-root layouts get a binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a tag to its layout resource id through TAG_TO_LAYOUT. It gives 0 when the tag is null
     * or absent, and 0 is never a valid resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the table and goes straight to the 0 result. A present key gives its
        // boxed id, for example "layout/activity_web_0" gives R.layout.activity_web.
        Integer id = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        // The null test must come before unboxing, because returning a null Integer as int would
        // throw NullPointerException. An unknown tag therefore returns 0.
        return id == null ? 0 : id;
    }

    /**
     * Would turn a BR field id into its name. It returns null for every id, so no BR name lookup
     * is served by this mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Lists the other mappers that the data-binding runtime also consults. Each call builds a new
     * list holding a new base-adapters mapper, so callers may keep or change the list without
     * affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below, so the list does not grow.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Adds the mapper from the androidx.databinding baseAdapters library, so lookups that this
        // class does not answer can still be tried there.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
