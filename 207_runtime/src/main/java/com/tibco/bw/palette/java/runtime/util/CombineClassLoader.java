/*
 * Class loader that defines classes from bytes it finds through a list of delegate loaders.
 * Lookups go to the parent first through the standard loadClass path, and only then to findClass.
 * findClass searches the delegates for the .class resource, reads its bytes and defines the class
 * in this loader rather than in the delegate.
 */
package com.tibco.bw.palette.java.runtime.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

public class CombineClassLoader extends ClassLoader {

	private ClassLoader[] classLoaders;

	public CombineClassLoader(ClassLoader parent,
			ClassLoader... classLoadersList) {
		super(parent);
		this.classLoaders = classLoadersList;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		// For example, "a.b.C" becomes "a/b/C.class".
		String path = name.replace('.', '/') + ".class";
		URL url = findResource(path);
		if (url == null)
			throw new ClassNotFoundException(name);
		ByteBuffer byteBufferCode;
		try {
			byteBufferCode = loadURL(url);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		// A null protection domain gives the class the default domain.
		return defineClass(name, byteBufferCode, null);
	}

	@Override
	protected URL findResource(String name) {
		// Delegates are asked in array order, and the first one that has the resource wins.
		for (ClassLoader delegateLoader : classLoaders) {
			URL resource = delegateLoader.getResource(name);
			if (resource != null)
				return resource;
		}
		return null;
	}

	private ByteBuffer loadURL(URL url) throws IOException {
		InputStream stream = null;
		try {
			stream = url.openStream();
			ByteArrayOutputStream byteSt = new ByteArrayOutputStream();
			int len = 0;
			while ((len = stream.read()) != -1) {
				byteSt.write(len);
			}
			ByteBuffer buffer = ByteBuffer.wrap(byteSt.toByteArray());
			return buffer;
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}
}
