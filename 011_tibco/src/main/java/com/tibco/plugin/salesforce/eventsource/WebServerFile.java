/*
 * Lays out a Tomcat-style directory tree under a base directory read from the plugin property "db"
 * and writes the bundled web.xml into it. The constructor reads the base once. create then makes
 * tomcat/webapps/servlet/WEB-INF and copies the classpath resource to web.xml there, in that order
 * because the output file needs its parent folder. The getters return absolute paths of the
 * tomcat, webapps and servlet folders under the same base.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.pe.plugin.PluginProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * A class encapsulating common operation related to tomcat files
 *
 */
public class WebServerFile {
	protected String directory = null;

	protected static final String WEB_XML = "web.xml";

	protected static final String DIR_WEB_INF = "WEB-INF";

	protected static final String DIR_SERVLET = "servlet";

	protected static final String DIR_WEBAPPS = "webapps";

	protected static final String DIR_TOMCAT = "tomcat";

	protected static final String DIR_ROOT = DIR_TOMCAT;

	protected static final String DIR_HOST_PATH = DIR_TOMCAT + "/" + DIR_WEBAPPS;

	protected static final String DIR_CONTEXT_PATH = DIR_TOMCAT + "/" + DIR_WEBAPPS + "/" + DIR_SERVLET;

	protected static final String WEB_XML_EXTERNAL_PARENT_PATH = DIR_CONTEXT_PATH + "/"
			+ DIR_WEB_INF;

	protected static final String WEB_XML_EXTERNAL_PATH = WEB_XML_EXTERNAL_PARENT_PATH
			+ "/" + WEB_XML;

	protected static final String WEB_XML_LOCATION = "com/tibco/plugin/salesforce/eventsource/"
		+ WEB_XML;

	public WebServerFile() {
		// If the property is unset, directory is null and new File(null, child) resolves paths
		// against the working directory.
		directory = getTomcatParentDirectory();
	}

	public void create() throws IOException {
		// create the WEB-INF folder and copy the bundled web.xml into it
		createWebXmlParent();
		createWebXmlFile();
	}

	private void createWebXmlParent() {
		File webXmlParent = new File(directory, WEB_XML_EXTERNAL_PARENT_PATH);
		if (!webXmlParent.exists()) {
			webXmlParent.mkdirs();
		}
	}

	private void createWebXmlFile() throws IOException {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = getClass().getClassLoader().getResourceAsStream(
					WEB_XML_LOCATION);
			// When the resource is not on the classpath, nothing is written and no error is
			// raised; otherwise any existing web.xml is overwritten.
			if (is != null) {
				File outFile = new File(directory, WEB_XML_EXTERNAL_PATH);
				fos = new FileOutputStream(outFile);
				streamCopy(is, fos);
			}
		} finally {
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Copies in 512-byte blocks until read returns -1. Neither stream is closed here; that is left
	 * to the caller's finally block.
	 */
	private void streamCopy(InputStream is, OutputStream os) throws IOException {
		synchronized (is) {
			synchronized (os) {
				byte[] buffer = new byte[512];
				int bytesRead = 0;
				while (bytesRead >= 0) {
					bytesRead = is.read(buffer);
					if (bytesRead != -1) {
						os.write(buffer, 0, bytesRead);
					}
				}
			}
		}
	}

	public String getTomcatDirectory() {
		return new File(directory, DIR_TOMCAT).getAbsolutePath();
	}

	public String getHostPath() {
		return new File(directory, DIR_HOST_PATH).getAbsolutePath();
	}

	public String getContextPath() {
		return new File(directory, DIR_CONTEXT_PATH).getAbsolutePath();
	}

	private String getTomcatParentDirectory() {
		return PluginProperties.getString("db");
	}

}
