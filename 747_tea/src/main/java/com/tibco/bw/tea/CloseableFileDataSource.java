package com.tibco.bw.tea;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.activation.FileDataSource;

/**
 * A file data source that keeps the streams it hands out, so that the one who sends the file can
 * close them all once it is sent.
 */
public class CloseableFileDataSource extends FileDataSource implements Closeable {

	private final List<InputStream> streams = new ArrayList<InputStream>();

	public CloseableFileDataSource(File file) {
		super(file);
	}

	@Override
	public synchronized InputStream getInputStream() throws IOException {
		InputStream in = super.getInputStream();
		streams.add(in);
		return in;
	}

	@Override
	public synchronized void close() throws IOException {
		for (InputStream in : streams) {
			in.close();
		}
		streams.clear();
	}
}
