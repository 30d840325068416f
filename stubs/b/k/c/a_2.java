// Stand-in for GPreview's image-load target (shrunk name b.k.c.a_2). Its one implementer (PreviewCallback)
// has no member, so it has none.
package b.k.c;

public interface a_2 {
}
