/*
 * Offers a file's bytes and name, plus a content type given by the caller, as an activation data
 * source for mail attachments; writing through it is refused.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class DataSourceForFile implements DataSource {

    private File file;
    private String contentType;
    /**
     * Opened in the constructor, so a missing file makes construction fail with
     * FileNotFoundException.
     */
    private AttachmentFileInputStream contentStream;

    public DataSourceForFile(File file, String contentType)
            throws FileNotFoundException {
        this.file = file;
        this.contentType = contentType;
        this.contentStream = new AttachmentFileInputStream(file);
    }

    public OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getInputStream() throws IOException {
        // Repeated calls hand back the same stream until it reports itself closed; then the file
        // is reopened so the attachment can be read again.
        if (contentStream.isClosed()) {
            // file has to be opened again once the previous
            // stream has been closed
            contentStream = new AttachmentFileInputStream(file);
        }
        return contentStream;
    }

    public String getName() {
        return file.getName();
    }

}
