package sessions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to obtain details about Android processes.
 */
public final class ProcessDetailsProvider {
    /**
     * The private constructor makes this the only instance.
     */
    public static final ProcessDetailsProvider INSTANCE = new ProcessDetailsProvider();

    private ProcessDetailsProvider() {
    }

    /**
     * Used only by getCurrentProcess to build its fallback value.
     */
    private final ProcessDetails createProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        return new ProcessDetails(processName, pid, importance, isDefaultProcess);
    }

    public final List<ProcessDetails> getRunningProcesses(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        Intrinsics.checkNotNullParameter(context, "context");
        // The uid filters out other apps' processes; the app's default process name decides
        // isDefaultProcess below.
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        // If the service is missing or is not an ActivityManager, the list stays null and the
        // result is an empty list.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        // A null process list is replaced by CollectionsKt.emptyList() before filtering.
        Iterable processes = (Iterable) CollectionsKt.filterNotNull((Iterable) (runningAppProcesses == null ? CollectionsKt.emptyList() : runningAppProcesses));
        // Keep only the processes that run under this app's uid
        ArrayList<ActivityManager.RunningAppProcessInfo> appProcesses = new ArrayList<>();
        for (Object process : processes) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
            if (info.uid == uid) {
                appProcesses.add(info);
            }
        }
        // The initial capacity is the size of the filtered list, since every element yields
        // exactly one ProcessDetails.
        ArrayList<ProcessDetails> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appProcesses, 10));
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            String infoProcessName = info.processName;
            // Throws if the framework reports a process with a null name.
            Intrinsics.checkNotNullExpressionValue(infoProcessName, "runningAppProcessInfo.processName");
            // Only the process whose name equals the application's processName is marked default;
            // for example, a second process whose name ends in ":remote" gets false.
            result.add(new ProcessDetails(infoProcessName, info.pid, info.importance, Intrinsics.areEqual(info.processName, processName)));
        }
        return result;
    }

    public final ProcessDetails getCurrentProcess(Context context) {
        Object next;
        Intrinsics.checkNotNullParameter(context, "context");
        int myPid = android.os.Process.myPid();
        // Linear search that returns the first entry whose pid matches the caller, or null after
        // the last one.
        Iterator it = getRunningProcesses(context).iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ProcessDetails) next).getPid() == myPid) {
                break;
            }
        }
        ProcessDetails processDetails = (ProcessDetails) next;
        // When the caller is not in the list, for example because the list came back empty, the
        // fallback uses importance 0 and is not marked default.
        return processDetails == null ? createProcessDetails(getProcessName(), myPid, 0, false) : processDetails;
    }

    public final String getProcessName() {
        String processName;
        // On SDK 33 and above this uses Process.myProcessName. On 28 to 32 it uses
        // Application.getProcessName if that is non-null. Otherwise it uses ProcessUtils, and
        // returns an empty string if that gives null.
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            String myProcessName = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(myProcessName, "myProcessName()");
            return myProcessName;
        }
        if (i >= 28 && (processName = Application.getProcessName()) != null) {
            return processName;
        }
        String fallbackName = ProcessUtils.getMyProcessName();
        return fallbackName != null ? fallbackName : "";
    }
}
