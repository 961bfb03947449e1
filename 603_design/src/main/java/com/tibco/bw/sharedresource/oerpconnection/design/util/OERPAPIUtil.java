/*
 * Static helpers that pick a home directory, derive a directory for downloaded API description
 * files beneath it, and download such a file. All state lives in public static fields shared
 * across callers: setOERPHome fills OERPHome, setSwaggerFileHome reads version to fill
 * swaggerFileHome, and downloadOpenapiJson records its outcome in isWrongVersion.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.util;

import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.section.SchemaSection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class OERPAPIUtil implements IOERPConnectionConstants {

	public static String version = "";
	public static String swaggerVersion = "";
	public static String filename = "";
	public static String OERPHome = "";
	public static String swaggerFileHome = "";
	public static SchemaSection schemaSection = null;
	public static boolean isSwagger = false;
	public static boolean isWrongVersion = false;

	// Normalizes separators to '/' and ensures a leading and trailing slash
	public static String transformPath(String path) {
		// For example, C:\ws\api becomes /C:/ws/api/, and an empty string becomes /.
		path = path.replace("\\", "/");
		if (path.startsWith("/") == false) {
			path = "/" + path;
		}
		if (path.endsWith("/") == false) {
			path = path + "/";
		}
		return path;
	}
	
	public static void downloadOpenapiJson(URL onlineSwaggerFile, String downloadedSwaggerFile) {
		// Any failure, whether opening the URL or writing the file, sets isWrongVersion to true
		// instead of throwing, so callers must check that flag afterwards.
		try (ReadableByteChannel rbc = Channels.newChannel(onlineSwaggerFile.openStream());
				FileOutputStream fos = new FileOutputStream(downloadedSwaggerFile)) {
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
			fos.flush();
			isWrongVersion = false;
		} catch (Exception e) {
			isWrongVersion = true;
		}
	}

	public static void setOERPHome() {
		// Runs only while OERPHome is empty, so once it is set, later calls keep it.
		if (OERPHome.equalsIgnoreCase("")) {
			try {
				String currentPath = new File(".").getCanonicalPath();
				currentPath = transformPath(currentPath);
				int beginIndexStudioEclipse = currentPath.indexOf("studio/4.0/eclipse");
				// transformPath adds a leading slash, so any match is at index one or later. The
				// palette directory is looked for three levels up, under bw first and then under
				// bwce.
				if (beginIndexStudioEclipse > 0) {
					try {
						String OERPHomeBW = new File("./../../../bw/palettes/oracleclouderp/6.0").getCanonicalPath();
						File OERPHomeInBW = new File(OERPHomeBW);
						if (OERPHomeInBW.exists()) {
							OERPHome = OERPHomeBW;
						} else {
							String OERPHomeBWCE = new File("./../../../bwce/palettes/oracleclouderp/6.0")
									.getCanonicalPath();
							File OERPHomeInBWCE = new File(OERPHomeBWCE);
							if (OERPHomeInBWCE.exists()) {
								OERPHome = OERPHomeBWCE;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// If neither directory exists, OERPHome is still empty here, and this line
					// turns it into /.
					OERPHome = transformPath(OERPHome);
				} else {
					String OERP_DEBUG_HOME = System.getProperty("user.home") + "/" + "oracleclouderp_api_home";
					OERPHome = transformPath(OERP_DEBUG_HOME);
				}
				new File(OERPHome).mkdirs();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void customFile(String currentPath, String OERPHome,String ifStudio) {
		try {
			// Writes the three values, tab-separated, to a fixed file name in the working
			// directory, replacing any earlier content.
			FileWriter myWriter = new FileWriter("rajasthan.txt");
			myWriter.write("rajasthan\t|\tcurrentPath\t|\t" + currentPath);
			myWriter.write("\nrajasthan\t|\tOERPHome\t|\t" + OERPHome);
			myWriter.write("\nrajasthan\t|\tifStudio\t|\t" + ifStudio);
			myWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String setSwaggerFileHome(String OERPHome) {
		if (version != null) {
			// With OERPHome /h/ and an empty version, the result is /h/api//. With version v1, it
			// is /h/api/v1//. A null version leaves swaggerFileHome unchanged.
			OERPHome = version.equalsIgnoreCase("") ? OERPHome + "api" : OERPHome + "api" + "/" + version;
			swaggerFileHome = OERPHome + "//";
			new File(swaggerFileHome).mkdirs();
		}
		return swaggerFileHome;
	}

	public static String removeEndSlashes(String pathWithSlashes) {
		String pathWithoutSlashes = pathWithSlashes;
		// Strips all leading and trailing slashes and keeps inner ones, so //a/b// becomes a/b.
		pathWithoutSlashes = pathWithoutSlashes.replaceAll("^/+", "");
		pathWithoutSlashes = pathWithoutSlashes.replaceAll("/+$", "");
		return pathWithoutSlashes;
	}
}
