// Stands for the shrinker's shared helper under this shrunk name: code that reads an element of a
// class no one creates hands it here before `throw null`; the helper itself does nothing.
package android.support.v4.media.session;

public final class b_2 {
    private b_2() {
    }

    public static void a(Object unused) {
    }
}
