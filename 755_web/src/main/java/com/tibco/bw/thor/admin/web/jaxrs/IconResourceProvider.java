package com.tibco.bw.thor.admin.web.jaxrs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the icons that process diagrams name from the agent's classpath, under icons/.
 */
public class IconResourceProvider {

	/**
	 * Returns the bytes of the icon, or null when there is no such icon.
	 */
	public byte[] getIcon(String name) throws IOException {
		try (InputStream in = IconResourceProvider.class.getClassLoader().getResourceAsStream("icons/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
