/*
 * Provides a static activity schema loaded from one fixed XSD file path, with ActivityInput as the
 * input element and no output element.
 */
package com.tibco.bw.palette.fileplugin.design.fileserializer;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FileSerializerSchema extends BWExtensionActivitySchema {
	protected static final String SCHEMA_FILE_PATH;
	static {
		SCHEMA_FILE_PATH = "D:/Project documents/File Adapter/8.1.0/XSDs/student.xsd";
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// When the file cannot be opened, the exception is printed and null is returned instead of
		// a stream.
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(new File(SCHEMA_FILE_PATH));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inputStream;
	}


	public final static FileSerializerSchema INSTANCE = new FileSerializerSchema();
	@Override
	public XSDElementDeclaration getInputType() {
		// Loads through the shared INSTANCE and returns null when no schema is produced; otherwise
		// it looks up the ActivityInput element.
		final XSDSchema schema = FileSerializerSchema.INSTANCE.loadSchema();
		if (schema == null) {
			return null;
		}
		return schema.resolveElementDeclaration("ActivityInput");
	}

	@Override
	public XSDElementDeclaration getOutputType() {
		return null;
	}
}
