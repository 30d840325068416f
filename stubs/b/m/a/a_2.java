// Stand-in for pdfium's PdfDocument (shrunk name b.m.a.a_2), as AndroidPdfViewer's PDFView keeps it: the page
// count, read from the page objects of the file, and the bookmarks (a_3 = Bookmark: a children, b title,
// c page index), which the stand-in does not parse, so the list stays empty.
package b.m.a;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 {
    public final int pageCount;
    public final List<a_3> bookmarks = new ArrayList<>();

    public a_2(byte[] pdf) {
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                .matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) {
            n++;
        }
        pageCount = n;
    }

    public static class a_3 {
        public final List<a_3> a = new ArrayList<>();
        public String b;
        public long c;
    }
}
