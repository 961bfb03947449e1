/*
 * Supplies binding metadata as a readable input stream.
 */
package com.tibco.bw.binding.soap.runtime.api;

import java.io.InputStream;

public interface BindingMetaData {
	InputStream getBindingMetaData();
}
