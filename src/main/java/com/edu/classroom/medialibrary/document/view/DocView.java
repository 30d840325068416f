/*
 * Shows a document as a file-type icon and its name without the extension. The layout comes from
 * view_doc and is added as this view's only child. setPath picks the icon from the extension when
 * the file exists; for a missing file it shows a generic doc icon over a visible damage
 * background. setShowDotted toggles a border view.
 */
package com.edu.classroom.medialibrary.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.classroom.medialibrary.R;

import java.io.File;

public class DocView extends RelativeLayout {
    public TextView docName;
    public ImageView docImage;
    public View lineBorder;
    public View damageBg;

    public DocView(Context context) {
        this(context, null);
    }

    public DocView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is inflated without a parent and then added with addView, so the four lookups
        // run on the inflated tree before it joins this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_doc, null);
        docImage = (ImageView) view.findViewById(R.id.doc_image);
        docName = (TextView) view.findViewById(R.id.doc_name);
        lineBorder = view.findViewById(R.id.doc_line_border);
        damageBg = view.findViewById(R.id.damage_doc_bg);
        this.addView(view);
    }

    public void setPath(String path) {
        File doc = new File(path);
        if (doc.exists()) {
            // Only the last extension is stripped: "report.final.docx" becomes "report.final", and
            // a name with no dot is kept whole.
            String name = doc.getName().lastIndexOf(".") < 0 ? doc.getName() : doc.getName().substring(0, doc.getName().lastIndexOf("."));
            docName.setText(name);

            String type = "";
            try {
                // With no dot, lastIndexOf is -1 and the whole name becomes the type, so "README"
                // matches no branch and keeps the pdf icon.
                type = doc.getName().substring(doc.getName().lastIndexOf(".") + 1);
            } catch (Exception e) {
            }

            // The pdf icon is also the fallback for any unlisted extension, and comparisons ignore
            // case, so "DOCX" maps like "docx".
            int resId = R.drawable.svg_type_pdf;
            if ("pdf".equalsIgnoreCase(type)) {
                // keeps the default pdf icon
            } else if ("doc".equalsIgnoreCase(type) || "docx".equalsIgnoreCase(type)) {
                resId = R.drawable.svg_type_doc;
            } else if ("xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type)) {
                resId = R.drawable.svg_type_xls;
            } else if ("txt".equalsIgnoreCase(type)) {
                resId = R.drawable.svg_type_txt;
            } else if ("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type)) {
                resId = R.drawable.svg_type_ppt;
            }

            docImage.setImageResource(resId);
        } else {
            // A missing path still gets a name from its last segment, shown over the damage
            // background.
            docImage.setImageResource(R.drawable.svg_type_doc);
            damageBg.setVisibility(View.VISIBLE);
            docName.setText(doc.getName().lastIndexOf(".") < 0 ? doc.getName() : doc.getName().substring(0, doc.getName().lastIndexOf(".")));
        }
        measure(0, 0);
        getMeasuredWidth();
        getMeasuredHeight();
    }

    public void setShowDotted(boolean show) {
        if (show) {
            // GONE rather than INVISIBLE, so the hidden border takes no layout space.
            lineBorder.setVisibility(View.VISIBLE);
        } else {
            lineBorder.setVisibility(View.GONE);
        }
    }
}
