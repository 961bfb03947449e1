// Stand-in for the older plug-in framework's loader of a plug-in's exception schema, read from the plug-in's class loader.
package com.tibco.plugin;

import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class PluginExceptionLoader {

	protected void loadPluginExceptionSchema() {
	}

	protected ClassLoader getClassLoader() {
		return PluginExceptionLoader.class.getClassLoader();
	}

	/** The schema of that resource of the class loader; a missing or broken one is a plug-in fault. */
	protected SmSchema loadSchema(String resource, String name) {
		InputStream in = getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalStateException("exception schema " + name + " not found: " + resource);
		}
		try (InputStream s = in) {
			InputSource source = new InputSource(s);
			source.setSystemId(resource);
			return SmParseSupport.parseSchema(source);
		} catch (SAXException | IOException e) {
			throw new IllegalStateException("exception schema " + name + " unreadable: " + resource, e);
		}
	}
}
