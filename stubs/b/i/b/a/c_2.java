// Stand-in for grantor's PermissionListener (shrunk name b.i.b.a.c_2, the name most callers use):
// a = permissionGranted, b = permissionDenied.
package b.i.b.a;

public interface c_2 {
    void a(String[] permissions);

    void b(String[] permissions);
}
