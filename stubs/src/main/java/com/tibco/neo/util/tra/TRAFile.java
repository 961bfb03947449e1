// Stand-in for the platform's .tra file reader: a .tra file is read as key=value properties.
package com.tibco.neo.util.tra;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

public class TRAFile extends Properties {

	private static final long serialVersionUID = 1L;

	private final File file;

	public TRAFile(File file) {
		this.file = file;
	}

	public void read() throws IOException {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			load(in);
		}
	}
}
