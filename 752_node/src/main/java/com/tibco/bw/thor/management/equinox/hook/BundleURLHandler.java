package com.tibco.bw.thor.management.equinox.hook;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.osgi.service.url.AbstractURLStreamHandlerService;

/**
 * Opens the bundle locations of the application node: "product:&lt;category&gt;:&lt;location&gt;" and
 * "repo:&lt;runspace&gt;:&lt;category&gt;:&lt;location&gt;", where the location is a URL or a file path.
 */
public class BundleURLHandler extends AbstractURLStreamHandlerService {

	@Override
	public URLConnection openConnection(URL url) throws IOException {
		int count = "repo".equals(url.getProtocol()) ? 4 : 3;
		String[] parts = url.toString().split(":", count);
		if (parts.length < count) {
			throw new MalformedURLException(url.toString());
		}
		String location = parts[count - 1];
		try {
			return new URL(location).openConnection();
		} catch (MalformedURLException e) {
			return new File(location).toURI().toURL().openConnection();
		}
	}
}
