// Stand-in for AndroidPdfViewer's OnRenderListener (shrunk name b.i.a.a.g.c_2): a = onInitiallyRendered.
package b.i.a.a.g;

public interface c_2 {
    void a(int nbPages);
}
