// Stand-in for AndroidPdfViewer's FileSource (shrunk name b.i.a.a.j.b_2): a PDF file.
package b.i.a.a.j;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class b_2 implements DocumentSource {
    public final File file;

    public b_2(File file) {
        this.file = file;
    }

    @Override
    public byte[] read() throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
