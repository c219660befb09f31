/*
 * Holds one entry of a device widget list: what to show (title, icon, preview, badge), how the
 * widget runs (current mode and per-mode configs), and whether the user may duplicate or delete
 * it. Instances sort through compareDisplayOrder, which puts Market entries last and otherwise
 * orders by widgetOrderIdx. equals and hashCode compare by value across all fifteen fields. The
 * nested factory builds the Market and BuiltInApps placeholder entries through the defaults-mask
 * constructor. Nested enums name the widget types, modes and categories, and WorkingModeConfig
 * subclasses carry per-mode settings.
 */
package app.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceWidgetDisplayable implements Comparable<DeviceWidgetDisplayable> {

    /**
     * Shared factory instance; the marker argument only selects the factory's public constructor.
     */
    public static final DeviceWidgetFactory FACTORY = new DeviceWidgetFactory(null);

    private final WidgetCategory badge;

    /**
     * Modes the widget's app can run in. supportsMode answers from this list and treats a null
     * list as supporting nothing.
     */
    private final List<WidgetWorkingMode> appWorkingModes;

    private final String appPackage;

    private final String icon;
    private final boolean canDelete;
    private final boolean canDuplicate;
    /**
     * Changed through setSelected. Since equals and hashCode read this field, changing it on an
     * instance already stored in a hashed set, or used as a map key, changes its hash.
     */
    private boolean isSelected;
    /**
     * Defaults to true in the defaults-mask constructor, unlike canDuplicate, canDelete and
     * isSelected, which default to false.
     */
    private boolean isSupported;

    /**
     * Current working mode, changed through setMode; it also takes part in equals and hashCode.
     */
    private WidgetWorkingMode mode;

    private final String preview;

    private String title;

    private final WidgetType type;

    private final String widgetId;

    /**
     * Per-mode settings, compared element by element in equals; WorkingModeConfig explains which
     * elements compare by value.
     */
    private List<WorkingModeConfig> widgetWorkingModeConfigs;

    /**
     * Position used by compareDisplayOrder; if it is null on either side, the order is decided by
     * this entry's widgetId alone.
     */
    private Integer widgetOrderIdx;

    /**
     * Stores each argument as given, with no null checks. Lists are kept by reference, so later
     * changes to a caller's list show up in equals, hashCode and supportsMode.
     */
    public DeviceWidgetDisplayable(WidgetType widgetType, String title, boolean isSelected, boolean isSupported, WidgetWorkingMode widgetWorkingMode, String icon, String preview, WidgetCategory widgetCategory, List<WidgetWorkingMode> appWorkingModes, String appPackage, String widgetId, Integer widgetOrderIdx, List<WorkingModeConfig> widgetWorkingModeConfigs, boolean canDuplicate, boolean canDelete) {
        type = widgetType;
        this.title = title;
        this.isSelected = isSelected;
        this.isSupported = isSupported;
        this.mode = widgetWorkingMode;
        this.icon = icon;
        this.preview = preview;
        badge = widgetCategory;
        this.appWorkingModes = appWorkingModes;
        this.appPackage = appPackage;
        this.widgetId = widgetId;
        this.widgetOrderIdx = widgetOrderIdx;
        this.widgetWorkingModeConfigs = widgetWorkingModeConfigs;
        this.canDuplicate = canDuplicate;
        this.canDelete = canDelete;
    }

    @Override // java.lang.Comparable
    public int compareTo(DeviceWidgetDisplayable deviceWidgetDisplayable) {
        return compareDisplayOrder(deviceWidgetDisplayable);
    }

    // Market widgets go last; widgets with an order index are compared by it
    public int compareDisplayOrder(DeviceWidgetDisplayable deviceWidgetDisplayable) {
        // Throws if other is null, through the Kotlin non-null parameter check.
        Intrinsics.checkNotNullParameter(deviceWidgetDisplayable, "other");
        WidgetType widgetType = type;
        WidgetType marketType = WidgetType.Market;
        // This side is checked first, so a Market entry returns 1 even when the other entry is
        // also Market.
        if (widgetType == marketType) {
            return 1;
        }
        if (deviceWidgetDisplayable.type == marketType) {
            return -1;
        }
        // The index is used only when both sides have one. For example, indexes 2 and 5 give a
        // negative result, putting this entry first.
        Number number = widgetOrderIdx;
        if (number != null) {
            int intValue = number.intValue();
            Number otherNumber = deviceWidgetDisplayable.widgetOrderIdx;
            if (otherNumber != null) {
                return Intrinsics.compare(intValue, otherNumber.intValue());
            }
        }
        // Here the other entry is not consulted. A non-null widgetId on this entry gives -1 (this
        // first), and a null one gives 1. For example, this.widgetOrderIdx null with widgetId set
        // gives -1.
        return this.widgetId != null ? -1 : 1;
    }

    /**
     * Enums and booleans are compared with != and the other fields with Intrinsics.areEqual. Keep this field
     * list in step with hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceWidgetDisplayable)) {
            return false;
        }
        DeviceWidgetDisplayable deviceWidgetDisplayable = (DeviceWidgetDisplayable) obj;
        // type, mode and badge are enums, so reference comparison matches their equality.
        if (type != deviceWidgetDisplayable.type ||
                !Intrinsics.areEqual(title, deviceWidgetDisplayable.title)) {
            return false;
        }
        if (isSelected != deviceWidgetDisplayable.isSelected) {
            return false;
        }
        if (isSupported != deviceWidgetDisplayable.isSupported) {
            return false;
        }
        if (mode != deviceWidgetDisplayable.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, deviceWidgetDisplayable.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(preview, deviceWidgetDisplayable.preview)) {
            return false;
        }
        if (badge != deviceWidgetDisplayable.badge) {
            return false;
        }
        if (!Intrinsics.areEqual(appWorkingModes, deviceWidgetDisplayable.appWorkingModes)) {
            return false;
        }
        if (!Intrinsics
                .areEqual(appPackage, deviceWidgetDisplayable.appPackage)) {
            return false;
        }
        if (!Intrinsics.areEqual(widgetId, deviceWidgetDisplayable.widgetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(widgetOrderIdx, deviceWidgetDisplayable.widgetOrderIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(widgetWorkingModeConfigs, deviceWidgetDisplayable.widgetWorkingModeConfigs)) {
            return false;
        }
        if (canDuplicate != deviceWidgetDisplayable.canDuplicate) {
            return false;
        }
        return canDelete == deviceWidgetDisplayable.canDelete;
    }

    public final String getAppPackage() {
        return this.appPackage;
    }

    /**
     * Folds the same fields, in the same order as equals, into the usual 31-multiplier chain; null
     * fields add 0 and booleans add 1 or 0. type is read without a null guard, so it must be set.
     * Int overflow simply wraps.
     */
    public int hashCode() {
        // As an example of the first step, with type hash t and a null title this gives (t*31 +
        // 0)*31 = 961t.
        int hashCode = ((type.hashCode() * 31) + (title == null ? 0 : title.hashCode())) * 31;
        int selectedHash = isSelected ? 1 : 0;
        int withSelected = (hashCode + selectedHash) * 31;
        int supportedHash = isSupported ? 1 : 0;
        int withMode = (((withSelected + supportedHash) * 31) + (mode == null ? 0 : mode.hashCode())) * 31;
        String icon = this.icon;
        int configsHash = 0;
        int withIcon = (withMode + (icon == null ? 0 : icon.hashCode())) * 31;
        String preview = this.preview;
        int withPreview = (withIcon + (preview == null ? 0 : preview.hashCode())) * 31;
        WidgetCategory widgetCategory = this.badge;
        int withBadge = (withPreview + (widgetCategory == null ? 0 : widgetCategory.hashCode())) * 31;
        List<WidgetWorkingMode> appWorkingModes = this.appWorkingModes;
        int withAppWorkingModes = (withBadge + (appWorkingModes == null ? 0 : appWorkingModes.hashCode())) * 31;
        String appPackage = this.appPackage;
        int withAppPackage = (withAppWorkingModes + (appPackage == null ? 0 : appPackage.hashCode())) * 31;
        String widgetId = this.widgetId;
        int withWidgetId = (withAppPackage + (widgetId == null ? 0 : widgetId.hashCode())) * 31;
        Integer widgetOrderIdx = this.widgetOrderIdx;
        int withOrderIdx = (withWidgetId + (widgetOrderIdx == null ? 0 : widgetOrderIdx.hashCode())) * 31;
        List<WorkingModeConfig> configs = this.widgetWorkingModeConfigs;
        if (configs != null) {
            configsHash = configs.hashCode();
        }
        int withConfigs = (withOrderIdx + configsHash) * 31;
        int duplicateHash = this.canDuplicate ? 1 : 0;
        int withDuplicate = (withConfigs + duplicateHash) * 31;
        int deleteHash = this.canDelete ? 1 : 0;
        return withDuplicate + deleteHash;
    }

    public final WidgetCategory getBadge() {
        return this.badge;
    }

    public final boolean isCanDelete() {
        return this.canDelete;
    }

    public final boolean isCanDuplicate() {
        return this.canDuplicate;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final WidgetWorkingMode getMode() {
        return this.mode;
    }

    public final String getPreview() {
        return this.preview;
    }

    public final String getTitle() {
        return this.title;
    }

    public final WidgetType getType() {
        return this.type;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    public final List<WorkingModeConfig> getWidgetWorkingModeConfigs() {
        return this.widgetWorkingModeConfigs;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public String toString() {
        return "DeviceWidgetDisplayable(type=" + type + ", title=" + title + ", isSelected=" + isSelected + ", isSupported=" + isSupported + ", mode=" + mode + ", icon=" + icon + ", preview=" + preview + ", badge=" + badge + ", appWorkingModes=" + appWorkingModes + ", appPackage=" + appPackage + ", widgetId=" + widgetId + ", widgetOrderIdx=" + widgetOrderIdx + ", widgetWorkingModeConfigs=" + widgetWorkingModeConfigs + ", canDuplicate=" + canDuplicate + ", canDelete=" + canDelete + ")";
    }

    public final boolean isSupported() {
        return this.isSupported;
    }

    /**
     * Throws on a null mode. Returns false when appWorkingModes is null, so a missing list means
     * no mode is supported.
     */
    public final boolean supportsMode(WidgetWorkingMode widgetWorkingMode) {
        Intrinsics.checkNotNullParameter(widgetWorkingMode, "mode");
        List<WidgetWorkingMode> list = this.appWorkingModes;
        if (list != null) {
            return list.contains(widgetWorkingMode);
        }
        return false;
    }

    /**
     * No check against appWorkingModes is made, so a mode the app does not list can still be set.
     * The new value changes equals and hashCode.
     */
    public final void setMode(WidgetWorkingMode widgetWorkingMode) {
        this.mode = widgetWorkingMode;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public DeviceWidgetDisplayable(WidgetType widgetType, String title, boolean isSelected, boolean isSupported, WidgetWorkingMode widgetWorkingMode, String icon, String preview, WidgetCategory widgetCategory, List appWorkingModes, String appPackage, String widgetId, Integer widgetOrderIdx, List widgetWorkingModeConfigs, boolean canDuplicate, boolean canDelete, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so widgetType always comes from the caller. Example: the
        // factory's mask 32766 sets every bit from 2 to 16384, so every other argument is
        // replaced. title and the references become null, isSelected, canDuplicate and canDelete
        // become false, and isSupported becomes true even though false was passed.
        this(widgetType, (defaultsMask & 2) != 0 ? null : title, (defaultsMask & 4) != 0 ? false : isSelected, (defaultsMask & 8) != 0 ? true : isSupported, (defaultsMask & 16) != 0 ? null : widgetWorkingMode, (defaultsMask & 32) != 0 ? null : icon, (defaultsMask & 64) != 0 ? null : preview, (defaultsMask & 128) != 0 ? null : widgetCategory, (defaultsMask & 256) != 0 ? null : appWorkingModes, (defaultsMask & 512) != 0 ? null : appPackage, (defaultsMask & 1024) != 0 ? null : widgetId, (defaultsMask & 2048) != 0 ? null : widgetOrderIdx, (defaultsMask & 4096) != 0 ? null : widgetWorkingModeConfigs, (defaultsMask & 8192) != 0 ? false : canDuplicate, (defaultsMask & 16384) == 0 ? canDelete : false);
    }

    public static final class DeviceWidgetFactory {
        private DeviceWidgetFactory() {
        }

        public DeviceWidgetFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Placeholder for the Market tile. Only its type survives the defaults mask, and
         * compareDisplayOrder sorts it last.
         */
        public final DeviceWidgetDisplayable createMarket() {
            return new DeviceWidgetDisplayable(WidgetType.Market, null, false, false, null, null, null, null, null, null, null, null, null, false, false, 32766, null);
        }

        /**
         * Same defaults as createMarket but with type BuiltInApps. Compared against a non-Market
         * entry from this side, its null index and null widgetId give 1.
         */
        public final DeviceWidgetDisplayable createBuiltInApps() {
            return new DeviceWidgetDisplayable(WidgetType.BuiltInApps, null, false, false, null, null, null, null, null, null, null, null, null, false, false, 32766, null);
        }
    }

    /**
     * Each type carries a numeric id; fromId maps an id back, and -1 belongs to Unknown.
     */
    public enum WidgetType {
        Unknown(-1),
        Content(0),
        Market(1),
        BuiltInApps(2);

        public static final WidgetTypeLookup Companion = new WidgetTypeLookup(null);

        /**
         * Delegates to the companion lookup, which returns Unknown when no constant matches.
         */
        public static WidgetType fromId(int id) {
            return Companion.fromId(id);
        }
        private final int id;

        private WidgetType(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

        public static final class WidgetTypeLookup {
            private WidgetTypeLookup() {
            }

            public WidgetTypeLookup(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Linear scan over values() in declaration order; the first constant whose id matches
             * wins. For example, 1 yields Market, and an unmatched id such as 7 yields Unknown
             * rather than null.
             */
            public final WidgetType fromId(int id) {
                WidgetType widgetType;
                WidgetType[] values = WidgetType.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        widgetType = null;
                        break;
                    }
                    widgetType = values[index];
                    if (widgetType.getId() == id) {
                        break;
                    }
                    index++;
                }
                return widgetType != null ? widgetType : WidgetType.Unknown;
            }
        }
    }

    public enum WidgetWorkingMode {
        Unknown,
        Manual,
        Auto,
        Schedule,
        Kiosk,
        ScreenSaver
    }

    public enum WidgetCategory {
        InfoApp,
        Effect
    }

    /**
     * Base type for per-mode settings; subclasses pass null to the marker constructor. The
     * stateless modes are singletons whose equality is identity, inherited from Object. Schedule
     * and Auto compare by their value, which the list comparison in the outer equals relies on.
     */
    public static abstract class WorkingModeConfig {

        public static final class DefaultWorkingMode extends WorkingModeConfig {

            public static final DefaultWorkingMode INSTANCE = new DefaultWorkingMode();

            private DefaultWorkingMode() {
                super(null);
            }
        }

        public static final class ScreenSaverWorkingMode extends WorkingModeConfig {

            public static final ScreenSaverWorkingMode INSTANCE = new ScreenSaverWorkingMode();

            private ScreenSaverWorkingMode() {
                super(null);
            }
        }

        /** A widget shown while the device is being set up. */
        public static final class SetUpWorkingMode extends WorkingModeConfig {

            public static final SetUpWorkingMode INSTANCE = new SetUpWorkingMode();

            private SetUpWorkingMode() {
                super(null);
            }
        }

        public static final class KioskWorkingMode extends WorkingModeConfig {

            public static final KioskWorkingMode INSTANCE = new KioskWorkingMode();

            private KioskWorkingMode() {
                super(null);
            }
        }

        public static final class ScheduleWorkingMode extends WorkingModeConfig {
            private final boolean isWidgetScheduledForToday;

            public ScheduleWorkingMode(boolean isWidgetScheduledForToday) {
                super(null);
                this.isWidgetScheduledForToday = isWidgetScheduledForToday;
            }

            public final boolean isWidgetScheduledForToday() {
                return this.isWidgetScheduledForToday;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof ScheduleWorkingMode) && isWidgetScheduledForToday == ((ScheduleWorkingMode) obj).isWidgetScheduledForToday;
                }
                return true;
            }

            /**
             * Returns 1 for true and 0 for false, matching equals on that single flag.
             */
            public int hashCode() {
                int i = isWidgetScheduledForToday ? 1 : 0;
                return i;
            }

            public String toString() {
                return "Schedule(isWidgetScheduledForToday=" + isWidgetScheduledForToday + ")";
            }
        }

        public static final class ManualWorkingMode extends WorkingModeConfig {

            public static final ManualWorkingMode INSTANCE = new ManualWorkingMode();

            private ManualWorkingMode() {
                super(null);
            }
        }

        public static final class AutoWorkingMode extends WorkingModeConfig {
            private final int cycles;

            public AutoWorkingMode(int cycles) {
                super(null);
                this.cycles = cycles;
            }

            public final int getCycles() {
                return this.cycles;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof AutoWorkingMode) && cycles == ((AutoWorkingMode) obj).cycles;
                }
                return true;
            }

            /**
             * The cycle count itself serves as the hash, so equal counts give equal hashes, as
             * equals requires.
             */
            public int hashCode() {
                return cycles;
            }

            public String toString() {
                return "Auto(cycles=" + cycles + ")";
            }
        }

        public static final class UnknownWorkingMode extends WorkingModeConfig {

            public static final UnknownWorkingMode INSTANCE = new UnknownWorkingMode();

            private UnknownWorkingMode() {
                super(null);
            }
        }

        /**
         * Private no-arg constructor, reached only through the marker constructor below.
         */
        private WorkingModeConfig() {
        }

        public WorkingModeConfig(DefaultConstructorMarker marker) {
            this();
        }
    }
}
