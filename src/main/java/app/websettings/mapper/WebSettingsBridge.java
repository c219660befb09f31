/*
 * Two-way bridge between a settings web page and native UI. Page script calls the methods marked
 * JavascriptInterface with JSON strings. Each one parses the string with the shared Gson, converts
 * it through a mapper and hands the model to the SettingsView handler, reporting failures through
 * showError instead of throwing. The send methods go the other way: native results are mapped to
 * JS objects, serialized and pushed through the delegate's sendEvent with an event name. When the
 * handler is null, every page call does nothing, including error reports.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;
import app.network.errors.JsExceptionMapper;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.sky.data.websettings.AlarmsJsObject;
import com.jalvazo.platform.sky.data.websettings.AuthJsObject;
import com.jalvazo.platform.sky.data.websettings.IconJsObject;
import com.jalvazo.platform.sky.data.websettings.NavigateToSoftwareUpgradeArgsJsObject;
import com.jalvazo.platform.sky.data.websettings.OpenUrlJsObject;
import com.jalvazo.platform.sky.data.websettings.RequestFullScreenArgsJsObject;
import com.jalvazo.platform.sky.data.websettings.ScanQrCodeJsObject;
import com.jalvazo.platform.sky.data.websettings.TimeJsObject;
import com.jalvazo.platform.sky.data.websettings.TimeZoneJsObject;
import com.jalvazo.platform.sky.data.websettings.UserInputJsObject;
import com.jalvazo.platform.sky.model.websettings.AuthSetting;
import com.jalvazo.platform.sky.model.websettings.DateSetting;
import com.jalvazo.platform.sky.model.websettings.IconSetting;
import com.jalvazo.platform.sky.model.websettings.NavigateToSoftwareUpgradeArgs;
import com.jalvazo.platform.sky.model.websettings.QrCodeSetting;
import com.jalvazo.platform.sky.model.websettings.RequestFullScreenArgs;
import com.jalvazo.platform.sky.model.websettings.TimeSetting;
import com.jalvazo.platform.sky.model.websettings.TimeZoneSetting;
import com.jalvazo.platform.sky.model.websettings.UserInputRequest;
import com.jalvazo.platform.sky.model.websettings.alarms.AlarmsSetting;

public final class WebSettingsBridge implements SettingsService {
    /**
     * Optional: every use is null-checked, so a bridge built without a view still answers
     * bridgeCapabilities and still sends events.
     */
    private final SettingsView handler;
    /**
     * Receives every outgoing event as a JSON string plus an event name.
     */
    private JsBridgeDelegate delegate;
    /**
     * A single Gson instance serves all parsing and serialization in this class.
     */
    private final Gson gson;

    /**
     * The delegate must not be null, but the handler may be.
     */
    public WebSettingsBridge(JsBridgeDelegate jsBridgeDelegate, SettingsView handler) {
        Intrinsics.checkNotNullParameter(jsBridgeDelegate, "jsBridgeDelegate");
        this.delegate = jsBridgeDelegate;
        this.handler = handler;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().disableHtmlEscaping().create()");
        this.gson = gson;
    }

    /**
     * Sends the edited input back as an inputResult event; UserInputMapper turns the type enum
     * into its string and throws for a value it has no string for.
     */
    @Override
    public void sendInputResult(UserInputRequest data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            JsBridgeDelegate jsBridgeDelegate = this.delegate;
            // Passing the class explicitly fixes the serialized type to UserInputJsObject.
            String json = this.gson.toJson(UserInputMapper.toUserInputJsObject(data), UserInputJsObject.class);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(\n           …ss.java\n                )");
            jsBridgeDelegate.sendEvent(json, "inputResult");
        } catch (JsonSyntaxException e) {
            // rethrow lets the converted exception leave this method unchecked, so these send
            // methods pass failures to their native caller, while the page-facing methods report
            // them through showError.
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Same pattern as sendInputResult, with the event name authorizationResult.
     */
    @Override
    public void sendAuthorizationResult(AuthSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            JsBridgeDelegate jsBridgeDelegate = this.delegate;
            String json = this.gson.toJson(AuthMapper.toAuthJsObject(result), AuthJsObject.class);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(result.toAut…AuthJsObject::class.java)");
            jsBridgeDelegate.sendEvent(json, "authorizationResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Lets the page find out which features this native side supports; the result is a JSON array
     * of 15 feature names, such as ["edit_input","perform_auth",...,"cloud_auth"].
     */
    @Override
    @JavascriptInterface
    public String bridgeCapabilities() {
        String json = this.gson.toJson(new String[]{
                "edit_input",
                "perform_auth",
                "perform_auth_v2",
                "select_icon",
                "open_url",
                "select_date",
                "select_time",
                "select_icon_with_category",
                "native_logs",
                "select_date_with_bounds",
                "select_timezone",
                "select_alarms",
                "scan_qr",
                "request_full_screen",
                "cloud_auth"
        }, String[].class);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(\n           …ng>::class.java\n        )");
        return json;
    }

    /**
     * QR cancel and QR result use the same payload shape and differ only in the event name,
     * scanQrCancel versus scanQrResult.
     */
    @Override
    public void sendScanQrCancel(QrCodeSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            ScanQrCodeJsObject scanQrCodeJsObject = QrCodeMapper.toScanQrCodeJsObject(result);
            // toJson without a type argument serializes by the object's runtime class.
            String jsonString = this.gson.toJson(scanQrCodeJsObject);

            this.delegate.sendEvent(jsonString, "scanQrCancel");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Sends the date mapped by DateSettingMapper under the event name selectDateResult.
     */
    @Override
    public void sendSelectDateResult(DateSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String stringData = this.gson.toJson(DateSettingMapper.toDateJsObject(result), DateJsObject.class);
            this.delegate.sendEvent(stringData, "selectDateResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Icon result and icon cancel both send the full icon setting, including the nested icon data
     * when present, under different event names.
     */
    @Override
    public void sendSelectIconResult(IconSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String json = this.gson.toJson(IconSettingMapper.toIconJsObject(result));
            this.delegate.sendEvent(json, "selectIconResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    @Override
    public void sendScanQrResult(QrCodeSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            ScanQrCodeJsObject scanQrCodeJsObject = QrCodeMapper.toScanQrCodeJsObject(result);
            String jsonString = this.gson.toJson(scanQrCodeJsObject);
            this.delegate.sendEvent(jsonString, "scanQrResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    @Override
    public void sendSelectAlarmResult(AlarmsSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String stringData = this.gson.toJson(AlarmsMapper.toAlarmsJsObject(result), AlarmsJsObject.class);
            this.delegate.sendEvent(stringData, "selectAlarmResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * A setting with no zone is sent with a null timeZone field.
     */
    @Override
    public void sendSelectTimezoneResult(TimeZoneSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String json = this.gson.toJson(TimeZoneMapper.toTimeZoneJsObject(result), TimeZoneJsObject.class);
            this.delegate.sendEvent(json, "selectTimezoneResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Times are sent as HH:mm with seconds dropped, as TimeMapper formats them.
     */
    @Override
    public void sendSelectTimeResult(TimeSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String stringData = this.gson.toJson(TimeMapper.toTimeJsObject(result), TimeJsObject.class);
            this.delegate.sendEvent(stringData, "selectTimeResult");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    @Override
    public void sendSelectIconCancel(IconSetting result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            String json = this.gson.toJson(IconSettingMapper.toIconJsObject(result));
            this.delegate.sendEvent(json, "selectIconCancel");
        } catch (JsonSyntaxException e) {
            throw rethrow(JsExceptionMapper.Companion.create(e).toJalvaZoException());
        }
    }

    /**
     * Forwards page log lines to the handler; a null message is logged as the text null, so the
     * handler never receives null.
     */
    @Override
    @JavascriptInterface
    public void nativeLog(String str) {
        SettingsView settingsView = this.handler;
        if (settingsView != null) {
            settingsView.log(str == null ? "null" : str);
        }
    }

    /**
     * Returns to the main screen; without a handler the call is ignored.
     */
    @Override
    @JavascriptInterface
    public void navigateHome() {
        SettingsView settingsView = this.handler;
        if (settingsView != null) {
            settingsView.exitToMain();
        }
    }

    /**
     * Expects JSON with url and firmware version fields, and ignores a null argument. Empty input
     * makes Gson return null, which the not-null check turns into an exception. That exception and
     * a malformed URL both end in showError instead of an error thrown to the page.
     */
    @Override
    @JavascriptInterface
    public void navigateToSoftwareUpgrade(String str) {
        if (str != null) {
            NavigateToSoftwareUpgradeArgs navigateToSoftwareUpgradeArgs;
            try {
                Object argsJsObject = this.gson.fromJson(str, NavigateToSoftwareUpgradeArgsJsObject.class);
                Intrinsics.checkNotNullExpressionValue(argsJsObject, "gson.fromJson(it, Naviga…ArgsJsObject::class.java)");
                navigateToSoftwareUpgradeArgs = NavigateToSoftwareUpgradeMapper.toNavigateToSoftwareUpgradeArgs((NavigateToSoftwareUpgradeArgsJsObject) argsJsObject);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    settingsView.showSoftwareUpgrade(navigateToSoftwareUpgradeArgs);
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Opens a URL described by page JSON; the title is passed through as given.
     */
    @Override
    @JavascriptInterface
    public void openUrl(String str) {
        if (str != null) {
            try {
                // With a handler present, empty input makes Gson return null, and getUrl then
                // throws; the catch reports that as an error.
                OpenUrlJsObject openUrlJsObject = (OpenUrlJsObject) this.gson.fromJson(str, OpenUrlJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    String url = openUrlJsObject.getUrl();
                    Boolean shouldBeOpenedInWebView = openUrlJsObject.getShouldBeOpenedInWebView();
                    // shouldBeOpenedInWebView defaults to false when the page omits it.
                    settingsView.openUrl(url, shouldBeOpenedInWebView != null ? shouldBeOpenedInWebView.booleanValue() : false, openUrlJsObject.getTitle());
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Parses an auth request and hands the mapped AuthSetting to the handler's startAuth.
     */
    @Override
    @JavascriptInterface
    public void performAuthorization(String str) {
        if (str != null) {
            // Any exception from parsing or mapping is reported through showError rather than
            // thrown to the page.
            try {
                AuthJsObject authJsObject = (AuthJsObject) this.gson.fromJson(str, AuthJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    // Empty input gives a null object; this check then throws, and the catch
                    // reports it.
                    Intrinsics.checkNotNullExpressionValue(authJsObject, "it");
                    settingsView.startAuth(AuthMapper.toAuthSetting(authJsObject));
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    @Override
    @JavascriptInterface
    public void performShapeConfig() {
        SettingsView settingsView = this.handler;
        if (settingsView != null) {
            settingsView.openShapeConfig();
        }
    }

    /**
     * Parsing and mapping run before the handler check, so malformed input is caught even when no
     * handler would receive it; the error report is then skipped as well.
     */
    @Override
    @JavascriptInterface
    public void requestFullScreen(String str) {
        if (str != null) {
            try {
                // Empty input leaves argsJsObject null, so the mapper's not-null check throws and
                // the catch reports it.
                RequestFullScreenArgsJsObject argsJsObject = (RequestFullScreenArgsJsObject) this.gson.fromJson(str, RequestFullScreenArgsJsObject.class);
                RequestFullScreenArgs requestFullScreenArgs = RequestFullScreenMapper.toRequestFullScreenArgs(argsJsObject);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    settingsView.requestFullScreen(requestFullScreenArgs);
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Opens the QR scanner with the mapped request.
     */
    @Override
    @JavascriptInterface
    public void scanQr(String str) {
        if (str != null) {
            try {
                // A request without a config object fails inside QrCodeMapper and is reported
                // through showError.
                ScanQrCodeJsObject scanQrCodeJsObject = (ScanQrCodeJsObject) this.gson.fromJson(str, ScanQrCodeJsObject.class);
                QrCodeSetting qrCodeSetting = QrCodeMapper.toQrCodeSetting(scanQrCodeJsObject);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    settingsView.showQrScanner(qrCodeSetting);
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Parses and maps the alarms before checking the handler, then opens the alarm view.
     */
    @Override
    @JavascriptInterface
    public void selectAlarm(String str) {
        if (str != null) {
            try {
                AlarmsJsObject alarmsJsObject = (AlarmsJsObject) this.gson.fromJson(str, AlarmsJsObject.class);
                AlarmsSetting alarmsSetting = AlarmsMapper.toAlarmsSetting(alarmsJsObject);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    settingsView.showAlarms(alarmsSetting);
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Opens the date picker with the mapped DateSetting; parse or mapping failures go to
     * showError.
     */
    @Override
    @JavascriptInterface
    public void selectDate(String str) {
        if (str != null) {
            try {
                DateJsObject dateJsObject = (DateJsObject) this.gson.fromJson(str, DateJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    Intrinsics.checkNotNullExpressionValue(dateJsObject, "it");
                    settingsView.showDatePicker(DateSettingMapper.toDateSetting(dateJsObject));
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * A missing settings id arrives in the icon picker as the empty string, because of
     * IconSettingMapper.
     */
    @Override
    @JavascriptInterface
    public void selectIcon(String str) {
        if (str != null) {
            // Any exception from parsing or mapping is reported through showError rather than
            // thrown to the page.
            try {
                IconJsObject iconJsObject = (IconJsObject) this.gson.fromJson(str, IconJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    Intrinsics.checkNotNullExpressionValue(iconJsObject, "it");
                    settingsView.showIconPicker(IconSettingMapper.toIconSetting(iconJsObject));
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * An unparsable time string never reaches the catch: TimeMapper turns it into a null time, and
     * the picker still opens.
     */
    @Override
    @JavascriptInterface
    public void selectTime(String str) {
        if (str != null) {
            try {
                TimeJsObject timeJsObject = (TimeJsObject) this.gson.fromJson(str, TimeJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    Intrinsics.checkNotNullExpressionValue(timeJsObject, "it");
                    settingsView.showTimeSetting(TimeMapper.toTimeSetting(timeJsObject));
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * An unknown zone ID is not an error here; it is mapped to GMT.
     */
    @Override
    @JavascriptInterface
    public void selectTimezone(String str) {
        if (str != null) {
            try {
                TimeZoneJsObject timeZoneJsObject = (TimeZoneJsObject) this.gson.fromJson(str, TimeZoneJsObject.class);
                SettingsView settingsView = this.handler;
                if (settingsView != null) {
                    Intrinsics.checkNotNullExpressionValue(timeZoneJsObject, "it");
                    settingsView.showTimeZone(TimeZoneMapper.toTimeZoneSetting(timeZoneJsObject));
                }
            } catch (Exception e) {
                SettingsView settingsView2 = this.handler;
                if (settingsView2 != null) {
                    settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
                }
            }
        }
    }

    /**
     * Unlike the other page calls, this one does not ignore null: the not-null check throws before
     * the try, so the exception reaches the caller instead of showError.
     */
    @Override
    @JavascriptInterface
    public void showInputDialog(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Gson leaves absent fields null, and UserInputMapper then fills in TEXT for the type
            // and 2049 for the limit.
            UserInputJsObject input = (UserInputJsObject) this.gson.fromJson(data, UserInputJsObject.class);
            SettingsView settingsView = this.handler;
            if (settingsView != null) {
                Intrinsics.checkNotNullExpressionValue(input, "input");
                settingsView.showUserInput(UserInputMapper.toUserInputRequest(input));
            }
        } catch (Exception e) {
            SettingsView settingsView2 = this.handler;
            if (settingsView2 != null) {
                settingsView2.showError(JsExceptionMapper.Companion.create(e).toJalvaZoException());
            }
        }
    }

    // Throws the given throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
