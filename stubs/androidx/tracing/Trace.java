// Stand-in for androidx.tracing Trace (not served by a registry): hands on to the platform's android.os.Trace.
package androidx.tracing;

public final class Trace {
    public static void beginSection(String label) {
        android.os.Trace.beginSection(label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
