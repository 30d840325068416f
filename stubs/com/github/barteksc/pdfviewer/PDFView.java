// Stand-in for AndroidPdfViewer's PDFView (not served by a registry; pdfium's renderer is not rebuilt): it
// reads the document it is asked to show, counts its pages, keeps the current page and calls the listeners.
// The listeners keep their shrunk names (b.i.a.a.g: d_2 load complete, c_2 rendered, e_2 in the third
// listener slot f): the app's PdfView answers the first two with one method.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;

import java.io.IOException;
import java.util.List;

public class PDFView extends View {
    public Configurator configurator;
    public PdfDocument document;
    public int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return document == null ? 0 : document.pageCount;
    }

    public PdfDocument getDocumentMeta() {
        return document;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return document.bookmarks;
    }

    // jumpTo(page, withAnimation)
    public void jumpTo(int page, boolean withAnimation) {
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setText(String.valueOf(currentPage + 1));
        }
        invalidate();
    }

    public class Configurator {
        public final DocumentSource source;
        public boolean enableSwipe = true;
        public boolean enableDoubletap = true;
        public b.i.a.a.g.d_2 onLoadCompleteListener;
        public b.i.a.a.g.c_2 onRenderListener;
        public b.i.a.a.g.e_2 f;
        public int defaultPage;
        public boolean swipeHorizontal;
        public boolean annotationRendering;
        public String password;
        public DefaultScrollHandle scrollHandle;
        public int spacing;

        public Configurator(DocumentSource source, String password) {
            this.source = source;
            this.password = password;
        }

        public void load() {
            configurator = this;
            try {
                document = new PdfDocument(source.read());
            } catch (IOException ex) {
                Log.e("PDFView", "load failed", ex);
                return;
            }
            jumpTo(defaultPage, false);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.a(getPageCount());
            }
            if (onRenderListener != null) {
                onRenderListener.a(getPageCount());
            }
        }
    }
}
