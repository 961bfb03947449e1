package com.tibco.bw.thor.management.equinox.hook;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.osgi.service.url.AbstractURLStreamHandlerService;

/**
 * Opens the bundle locations of the application node: "product:&lt;category&gt;:&lt;location&gt;" and
 * "repo:&lt;runspace&gt;:&lt;location&gt;", where the location is a URL or a file path.
 */
public class BundleURLHandler extends AbstractURLStreamHandlerService {

	@Override
	public URLConnection openConnection(URL url) throws IOException {
		String[] parts = url.toString().split(":", 3);
		if (parts.length < 3) {
			throw new MalformedURLException(url.toString());
		}
		try {
			return new URL(parts[2]).openConnection();
		} catch (MalformedURLException e) {
			return new File(parts[2]).toURI().toURL().openConnection();
		}
	}
}
