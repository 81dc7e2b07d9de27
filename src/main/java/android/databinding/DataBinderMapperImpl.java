/*
 * Builds the generated binding for a layout resource id and its inflated root view, but only after
 * the root's tag names that same layout. getLayoutId goes the other way, from a tag string to a
 * layout id, and convertBrIdToString turns a binding variable id into its name. Both switches list
 * the same 38 layouts, each with one "layout/<name>_0" tag, so an id that getLayoutId returns can
 * be passed back to getDataBinder with the same tagged root. The class holds no instance state,
 * and the only shared data is the static name array in InnerBrLookup, which is read by index.
 */
package android.databinding;

import android.view.View;

import com.talbeto.android.app.databinding.ActivityAllCategoryBinding;
import com.talbeto.android.app.databinding.ActivityCategoryDetailBinding;
import com.talbeto.android.app.databinding.ActivityChooseCouponBinding;
import com.talbeto.android.app.databinding.ActivityDebugModeBinding;
import com.talbeto.android.app.databinding.ActivityDebugModeBridgeBinding;
import com.talbeto.android.app.databinding.ActivityLoanBinding;
import com.talbeto.android.app.databinding.ActivityLoanRecordBinding;
import com.talbeto.android.app.databinding.ActivityLoanRecordDetailBinding;
import com.talbeto.android.app.databinding.ActivityLoginBinding;
import com.talbeto.android.app.databinding.ActivityMainBinding;
import com.talbeto.android.app.databinding.ActivityMyCouponBinding;
import com.talbeto.android.app.databinding.ActivityNtfCenterBinding;
import com.talbeto.android.app.databinding.ActivityRepayRecordDetailBinding;
import com.talbeto.android.app.databinding.ActivitySettingBinding;
import com.talbeto.android.app.databinding.ActivitySplashBinding;
import com.talbeto.android.app.databinding.ActivityVipBinding;
import com.talbeto.android.app.databinding.ActivityVoucherCenterBinding;
import com.talbeto.android.app.databinding.ActivityVoucherRecordsBinding;
import com.talbeto.android.app.databinding.ActivityWebviewBinding;
import com.talbeto.android.app.databinding.FragmentCategoryDetailBinding;
import com.talbeto.android.app.databinding.FragmentHomeBinding;
import com.talbeto.android.app.databinding.FragmentLoanRecordBinding;
import com.talbeto.android.app.databinding.FragmentMineBinding;
import com.talbeto.android.app.databinding.FragmentVoucherCenterBinding;
import com.talbeto.android.app.databinding.ItemSectionRecordsBinding;
import com.talbeto.android.app.databinding.ItemSectionRecordsHeaderBinding;
import com.talbeto.android.app.databinding.LayoutDatabindingGeneratorBinding;
import com.talbeto.android.app.databinding.LoanActivityFaceRecongnitionBinding;
import com.talbeto.android.app.databinding.LoanActivityFaceRecongnitionResultBinding;
import com.talbeto.android.app.databinding.LoanActivityIdcardBinding;
import com.talbeto.android.app.databinding.RecyclerItemAllCategoryBinding;
import com.talbeto.android.app.databinding.RecyclerItemAllCategoryDetailBinding;
import com.talbeto.android.app.databinding.RecyclerItemChooseCouponBinding;
import com.talbeto.android.app.databinding.RecyclerItemLoanRecordBinding;
import com.talbeto.android.app.databinding.RecyclerItemMall12Binding;
import com.talbeto.android.app.databinding.RecyclerItemMyCouponBinding;
import com.talbeto.android.app.databinding.RecyclerItemNotificationBinding;
import com.talbeto.android.app.databinding.RecyclerSectionMyCouponBinding;
import com.dradavio.android.app.R;

