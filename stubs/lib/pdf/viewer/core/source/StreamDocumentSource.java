// Stand-in for AndroidPdfViewer's InputStreamSource, under the name its caller uses: a PDF read from a stream.
package lib.pdf.viewer.core.source;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.IOException;
import java.io.InputStream;

public class StreamDocumentSource implements DocumentSource {
    public final InputStream stream;

    public StreamDocumentSource(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public byte[] read() throws IOException {
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }
}
