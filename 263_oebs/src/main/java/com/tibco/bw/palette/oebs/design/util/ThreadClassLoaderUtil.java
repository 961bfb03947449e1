/*
 * Builds a URLClassLoader over every file in the design plugins folder under the OEBS home, which
 * is resolved from the configured installation home. It makes that loader the current thread's
 * context class loader and checks that the JDBC extension class named in the code loads from it.
 * On success the caller gets the loader, still installed; on failure the previous context loader
 * is restored.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.sharedresource.oebs.helper.EnvUtils;
import com.tibco.zion.common.util.BWIniConfigurationUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringTokenizer;

public class ThreadClassLoaderUtil {

    public static URLClassLoader updateDriverClassLoader() throws Exception, ClassNotFoundException {
		ClassLoader parent = Thread.currentThread().getContextClassLoader();

		// getDriversFolder joins the OEBS home and "design/plugins" without adding a separator, so
		// the OEBS home value must already end with one.
		String folder = getDriversFolder();
		File driversFolder = new File(folder);
		if (!driversFolder.isDirectory()) {
			throw new Exception("Please specify the drivers folder location correctly");
		}

		File[] allFiles = driversFolder.listFiles();
		
		StringBuffer filePath = new StringBuffer();
		// Every entry in the folder is added, not only jars, each followed by the path separator,
		// e.g. "/p/a.jar:/p/b.jar:" on Unix. Splitting this string yields no empty trailing entry.
		for (int i = 0; i < allFiles.length; i++) {
			filePath.append(allFiles[i].getAbsolutePath());
			filePath.append(File.pathSeparatorChar);
		}

		URL[] jars = getJarsAsURL(filePath.toString());
		// The previous context loader becomes the parent, so classes not found in the folder still
		// resolve through it.
		URLClassLoader driversCL = URLClassLoader.newInstance(jars, parent);

		// This is set before loadClass; if loading fails, the previous context loader is
		// restored and the new loader is closed.
		Thread.currentThread().setContextClassLoader(driversCL);
			
		try {
			driversCL.loadClass("com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection");
		} catch (ClassNotFoundException e) {
			Thread.currentThread().setContextClassLoader(parent);
			driversCL.close();
			throw e;
		}
		return driversCL;

	}
	
	private static URL[] getJarsAsURL(String classPath) {
		String[] jarStrings = getJarListAsArray(classPath);
		
		URL[] jars = new URL[jarStrings.length];
		for (int index = 0, count = jars.length; index < count; ++index) {
			try {
				jars[index] = new File(jarStrings[index]).toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		return jars;
	}
	
	/**
	 * Returns null for null input and an empty array for an empty string.
	 */
	public static String[] getJarListAsArray(String jarList) {
		if (jarList != null) {

			if (jarList.length() == 0) {
				return new String[] {};
			}

			String[] paths = parseString(jarList, String.valueOf(File.pathSeparatorChar));

			return paths;
		}

		return null;
	}
	
	protected static String[] parseString(String str_list, String token)
	{
		// StringTokenizer treats consecutive separators as one, so empty segments never become
		// entries and the array is sized exactly by countTokens.
		StringTokenizer tk = new StringTokenizer(str_list, token);
		String[] pieces = new String[tk.countTokens()];
		int index = 0;

		while (tk.hasMoreTokens()) {
			pieces[index++] = tk.nextToken();
		}

		return pieces;
	}

	
	public static String getDriversFolder() throws Exception {
		String bw_home = BWIniConfigurationUtil.INSTANCE.getBWHome();
		String oebs_home = EnvUtils.getOebsHome(bw_home);
		String subPath = oebs_home + "design/plugins";

		return subPath;
	}
}