/**
 * Maps layout resource ids and root-view tags to binding classes in both directions. Every layout
 * listed here must appear in three places that agree: a case in the view-based method, a case in
 * the tag lookup, and an import of its binding class.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The constructor takes nothing and stores nothing, so every instance behaves the same and the
     * methods need no set-up call or call order.
     */
    public DataBinderMapperImpl() {}

    /**
     * The id picks the case and the root's tag must then confirm it, and every accepted call
     * builds a new binding, so two calls with the same view return two distinct objects. For
     * example, R.layout.activity_login with a root tagged "layout/activity_login_0" yields an
     * ActivityLoginBinding. The same id with the tag "layout/activity_login_1" throws
     * IllegalArgumentException, and an id with no case returns null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch depends on the R.layout
        // fields being final in this module. Each case has its own braces so that every branch can
        // declare its own local named tag.
        switch (layoutId) {
        // Only the view passed in is inspected, and the tags of its children play no part in
        // choosing the binding.
        case R.layout.activity_all_category: {
            // The tag is read once into a local, so the null check, the comparison and the error
            // message all see the same value.
            Object tag = view.getTag();
            // A null check comes first, so a root that was never tagged fails with a different
            // message from one that carries the wrong tag.
            if (tag == null) {
                // A plain RuntimeException is used here, not IllegalArgumentException, so a caller
                // that catches only IllegalArgumentException still lets an untagged root
                // propagate.
                throw new RuntimeException("view must have a tag");
            }
            // Calling equals on the literal means a non-String tag compares false and falls
            // through to the IllegalArgumentException instead of failing with a
            // ClassCastException. Only the "_0" form is accepted, so a root tagged with any other
            // suffix is rejected even when the layout name matches.
            if ("layout/activity_all_category_0".equals(tag)) {
                // The component and the root are passed on unchanged, and this method does no null
                // check on bindingComponent.
                return new ActivityAllCategoryBinding(bindingComponent, view);
            }
            // The received tag is placed in the message, which makes a root inflated from the
            // wrong layout easy to spot in the stack trace.
            throw new IllegalArgumentException("The tag for activity_all_category is invalid. Received: " + tag);
        }
        // A tag that is valid for another layout is still rejected here. With this id and a root
        // tagged "layout/activity_all_category_0", the comparison fails and the exception reports
        // that tag, because the id and the tag must name the same layout.
        case R.layout.activity_category_detail: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_category_detail_0".equals(tag)) {
                return new ActivityCategoryDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_category_detail is invalid. Received: " + tag);
        }
        case R.layout.activity_choose_coupon: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_choose_coupon_0".equals(tag)) {
                return new ActivityChooseCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_choose_coupon is invalid. Received: " + tag);
        }
        case R.layout.activity_debug_mode: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_debug_mode_0".equals(tag)) {
                return new ActivityDebugModeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_debug_mode is invalid. Received: " + tag);
        }
        // equals tests the whole string, not a prefix, so this case and activity_debug_mode never
        // accept each other's roots: "layout/activity_debug_mode_0" differs from
        // "layout/activity_debug_mode_bridge_0" and is rejected here.
        case R.layout.activity_debug_mode_bridge: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_debug_mode_bridge_0".equals(tag)) {
                return new ActivityDebugModeBridgeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_debug_mode_bridge is invalid. Received: " + tag);
        }
        case R.layout.activity_loan: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_loan_0".equals(tag)) {
                return new ActivityLoanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
        }
        // Three layouts share the activity_loan stem, and each has its own case and its own full
        // tag. A root tagged "layout/activity_loan_record_detail_0" that arrives with this id
        // therefore throws instead of producing an ActivityLoanRecordBinding.
        case R.layout.activity_loan_record: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_loan_record_0".equals(tag)) {
                return new ActivityLoanRecordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_loan_record is invalid. Received: " + tag);
        }
        // This layout and activity_repay_record_detail both end in record_detail but compare
        // against different full strings, so neither one accepts the other's root.
        case R.layout.activity_loan_record_detail: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_loan_record_detail_0".equals(tag)) {
                return new ActivityLoanRecordDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_loan_record_detail is invalid. Received: " + tag);
        }
        case R.layout.activity_login: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The comparison is case-sensitive, so "layout/Activity_main_0" fails here, just as it
        // returns 0 from getLayoutId.
        case R.layout.activity_main: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Three layouts end in my_coupon: this one, recycler_item_my_coupon and
        // recycler_section_my_coupon. Each binding class is built only from a root that carries
        // its own full tag.
        case R.layout.activity_my_coupon: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_my_coupon_0".equals(tag)) {
                return new ActivityMyCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case R.layout.activity_ntf_center: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_ntf_center_0".equals(tag)) {
                return new ActivityNtfCenterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_ntf_center is invalid. Received: " + tag);
        }
        case R.layout.activity_repay_record_detail: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_repay_record_detail_0".equals(tag)) {
                return new ActivityRepayRecordDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_repay_record_detail is invalid. Received: " + tag);
        }
        case R.layout.activity_setting: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_setting_0".equals(tag)) {
                return new ActivitySettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // A non-null tag of another type, such as a StringBuilder holding the right text, also
        // ends in IllegalArgumentException, because String.equals is true only for a String
        // argument.
        case R.layout.activity_splash: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_splash_0".equals(tag)) {
                return new ActivitySplashBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case R.layout.activity_vip: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_vip_0".equals(tag)) {
                return new ActivityVipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case R.layout.activity_voucher_center: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_voucher_center_0".equals(tag)) {
                return new ActivityVoucherCenterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_voucher_center is invalid. Received: " + tag);
        }
        // The message concatenates the tag through its toString, so a tag that is not a String is
        // printed in whatever form its toString gives.
        case R.layout.activity_voucher_records: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_voucher_records_0".equals(tag)) {
                return new ActivityVoucherRecordsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_voucher_records is invalid. Received: " + tag);
        }
        // Class names follow the layout name word by word, so activity_webview maps to
        // ActivityWebviewBinding. Renaming the layout therefore means changing the imported class
        // as well as both tag strings.
        case R.layout.activity_webview: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_webview_0".equals(tag)) {
                return new ActivityWebviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // The fragment and activity layouts for category detail are separate cases with separate
        // tags, so a fragment root passed with R.layout.activity_category_detail is rejected.
        case R.layout.fragment_category_detail: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_category_detail_0".equals(tag)) {
                return new FragmentCategoryDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_category_detail is invalid. Received: " + tag);
        }
        case R.layout.fragment_home: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_home_0".equals(tag)) {
                return new FragmentHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // The loan_record stem appears in activity, fragment and recycler item layouts. The prefix
        // is part of the tag, so "layout/loan_record_0" matches none of them.
        case R.layout.fragment_loan_record: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_loan_record_0".equals(tag)) {
                return new FragmentLoanRecordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_loan_record is invalid. Received: " + tag);
        }
        case R.layout.fragment_mine: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_mine_0".equals(tag)) {
                return new FragmentMineBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // This case builds FragmentVoucherCenterBinding and the activity case builds
        // ActivityVoucherCenterBinding, and their tags differ only in the prefix before
        // voucher_center.
        case R.layout.fragment_voucher_center: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_voucher_center_0".equals(tag)) {
                return new FragmentVoucherCenterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_voucher_center is invalid. Received: " + tag);
        }
        case R.layout.item_section_records: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/item_section_records_0".equals(tag)) {
                return new ItemSectionRecordsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_section_records is invalid. Received: " + tag);
        }
        // This header layout differs from item_section_records only by its last word, and the
        // full-string tag check keeps their roots apart.
        case R.layout.item_section_records_header: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/item_section_records_header_0".equals(tag)) {
                return new ItemSectionRecordsHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_section_records_header is invalid. Received: " + tag);
        }
        // This layout is handled like every other one, with the same tag form and the same two
        // exceptions.
        case R.layout.layout_databinding_generator: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/layout_databinding_generator_0".equals(tag)) {
                return new LayoutDatabindingGeneratorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_databinding_generator is invalid. Received: " + tag);
        }
        // The spelling recongnition must be identical in the case label, the tag literal, the
        // message and the class name. Changing it in only one of them breaks the match.
        case R.layout.loan_activity_face_recongnition: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/loan_activity_face_recongnition_0".equals(tag)) {
                return new LoanActivityFaceRecongnitionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loan_activity_face_recongnition is invalid. Received: " + tag);
        }
        case R.layout.loan_activity_face_recongnition_result: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/loan_activity_face_recongnition_result_0".equals(tag)) {
                return new LoanActivityFaceRecongnitionResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loan_activity_face_recongnition_result is invalid. Received: " + tag);
        }
        case R.layout.loan_activity_idcard: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/loan_activity_idcard_0".equals(tag)) {
                return new LoanActivityIdcardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loan_activity_idcard is invalid. Received: " + tag);
        }
        // Recycler item roots go through the same check as screen roots, and nothing in this
        // method tells list rows apart from activities or fragments.
        case R.layout.recycler_item_all_category: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_all_category_0".equals(tag)) {
                return new RecyclerItemAllCategoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_all_category is invalid. Received: " + tag);
        }
        case R.layout.recycler_item_all_category_detail: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_all_category_detail_0".equals(tag)) {
                return new RecyclerItemAllCategoryDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_all_category_detail is invalid. Received: " + tag);
        }
        case R.layout.recycler_item_choose_coupon: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_choose_coupon_0".equals(tag)) {
                return new RecyclerItemChooseCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_choose_coupon is invalid. Received: " + tag);
        }
        case R.layout.recycler_item_loan_record: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_loan_record_0".equals(tag)) {
                return new RecyclerItemLoanRecordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_loan_record is invalid. Received: " + tag);
        }
        // The "_0" suffix is added after the layout name's own digits. For example,
        // recycler_item_mall_1_2 becomes "layout/recycler_item_mall_1_2_0", while the class name
        // drops the underscores and becomes RecyclerItemMall12Binding.
        case R.layout.recycler_item_mall_1_2: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_mall_1_2_0".equals(tag)) {
                return new RecyclerItemMall12Binding(bindingComponent, view);
            }
            // The message uses the resource name with its digits, recycler_item_mall_1_2, not the
            // class name.
            throw new IllegalArgumentException("The tag for recycler_item_mall_1_2 is invalid. Received: " + tag);
        }
        case R.layout.recycler_item_my_coupon: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_my_coupon_0".equals(tag)) {
                return new RecyclerItemMyCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_my_coupon is invalid. Received: " + tag);
        }
        // The binding constructor runs only after the tag check passes, so this method never binds
        // any part of a rejected root.
        case R.layout.recycler_item_notification: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_item_notification_0".equals(tag)) {
                return new RecyclerItemNotificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_item_notification is invalid. Received: " + tag);
        }
        // The order of the cases has no effect on which binding is chosen, because each label is a
        // distinct constant and every branch leaves the method.
        case R.layout.recycler_section_my_coupon: {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/recycler_section_my_coupon_0".equals(tag)) {
                return new RecyclerSectionMyCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recycler_section_my_coupon is invalid. Received: " + tag);
        }
        }
        // Reached only for layout ids that have no case above, because every listed case either
        // returns or throws.
        return null;
    }

    /**
     * Overload for a layout that inflates into several root views. It always returns null, so no
     * layout in this class can be bound from more than one root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Neither bindingComponent nor views is read, so a null or empty array gives the same null
        // result.
        return null;
    }

    /**
     * Returns the binding variable name stored at localId. Bounds are checked first, so an
     * out-of-range id yields null instead of an ArrayIndexOutOfBoundsException. For example, 0
     * gives "_all", 7 gives "section", and both 8 and -1 give null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Both bounds are tested in one short-circuit expression, so a negative id never reaches
        // the array index.
        return (localId >= 0 && localId < InnerBrLookup.sKeys.length) ? InnerBrLookup.sKeys[localId] : null;
    }

    /**
     * Reverse lookup from a root-view tag to its layout resource id. A null tag and an
     * unrecognised tag both return 0. Because Android resource ids are never 0, the result can
     * serve as a "no match" signal.
     */
    @Override
    public int getLayoutId(String tag) {
        // The String switch would throw a NullPointerException on null, so null has to be handled
        // before the switch.
        if (tag == null) {
            // Returning 0 instead of throwing means a 0 that is passed on to getDataBinder matches
            // no case there and comes back as null.
            return 0;
        }
        // A String switch compares by hashCode and then equals, so the order of these cases has no
        // effect. The set of tags must match exactly the tags accepted by the view-based method. A
        // tag present here but absent there maps to a layout id whose binding then returns null.
        switch(tag) {
            // Matching uses the whole string. "layout/loan_activity_face_recongnition_result_0"
            // hits this case, while "layout/loan_activity_face_recongnition_0" goes to its own
            // case and never to this one.
            case "layout/loan_activity_face_recongnition_result_0": return R.layout.loan_activity_face_recongnition_result;
            case "layout/activity_repay_record_detail_0": return R.layout.activity_repay_record_detail;
            case "layout/recycler_item_all_category_0": return R.layout.recycler_item_all_category;
            case "layout/activity_vip_0": return R.layout.activity_vip;
            case "layout/activity_voucher_records_0": return R.layout.activity_voucher_records;
            case "layout/fragment_loan_record_0": return R.layout.fragment_loan_record;
            case "layout/activity_setting_0": return R.layout.activity_setting;
            // The round trip works because each tag here is the same string that the matching case
            // in getDataBinder checks. "layout/fragment_home_0" returns R.layout.fragment_home,
            // and that id with a root tagged the same way builds a FragmentHomeBinding.
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_mine_0": return R.layout.fragment_mine;
            case "layout/activity_ntf_center_0": return R.layout.activity_ntf_center;
            case "layout/activity_debug_mode_bridge_0": return R.layout.activity_debug_mode_bridge;
            case "layout/recycler_item_notification_0": return R.layout.recycler_item_notification;
            case "layout/activity_my_coupon_0": return R.layout.activity_my_coupon;
            case "layout/layout_databinding_generator_0": return R.layout.layout_databinding_generator;
            case "layout/loan_activity_face_recongnition_0": return R.layout.loan_activity_face_recongnition;
            case "layout/item_section_records_0": return R.layout.item_section_records;
            case "layout/recycler_item_loan_record_0": return R.layout.recycler_item_loan_record;
            case "layout/activity_category_detail_0": return R.layout.activity_category_detail;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_voucher_center_0": return R.layout.activity_voucher_center;
            case "layout/activity_debug_mode_0": return R.layout.activity_debug_mode;
            case "layout/fragment_category_detail_0": return R.layout.fragment_category_detail;
            case "layout/activity_loan_0": return R.layout.activity_loan;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/fragment_voucher_center_0": return R.layout.fragment_voucher_center;
            case "layout/activity_choose_coupon_0": return R.layout.activity_choose_coupon;
            // The tag without its suffix, "layout/recycler_item_mall_1_2", falls through to the
            // final return 0, and so does the bare layout name. Only the full string matches.
            case "layout/recycler_item_mall_1_2_0": return R.layout.recycler_item_mall_1_2;
            case "layout/recycler_item_all_category_detail_0": return R.layout.recycler_item_all_category_detail;
            case "layout/recycler_section_my_coupon_0": return R.layout.recycler_section_my_coupon;
            case "layout/loan_activity_idcard_0": return R.layout.loan_activity_idcard;
            case "layout/activity_webview_0": return R.layout.activity_webview;
            case "layout/recycler_item_my_coupon_0": return R.layout.recycler_item_my_coupon;
            case "layout/recycler_item_choose_coupon_0": return R.layout.recycler_item_choose_coupon;
            case "layout/activity_loan_record_0": return R.layout.activity_loan_record;
            case "layout/item_section_records_header_0": return R.layout.item_section_records_header;
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/activity_all_category_0": return R.layout.activity_all_category;
            // Java rejects duplicate string labels at compile time, so each tag can map to only
            // one layout id.
            case "layout/activity_loan_record_detail_0": return R.layout.activity_loan_record_detail;
        }
        // Reached for any non-null tag that has no case, including tags with a suffix other than
        // "_0".
        return 0;
    }

    // Binding variable names, indexed by their numeric id
    private static class InnerBrLookup {
        /**
         * The position in this array is the variable id, so inserting, removing or reordering
         * entries changes the name returned for every later id. For example, moving "model" ahead
         * of "listener" would swap what ids 5 and 6 resolve to. Index 0 holds "_all", and the
         * names after it are in ascending order, so a new name goes at its sorted position and
         * shifts every id behind it.
         */
        static String[] sKeys = {"_all","bean","isEnable","isLastItemInEachSection","isSelected","listener","model","section"};
    }
}
