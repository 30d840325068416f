// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (shrunk name b.i.a.a.g.d_2): a = loadComplete.
package b.i.a.a.g;

public interface d_2 {
    void a(int nbPages);
}
