/*
 * Immutable value describing one running process: its name, pid, importance and whether it is the
 * app's default process. The process name is required to be non-null. Equality compares all four
 * fields, and the hash code mixes all four of them, so equal instances always hash alike.
 * Instances are built by ProcessDetailsProvider.
 */
package sessions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Details about a process on Android.
 */
public final class ProcessDetails {

    private final String processName;
    private final int pid;
    private final int importance;
    /**
     * Set by ProcessDetailsProvider to true when this process name equals the application's own
     * process name.
     */
    private final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        // A null name throws at construction, which lets hashCode call processName.hashCode() with
        // no null check.
        Intrinsics.checkNotNullParameter(processName, "processName");
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final int getImportance() {
        return importance;
    }

    public final int getPid() {
        return pid;
    }

    public final String getProcessName() {
        return processName;
    }

    public final boolean isDefaultProcess() {
        return isDefaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) other;
        // Each field is checked in turn, and the first mismatch returns false; only when all four
        // match does the method return true.
        if (!Intrinsics.areEqual(this.processName, processDetails.processName)) {
            return false;
        }
        if (this.pid != processDetails.pid) {
            return false;
        }
        if (this.importance != processDetails.importance) {
            return false;
        }
        boolean z7 = this.isDefaultProcess;
        boolean z8 = processDetails.isDefaultProcess;
        if (z7 == z8) {
            return true;
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself. For pid 100, importance 200 and a name hash h,
        // this gives ((h*31+100)*31+200)*31, and then the flag is added.
        int iHashCode = (Integer.hashCode(this.importance) + ((Integer.hashCode(this.pid) + (this.processName.hashCode() * 31)) * 31)) * 31;
        int z7 = 1;
        boolean z8 = this.isDefaultProcess;
        // The boolean adds 1 when true and 0 when false.
        if (!z8) {
            z7 = 0;
        }
        return iHashCode + z7;
    }

    @Override
    public String toString() {
        String str = this.processName;
        int i = this.pid;
        int i2 = this.importance;
        boolean z = this.isDefaultProcess;
        StringBuilder sb = new StringBuilder("ProcessDetails(processName=");
        sb.append(str);
        sb.append(", pid=");
        sb.append(i);
        sb.append(", importance=");
        sb.append(i2);
        sb.append(", isDefaultProcess=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
