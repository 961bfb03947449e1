/*
 * Locates installation directories and classifies the running environment from system properties.
 * An OSGi framework property marks an OSGi environment. If eclipse.launcher is also set and
 * non-empty, the environment is design time; otherwise it is runtime. The TIBCO home is derived
 * from java.home or the tibco.home property. getOebsHome reads the palette link file under a BW
 * home to find the OEBS install location.
 */
package com.tibco.bw.sharedresource.oebs.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class EnvUtils {

	public static boolean isOSGiEnv() {
		return System.getProperties().containsKey("osgi.framework"); //$NON-NLS-1$
	}

	public static boolean isDesignTime() {
		if (isOSGiEnv()) {
			String val = System.getProperty("eclipse.launcher"); //$NON-NLS-1$
			if (val != null && val.length() > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isRuntime() {
		if (isOSGiEnv() && !isDesignTime()) {
			return true;
		}
		return false;
	}

	public static String getTibcoHome() {

		// Backslashes become slashes and the path is cut before "/tibcojre64/". For example,
		// "C:\tibco\tibcojre64\jre" becomes "C:/tibco/". An index of 0 is not accepted, so a path
		// that starts with that segment falls through to tibco.home.
		String jhome = System.getProperty("java.home"); //$NON-NLS-1$
		if (jhome != null && jhome.length() > 0) {
			jhome = jhome.replaceAll("\\\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			int index = jhome.indexOf("/tibcojre64/"); //$NON-NLS-1$
			if (index > 0) {
				String tibcoHome = jhome.substring(0, index);
				tibcoHome += "/"; //$NON-NLS-1$
				return tibcoHome;
			}
		}

		// fall back to the explicitly specified tibco.home property
		String specifiedHome = System.getProperty("tibco.home"); //$NON-NLS-1$
		// The value is normalised to forward slashes and "/" is appended. If neither property
		// gives a usable value, a RuntimeException is thrown.
		if (specifiedHome != null && specifiedHome.length() > 0) {
			specifiedHome = specifiedHome.replaceAll("\\\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			if (!specifiedHome.endsWith("/")) { //$NON-NLS-1$
			}
			specifiedHome += "/";
			return specifiedHome;
		}

		throw new RuntimeException("Cannot find the path of tibco home");
	}

	public static String getDirectory() {
		String tibcoHome = getTibcoHome();
		// Prefers the "bw/" folder under the TIBCO home and falls back to "bwce/" when "bw/" does
		// not exist; the existence of "bwce/" is not checked.
		if (new File(getTibcoHome() + "bw/").exists() == false) {
			return tibcoHome + "bwce/";
		} else {
			return tibcoHome + "bw/";
		}
	}

	@SuppressWarnings("resource")
	public static String getOebsHome(String bw_home) {
		String oebs_home = null;
		File bwfile = new File(bw_home);
		// The link file is a properties file at
		// <bw_home>/ext/palettes/com.tibco.bw.palette.oracleebs.link, and if it does not exist the
		// method returns null.
		String path = bwfile.getPath() + File.separator + "ext"
				+ File.separator + "palettes" + File.separator
				+ "com.tibco.bw.palette.oracleebs.link";
		File inifile = new File(path);
		if (inifile.exists() == true) {
			Properties properties = new Properties();
			try (FileInputStream in = new FileInputStream(inifile)) {
				properties.load(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The "file:" prefix is removed, so "file:/opt/oebs/" becomes "/opt/oebs/".
			oebs_home = properties.getProperty("location");
			oebs_home = oebs_home.replace("file:", "");
		}
		return oebs_home;
	}

}
