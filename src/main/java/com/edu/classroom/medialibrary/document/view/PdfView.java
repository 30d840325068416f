/*
 * Hosts a PDF viewer with a page counter and flip, minimize, close and capture buttons, all
 * inflated from pdfview_layout. setPdfPath configures and loads the file, registering this view as
 * the library's load-complete and render listener. a(int) stores the page count and refreshes the
 * controls. Flip clicks move currentPage by one and call updatePageState, which jumps the viewer
 * and enables each arrow only when a page exists in that direction. The capture, minimize and
 * close buttons report to the PdfClickListener, and nothing is reported while it is null.
 */
package com.edu.classroom.medialibrary.document.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.library.ui.document.PdfClickListener;
import b.i.a.a.g.c_2;
import b.i.a.a.g.d_2;
import b.i.a.a.g.e_2;
import com.github.barteksc.pdfviewer.source.FileSource;

import com.edu.classroom.medialibrary.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.util.List;

public class PdfView extends FrameLayout implements View.OnClickListener, d_2, c_2, e_2 {
    public Context context;
    public PDFView pdfView;
    public TextView currentPageText;
    public TextView totalPageText;
    public ImageView minimizeView;
    public ImageView closeView;
    public ImageView inputWbView;
    public ImageView flipLeftView;
    public ImageView flipRightView;

    public PdfClickListener clickListener;
    public int currentPage = 0;
    public int pageCount;

    public View view;

    public PdfView(Context context) {
        super(context);
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.pdfview_layout, null);
        pdfView = (PDFView) view.findViewById(R.id.pdfview);
        currentPageText = (TextView) view.findViewById(R.id.pdf_current_page);
        totalPageText = (TextView) view.findViewById(R.id.pdf_total_page);
        inputWbView = (ImageView) view.findViewById(R.id.input_wb);
        minimizeView = (ImageView) view.findViewById(R.id.minimize);
        closeView = (ImageView) view.findViewById(R.id.close);
        RelativeLayout moveLl = (RelativeLayout) view.findViewById(R.id.move_ll);
        flipLeftView = (ImageView) view.findViewById(R.id.flip_left);
        flipRightView = (ImageView) view.findViewById(R.id.flip_right);
        inputWbView.setOnClickListener(this);
        minimizeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        flipLeftView.setOnClickListener(this);
        flipRightView.setOnClickListener(this);
        // Consuming ACTION_MOVE keeps drag gestures away from the viewer's own scrolling, so pages
        // change through the flip buttons; other actions return false and pass through.
        pdfView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void a(int nbPages) {
        pageCount = nbPages;
        updatePageState();
        pdfView.getDocumentMeta();
        logBookmarks(pdfView.getTableOfContents(), "-");
    }

    public void logBookmarks(List<com.shockwave.pdfium.PdfDocument.Bookmark> bookmarks, String sep) {
        // Recurses through nested bookmarks and adds one dash per level, so top entries log with
        // "-" and their children with "--".
        for (com.shockwave.pdfium.PdfDocument.Bookmark bookmark : bookmarks) {
            Log.e("PdfView", String.format("%s %s, p %d", sep, bookmark.title, bookmark.pageIdx));
            if (!bookmark.children.isEmpty()) {
                logBookmarks(bookmark.children, sep + "-");
            }
        }
    }

    public void updatePageState() {
        // currentPage is zero-based while the label is one-based: with currentPage 0 and pageCount
        // 5, the counter reads "1" and "/5", the left arrow is disabled and the right one enabled.
        pdfView.jumpTo(currentPage, true);
        currentPageText.setText((currentPage + 1) + "");
        totalPageText.setText(new StringBuilder().append("/").append(pageCount).toString());
        if (currentPage > 0) {
            flipLeftView.setEnabled(true);
            flipLeftView.setImageResource(R.drawable.media_flip_left_selector);
        } else {
            flipLeftView.setEnabled(false);
            flipLeftView.setImageResource(R.mipmap.media_unflip_left);
        }
        // With pageCount 0 or 1 both comparisons fail, so both arrows are disabled.
        if (currentPage < pageCount - 1) {
            flipRightView.setEnabled(true);
            flipRightView.setImageResource(R.drawable.media_flip_right_selector);
        } else {
            flipRightView.setEnabled(false);
            flipRightView.setImageResource(R.mipmap.media_unflip_right);
        }
    }

    public View getView() {
        return this.view;
    }

    @Override
    public void onClick(View v) {
        int magic = v.getId();
        if (magic == R.id.input_wb) {
            if (pdfView == null) {
                return;
            }
            // The bitmap matches the viewer's size, and translating by the negative scroll offsets
            // draws the visible region at the bitmap's origin.
            Bitmap bitmap = Bitmap.createBitmap(pdfView.getWidth(), pdfView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-pdfView.getScrollX(), -pdfView.getScrollY());
            pdfView.draw(canvas);
            if (clickListener != null) {
                if (bitmap != null) {
                    clickListener.onBitmap(bitmap);
                }
            }
        } else if (magic == R.id.minimize) {
            // Hides the inflated content and reports true through onStateChanged.
            view.setVisibility(View.GONE);
            if (clickListener != null) {
                clickListener.onStateChanged(true);
            }
        } else if (magic == R.id.flip_left) {
            // updatePageState disables the arrows at the ends, which keeps currentPage between 0
            // and pageCount - 1 for clicks that come from them.
            currentPage--;
            updatePageState();
        } else if (magic == R.id.flip_right) {
            currentPage++;
            updatePageState();
        } else {
            if (clickListener != null) {
                clickListener.close();
            }
        }
    }

    public void setOnPdfClickListener(PdfClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPdfPath(String pdfPath) {
        PDFView target = this.pdfView;
        File file = new File(pdfPath);
        PDFView.Configurator configurator = target.new Configurator(new FileSource(file), null);
        // Starts on the first page, with annotations drawn and 10 units of spacing between pages.
        configurator.defaultPage = 0;
        configurator.annotationRendering = true;
        configurator.onRenderListener = this;
        configurator.scrollHandle = new DefaultScrollHandle(this.context);
        configurator.onLoadCompleteListener = this;
        configurator.spacing = 10;
        configurator.f = this;
        configurator.load();
        // The count and labels are read from the viewer right after load; a(int) overwrites them
        // with the count it receives when it is called.
        this.pageCount = this.pdfView.getPageCount();
        this.currentPageText.setText(currentPage + 1 + "");
        this.totalPageText.setText(new StringBuilder().append("/").append(pageCount).toString());
    }
}
