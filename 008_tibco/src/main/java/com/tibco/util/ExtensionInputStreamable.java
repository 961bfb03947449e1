package com.tibco.util;

import java.io.InputStream;

/**
 * <code>ExtensionInputStreamable</code> interface.
 * 
 * Implemented by classes that can load configuration information from an
 * <code>InputStream</code>.
 */
public interface ExtensionInputStreamable {
	/**
	 * Initialize the object with the passed <code>InputStream</code>
	 * which identifies a resource containing configuration information.
	 *
	 * @param inputStream  <code>InputStream</code> used to configure the object
	 */
	public void initializeFrom(InputStream inputStream);
}
