/*
 * Loads classes and resources by asking a fixed list of delegate loaders in order, after the
 * parent loader has failed to find them. findClass turns a class name into a resource path, finds
 * it through findResource, reads the bytes with loadURL and defines the class in this loader. The
 * class therefore belongs to this loader rather than to the delegate that held the bytes.
 */
package com.tibco.bw.palette.kafka.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

public class CombineClassLoader extends ClassLoader {
	
	private ClassLoader[] classLoaders;

	public CombineClassLoader(final ClassLoader pParent, final ClassLoader... pClassLoaders) {
		super(pParent);
		this.classLoaders = pClassLoaders;
	}

	@Override
	protected Class<?> findClass(final String name) throws ClassNotFoundException {
		
		// For example "a.b.C" becomes "a/b/C.class"; with no delegates, or none that has the
		// resource, the URL is null and ClassNotFoundException follows.
		String path = name.replace('.', '/') + ".class";
        URL url = findResource(path);
        if (url == null) {
            throw new ClassNotFoundException(name);
        }
        ByteBuffer byteBufferCode;
		try {
			byteBufferCode = loadURL(url);
		} catch (IOException e) {
            throw new ClassNotFoundException(name, e);

		}
        return defineClass(name, byteBufferCode, null);
    }

	@Override
	protected URL findResource(final String name) {
		// Delegates are tried in array order and the first one that returns a URL wins.
		for (final ClassLoader delegateLoader : classLoaders) {
			final URL resource = delegateLoader.getResource(name);
			if (resource != null) {
				return resource;
			}
		}
		return null;
	}
	
	private ByteBuffer loadURL(final URL url) throws IOException {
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
