/*
 * Declares a single conversion from a URL to a local File.
 */
package com.tibco.bw.core.runtime.api.context;

import java.io.File;
import java.net.URL;

public interface URLToFileConverter {
	
	File convertToFile(URL url);

}
