// Stand-in for AndroidPdfViewer's FileSource: a PDF file.
package com.github.barteksc.pdfviewer.source;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileSource implements DocumentSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public byte[] read() throws IOException {
        // Reads every byte into memory, unlike the library, which opens a file descriptor.
        return Files.readAllBytes(file.toPath());
    }
}
