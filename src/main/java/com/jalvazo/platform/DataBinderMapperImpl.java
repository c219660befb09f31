/*
 * Maps layout ids to the ViewDataBinding classes that the androidx data binding framework asks
 * for. The static layoutIds table turns each known layoutId into a case number from 1 to 47.
 * getDataBinder looks that number up, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId runs the same mapping
 * backwards through LAYOUT_NAMES. collectDependencies adds the library's base-adapter mapper, and
 * convertBrIdToString turns a variable id into its name through BR_NAMES. Case numbers, layoutIds
 * values and LAYOUT_NAMES positions must stay in step.
 */
package com.jalvazo.platform;

import app.ui.binding.AccountProfileBinding;
import app.ui.binding.ActionRowBindingImpl;
import app.ui.binding.AnimatorButtonBindingImpl;
import app.ui.binding.AppDetailsBinding2;
import app.ui.binding.AppReportBindingImpl;
import app.ui.binding.ButtonTextBindingImpl;
import app.ui.binding.CalibrationSetupBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ChangeEmailBindingImpl;
import app.ui.binding.ConsentBindingImpl;
import app.ui.binding.ConsentFragmentBinding;
import app.ui.binding.SolteMexBindingImpl;
import app.ui.binding.DeviceFlowBinding2;
import app.ui.binding.DeviceFlowItemBindingImpl;
import app.ui.binding.DeviceItemBindingImpl;
import app.ui.binding.DeviceSetupBindingImpl;
import app.ui.binding.EmailAlmostChangedBindingImpl;
import app.ui.binding.PriveNixBindingImpl;
import app.ui.binding.FilterProgressListBinding;
import app.ui.binding.LabeledTextBinding;
import app.ui.binding.LanguageListBindingImpl;
import app.ui.binding.LinkedAccountDetailBindingImpl;
import app.ui.binding.LinkedAccountsFragmentBindingImpl;
import app.ui.binding.ListenerBinding;
import app.ui.binding.LoadingFormBinding;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.ManageAccountBinding2;
import app.ui.binding.ManagePasswordFormBinding;
import app.ui.binding.ManualRecognitionBinding3;
import app.ui.binding.NewsAndUpdatesBinding;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.RecyclerProgressBindingImpl;
import app.ui.binding.ReportClockFaceBinding;
import app.ui.binding.ResetDeviceBindingImpl;
import app.ui.binding.ScanPreviewBinding;
import app.ui.binding.ScheduleListBinding;
import app.ui.binding.ScreenSaverBindingImpl;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.SyviMexBinding2;
import app.ui.binding.SpotifyControlsBindingImpl;
import app.ui.binding.StatusTextBinding;
import app.ui.binding.TroubleshootingFragmentBindingImpl;
import app.ui.binding.WallMountBinding3;
import app.ui.binding.WallMountContentBinding;
import app.ui.binding.WeekDayScheduleBinding;
import app.ui.binding.WebProgressBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are the layoutId values callers pass in, and values are case numbers 1 to 47. get()
     * returns 0 for an absent key, which is why 0 is never a case number and callers test for <=
     * 0. The 47 given to the constructor is only the initial capacity; the array grows if more
     * entries are put.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(47);

    static {
        // Keys are put in ascending order with values 1, 2, 3 and so on, and SparseIntArray keeps
        // its keys sorted, so valueAt(k) equals k + 1. Index 0 holds key 2131558441 with value 1,
        // and index 46 holds key 2131558821 with value 47. getLayoutId depends on valueAt(k) - 1
        // being a valid LAYOUT_NAMES index.
        layoutIds.put(2131558441, 1);
        layoutIds.put(2131558453, 2);
        layoutIds.put(2131558455, 3);
        layoutIds.put(2131558496, 4);
        layoutIds.put(2131558521, 5);
        layoutIds.put(2131558524, 6);
        layoutIds.put(2131558528, 7);
        layoutIds.put(2131558531, 8);
        layoutIds.put(2131558532, 9);
        layoutIds.put(2131558533, 10);
        layoutIds.put(2131558534, 11);
        layoutIds.put(2131558536, 12);
        layoutIds.put(2131558539, 13);
        layoutIds.put(2131558540, 14);
        layoutIds.put(2131558541, 15);
        layoutIds.put(2131558543, 16);
        layoutIds.put(2131558549, 17);
        layoutIds.put(2131558551, 18);
        layoutIds.put(2131558552, 19);
        layoutIds.put(2131558553, 20);
        layoutIds.put(2131558559, 21);
        layoutIds.put(2131558561, 22);
        layoutIds.put(2131558562, 23);
        layoutIds.put(2131558569, 24);
        layoutIds.put(2131558570, 25);
        layoutIds.put(2131558573, 26);
        layoutIds.put(2131558580, 27);
        layoutIds.put(2131558590, 28);
        layoutIds.put(2131558592, 29);
        layoutIds.put(2131558593, 30);
        layoutIds.put(2131558596, 31);
        layoutIds.put(2131558597, 32);
        layoutIds.put(2131558598, 33);
        layoutIds.put(2131558599, 34);
        layoutIds.put(2131558606, 35);
        layoutIds.put(2131558607, 36);
        layoutIds.put(2131558611, 37);
        layoutIds.put(2131558619, 38);
        layoutIds.put(2131558645, 39);
        layoutIds.put(2131558741, 40);
        layoutIds.put(2131558790, 41);
        layoutIds.put(2131558798, 42);
        layoutIds.put(2131558801, 43);
        layoutIds.put(2131558807, 44);
        layoutIds.put(2131558817, 45);
        layoutIds.put(2131558818, 46);
        // Each value stored here needs a matching case in getDataBinder and a name at
        // LAYOUT_NAMES[value - 1]. A value of 48 with no case would reach the default branch and
        // return null.
        layoutIds.put(2131558821, 47);
    }

    /**
     * Returns a new list on each call holding one extra mapper, the library's base-adapters
     * mapper; the initial capacity of 1 matches that single entry.
     */
    @Override
    public List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a single root view. An unknown layoutId gives null. A known layoutId
     * needs a non-null tag, or a RuntimeException is thrown. A tag that names another layout or
     * another suffix gives IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, so i <= 0 means this mapper does not know the layoutId.
        int i = layoutIds.get(layoutId);
        if (i <= 0) {
            return null;
        }
        // The tag is read only after the lookup succeeds, so an unknown layoutId returns null even
        // when the view has no tag.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag "layout/<name>_0" and constructs a new binding from
        // component and view. Nothing is cached, so two calls with the same view give two separate
        // binding objects.
        switch (i) {
            // Trace: layoutId 2131558441 maps to 1, and the tag "layout/activity_icon_report_0"
            // yields a ReportClockFaceBinding. The tag "layout/activity_icon_report_1" fails the
            // equals check and throws with that tag in the message.
            case 1:
                if ("layout/activity_icon_report_0".equals(tag)) {
                    return new ReportClockFaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_icon_report is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_spotify_0".equals(tag)) {
                    return new SpotifyControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_spotify is invalid. Received: " + tag);
            // equals is called on the string literal, so a tag that is not a String simply fails
            // the comparison and lands in the throw, with no ClassCastException.
            case 3:
                if ("layout/activity_store_report_app_0".equals(tag)) {
                    return new AppReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_store_report_app is invalid. Received: " + tag);
            // The layout name inside each message is the tag without its "layout/" prefix and "_0"
            // suffix, the same text kept at LAYOUT_NAMES[3] for this case 4.
            case 4:
                if ("layout/dialog_change_password_0".equals(tag)) {
                    return new LoadingFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_change_password is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_account_activation_0".equals(tag)) {
                    return new ProgressBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_activation is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_app_not_supported_0".equals(tag)) {
                    return new ButtonTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_not_supported is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_calibration_0".equals(tag)) {
                    return new CalibrationSetupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calibration is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_challenge_pick_color_error_0".equals(tag)) {
                    return new NotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_challenge_pick_color_error is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_change_email_0".equals(tag)) {
                    return new ChangeEmailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_connected_service_details_0".equals(tag)) {
                    return new LinkedAccountDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connected_service_details is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_connected_services_0".equals(tag)) {
                    return new LinkedAccountsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connected_services is invalid. Received: " + tag);
            // Every constructor here takes the same two arguments in the same order, component
            // then view, and the binding class differs per case.
            case 12:
                if ("layout/fragment_device_flow_login_0".equals(tag)) {
                    return new DeviceFlowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_flow_login is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_device_settings_api_key_0".equals(tag)) {
                    return new SolteMexBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_settings_api_key is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_device_settings_language_0".equals(tag)) {
                    return new RecyclerProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_settings_language is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_device_settings_region_0".equals(tag)) {
                    return new LanguageListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_settings_region is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_device_settings_screen_saver_apps_0".equals(tag)) {
                    return new ScreenSaverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_settings_screen_saver_apps is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_device_widgets_schedule_entries_list_0".equals(tag)) {
                    return new WeekDayScheduleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_widgets_schedule_entries_list is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_email_almost_changed_0".equals(tag)) {
                    return new EmailAlmostChangedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_email_almost_changed is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_email_subscriptions_0".equals(tag)) {
                    return new PriveNixBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_email_subscriptions is invalid. Received: " + tag);
            // Worked check of the three-way link: key 2131558553 maps to 20, case 20 expects
            // "layout/fragment_entries_list_item_0", and LAYOUT_NAMES[19] is
            // "fragment_entries_list_item".
            case 20:
                if ("layout/fragment_entries_list_item_0".equals(tag)) {
                    return new ScheduleListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_entries_list_item is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_install_legacy_app_0".equals(tag)) {
                    return new CardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_install_legacy_app is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_manage_account_0".equals(tag)) {
                    return new ManageAccountBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_manage_account is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_manage_password_0".equals(tag)) {
                    return new ManagePasswordFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_manage_password is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_mount_to_the_wall_0".equals(tag)) {
                    return new WallMountBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mount_to_the_wall is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_news_and_updates_0".equals(tag)) {
                    return new NewsAndUpdatesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_and_updates is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_notifications_filter_0".equals(tag)) {
                    return new FilterProgressListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notifications_filter is invalid. Received: " + tag);
            // Renaming a layout means changing this literal, the message text and LAYOUT_NAMES[26]
            // together. Otherwise getLayoutId would return a key whose tag getDataBinder then
            // rejects.
            case 27:
                if ("layout/fragment_preference_widget_object_device_flow_view_authorization_0".equals(tag)) {
                    return new AnimatorButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_preference_widget_object_device_flow_view_authorization is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new AccountProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_qr_code_scanner_0".equals(tag)) {
                    return new ScanPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_qr_code_scanner is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_reset_device_0".equals(tag)) {
                    return new ResetDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_device is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_shape_calibration_start_0".equals(tag)) {
                    return new DeviceSetupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shape_calibration_start is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_shape_catalog_0".equals(tag)) {
                    return new SyviMexBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shape_catalog is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_share_analytics_consent_0".equals(tag)) {
                    return new ConsentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_analytics_consent is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_share_crash_reports_consent_0".equals(tag)) {
                    return new ConsentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_crash_reports_consent is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_verify_calibration_0".equals(tag)) {
                    return new ManualRecognitionBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_calibration is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_web_settings_widget_0".equals(tag)) {
                    return new WebProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_settings_widget is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_wifi_setup_step2_connect_to_device_0".equals(tag)) {
                    return new StatusTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wifi_setup_step2_connect_to_device is invalid. Received: " + tag);
            // Matching uses the whole tag string with no prefix rules, so names such as
            // header_layout that do not start with fragment_ need nothing special.
            case 38:
                if ("layout/header_layout_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
            case 39:
                if ("layout/layout_preference_auto_brightness_dialog_0".equals(tag)) {
                    return new SettingsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_preference_auto_brightness_dialog is invalid. Received: " + tag);
            case 40:
                if ("layout/pager_item_trubleshooting_0".equals(tag)) {
                    return new ActionRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_item_trubleshooting is invalid. Received: " + tag);
            case 41:
                if ("layout/select_shape_fragment_0".equals(tag)) {
                    return new ListenerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for select_shape_fragment is invalid. Received: " + tag);
            case 42:
                if ("layout/store_app_fragment_0".equals(tag)) {
                    return new AppDetailsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for store_app_fragment is invalid. Received: " + tag);
            case 43:
                if ("layout/surfaces_count_fragment_0".equals(tag)) {
                    return new WallMountContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for surfaces_count_fragment is invalid. Received: " + tag);
            case 44:
                if ("layout/troubleshooting_fragment_0".equals(tag)) {
                    return new TroubleshootingFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for troubleshooting_fragment is invalid. Received: " + tag);
            case 45:
                if ("layout/view_preference_widget_object_device_flow_view_login_0".equals(tag)) {
                    return new DeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_preference_widget_object_device_flow_view_login is invalid. Received: " + tag);
            case 46:
                if ("layout/view_preference_widget_object_device_flow_view_logout_0".equals(tag)) {
                    return new DeviceFlowItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_preference_widget_object_device_flow_view_logout is invalid. Received: " + tag);
            // Case 47 pairs with the largest key, 2131558821, and the last LAYOUT_NAMES entry. A
            // new layout would take value 48 in all three places.
            case 47:
                if ("layout/view_troubleshooting_device_0".equals(tag)) {
                    return new LabeledTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_troubleshooting_device is invalid. Received: " + tag);
            // Every value stored in layoutIds has a case above, so this branch returns null only
            // when a value is put without a matching case.
            default:
                return null;
        }
    }

    /**
     * Looks only at views[0]. Null or empty views, or an unknown layoutId, return null. A known
     * layoutId whose first view has a tag also returns null. Only a known layoutId whose first
     * view has no tag throws the RuntimeException. Example: layoutId 2131558441 with a tagged
     * views[0] gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The || operators short-circuit, so views[0] is read only after the null and length
        // checks have passed.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /** Layout names by case number less one, for getLayoutId. */
    private static final String[] LAYOUT_NAMES = {
            "activity_icon_report",
            "activity_spotify",
            "activity_store_report_app",
            "dialog_change_password",
            "fragment_account_activation",
            "fragment_app_not_supported",
            "fragment_calibration",
            "fragment_challenge_pick_color_error",
            "fragment_change_email",
            "fragment_connected_service_details",
            "fragment_connected_services",
            "fragment_device_flow_login",
            "fragment_device_settings_api_key",
            "fragment_device_settings_language",
            "fragment_device_settings_region",
            "fragment_device_settings_screen_saver_apps",
            "fragment_device_widgets_schedule_entries_list",
            "fragment_email_almost_changed",
            "fragment_email_subscriptions",
            "fragment_entries_list_item",
            "fragment_install_legacy_app",
            "fragment_manage_account",
            "fragment_manage_password",
            "fragment_mount_to_the_wall",
            "fragment_news_and_updates",
            "fragment_notifications_filter",
            "fragment_preference_widget_object_device_flow_view_authorization",
            "fragment_profile",
            "fragment_qr_code_scanner",
            "fragment_reset_device",
            "fragment_shape_calibration_start",
            "fragment_shape_catalog",
            "fragment_share_analytics_consent",
            "fragment_share_crash_reports_consent",
            "fragment_verify_calibration",
            "fragment_web_settings_widget",
            "fragment_wifi_setup_step2_connect_to_device",
            "header_layout",
            "layout_preference_auto_brightness_dialog",
            "pager_item_trubleshooting",
            "select_shape_fragment",
            "store_app_fragment",
            "surfaces_count_fragment",
            "troubleshooting_fragment",
            "view_preference_widget_object_device_flow_view_login",
            "view_preference_widget_object_device_flow_view_logout",
            "view_troubleshooting_device"
    };

    /** Names of the variable ids that the binding classes pass to notifyPropertyChanged and setVariable. */
    private static final String[] BR_NAMES = {"_all", null, null, null, null, null, "title", "handler", "item",
            null, "deviceItem", "deviceName", null, null, "filterModel", "viewModel"};

    /**
     * Reverse lookup by linear scan over all entries, rebuilding "layout/<name>_0" for each.
     * Returns 0 for a null tag or for one that matches nothing, including a right name with
     * another suffix. Example: "layout/fragment_profile_0" matches at k = 27, where valueAt is 28
     * and LAYOUT_NAMES[27] is "fragment_profile", so keyAt(27), 2131558590, is returned.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (int k = 0; k < layoutIds.size(); k++) {
            // valueAt(k) - 1 turns the 1-based case number into the 0-based LAYOUT_NAMES index; a
            // stored value above 47 would throw ArrayIndexOutOfBoundsException here.
            if (("layout/" + LAYOUT_NAMES[layoutIds.valueAt(k) - 1] + "_0").equals(tag)) {
                return layoutIds.keyAt(k);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bounds check keeps out-of-range ids from throwing: 7 gives "handler", 15 gives
        // "viewModel", and 16 or -1 give null. Ids whose entry is null, such as 1 or 9, also
        // return null, so a null result alone does not show the id was out of range.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
