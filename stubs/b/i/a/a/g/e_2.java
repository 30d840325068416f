// Stand-in for the AndroidPdfViewer listener in the configurator's slot f (shrunk name b.i.a.a.g.e_2). Its one
// implementer (PdfView) has no member for it, so the stand-in calls nothing on it.
package b.i.a.a.g;

public interface e_2 {
}
