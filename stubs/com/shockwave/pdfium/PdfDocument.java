// Stand-in for pdfium's PdfDocument, as AndroidPdfViewer's PDFView keeps it: the page count, read from the
// page objects of the file, and the bookmarks, which the stand-in does not parse, so the list stays empty.
package com.shockwave.pdfium;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfDocument {
    public final int pageCount;
    public final List<Bookmark> bookmarks = new ArrayList<>();

    public PdfDocument(byte[] pdf) {
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                .matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) {
            n++;
        }
        pageCount = n;
    }

    public static class Bookmark {
        public final List<Bookmark> children = new ArrayList<>();
        public String title;
        public long pageIdx;
    }
}
