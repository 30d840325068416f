// Stand-in for AndroidPdfViewer's PDFView (not served by a registry; pdfium's renderer is not rebuilt): it
// reads the document it is asked to show, counts its pages, keeps the current page and calls the listeners.
// Configurator b_2 keeps its shrunk field names: b swipe, c double tap, d load listener, e render listener,
// f third listener slot, g default page, h horizontal, i annotations, j password, k scroll handle, l spacing;
// a() = load().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.IOException;
import java.util.List;

public class PDFView extends View {
    public b_2 configurator;
    public b.m.a.a_2 document;
    public int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return document == null ? 0 : document.pageCount;
    }

    public b.m.a.a_2 getDocumentMeta() {
        return document;
    }

    public List<b.m.a.a_2.a_3> getTableOfContents() {
        return document.bookmarks;
    }

    // jumpTo(page, withAnimation)
    public void r(int page, boolean withAnimation) {
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        if (configurator.k != null) {
            configurator.k.setText(String.valueOf(currentPage + 1));
        }
        invalidate();
    }

    public class b_2 {
        public final DocumentSource source;
        public boolean b = true;
        public boolean c = true;
        public b.i.a.a.g.d_2 d;
        public b.i.a.a.g.c_2 e;
        public b.i.a.a.g.e_2 f;
        public int g;
        public boolean h;
        public boolean i;
        public String j;
        public DefaultScrollHandle k;
        public int l;

        public b_2(DocumentSource source, String password) {
            this.source = source;
            this.j = password;
        }

        public void a() {
            configurator = this;
            try {
                document = new b.m.a.a_2(source.read());
            } catch (IOException ex) {
                Log.e("PDFView", "load failed", ex);
                return;
            }
            r(g, false);
            if (d != null) {
                d.a(getPageCount());
            }
            if (e != null) {
                e.a(getPageCount());
            }
        }
    }
}
