/*
 * Writes a String array with standard serialization and reads it back through
 * ClassLoaderAwareObjectInputStream with the test's class loader, checking that the array's
 * element type resolves.
 */
package com.tibco.bw.core.runtime.api.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class ClassLoaderAwareObjectInputStreamTest {

	@Test
	void anArrayIsReadBackThroughTheGivenClassLoader() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the output stream flushes it before the bytes are read.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new String[] { "order", "invoice" });
		}
		// The String[] class must resolve through the given loader for the read to succeed.
		try (ClassLoaderAwareObjectInputStream in = new ClassLoaderAwareObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray()), getClass().getClassLoader())) {
			assertArrayEquals(new String[] { "order", "invoice" }, (String[]) in.readObject());
		}
	}
}
