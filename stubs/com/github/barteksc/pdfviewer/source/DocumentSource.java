// Stand-in for AndroidPdfViewer's DocumentSource: where the PDF bytes come from.
package com.github.barteksc.pdfviewer.source;

import java.io.IOException;

public interface DocumentSource {
    byte[] read() throws IOException;
}
