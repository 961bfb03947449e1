/*
 * Presents a file as an activation data source with a content type chosen by the caller, reopening
 * the file whenever the stream last handed out reports itself closed.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class FileDataSource implements DataSource {

	File file;
	String contentType;
	AttachmentFileInputStream contentStream;

	public FileDataSource(File fileToSend, String contentType)
			throws FileNotFoundException {
		this.file = fileToSend;
		this.contentType = contentType;
		contentStream = new AttachmentFileInputStream(fileToSend);
	}

	/**
	 * Writing is rejected with a checked IOException rather than an unchecked exception.
	 */
	public OutputStream getOutputStream() throws IOException {
		throw new IOException("Function not supported : getOutputStream()");
	}

	public String getContentType() {
		return contentType;
	}

	public InputStream getInputStream() throws IOException {
		if (contentStream.isClosed()) {
			// file has to be opened again once the previous
			// stream has been closed
			contentStream = new AttachmentFileInputStream(this.file);
		}
		return this.contentStream;
	}

	/**
	 * Closes whichever stream getInputStream would currently return, which may be the one opened
	 * by the constructor.
	 */
	public void closeInputStream() throws IOException {
		contentStream.close();
	}

	public String getName() {
		return file.getName();
	}

}
