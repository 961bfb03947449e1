/*
 * Works out and creates the local folders where API description files are kept, and downloads a
 * remote file into them, with every result held in shared static fields. setOERPHome sets OERPHome
 * once from the working directory. If that path contains "studio/4.0/eclipse", the part before it
 * is the install root, and a bw or bwce palette folder under it is used; otherwise a folder under
 * the user home is used. setSwaggerFileHome then adds "api" and the version to the home it is
 * given, so it needs the trailing slash that setOERPHome leaves.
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

	/**
	 * Example: "C:\a\b" becomes "C:/a/b", then "/C:/a/b", then "/C:/a/b/". A drive path also gets
	 * a leading slash.
	 */
	public static String transformPath(String path) {
		path = path.replace("\\", "/");
		path = path.startsWith("/") ? path : "/" + path;
		path = path.endsWith("/") ? path : path + "/";
		return path;
	}

	public static void downloadOpenapiJson(URL onlineSwaggerFile, String downloadedSwaggerFile) {
		try (ReadableByteChannel rbc = Channels.newChannel(onlineSwaggerFile.openStream());
				FileOutputStream fos = new FileOutputStream(downloadedSwaggerFile)) {
			// Long.MAX_VALUE as the count copies until the stream ends, writing from the start of
			// the file.
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
			fos.flush();
			isWrongVersion = false;
		} catch (Exception e) {
			// Any failure (URL, network or file) is caught and reported only through this flag.
			isWrongVersion = true;
		}
	}

	public static void setOERPHome() {
		String customString = "";
		String TIBCO_HOME = "";
		// Runs only while OERPHome is empty, so a later call keeps the first result.
		if (OERPHome.equalsIgnoreCase("")) {
			try {
				String currentPath = new File(".").getCanonicalPath();
				customString += "\n\tcurrentPath before transformPath : " + currentPath;
				currentPath = transformPath(currentPath); // converts backslashes to forward slashes
				customString += "\n\tcurrentPath after transformPath : " + currentPath;
				// Example: "/opt/tibco/studio/4.0/eclipse/" gives index 11, so TIBCO_HOME becomes
				// "/opt/tibco/".
				int beginIndexStudioEclipse = currentPath.indexOf("studio/4.0/eclipse");
				customString += "\n\tbeginIndexStudioEclipse : " + beginIndexStudioEclipse;
				if (beginIndexStudioEclipse > 0) {
					try {
						TIBCO_HOME = currentPath.substring(0, beginIndexStudioEclipse);
						customString += "\n\tTIBCO_HOME : " + TIBCO_HOME;

						String OERPHomeBW = new File(
								TIBCO_HOME + "bw/palettes/" + "oracleclouderp" + "/" + "6.0").getCanonicalPath();
						customString += "\n\tOERPHomeBW : " + OERPHomeBW;
						File OERPHomeInBW = new File(OERPHomeBW);

						String OERPHomeBWCE = new File(
								TIBCO_HOME + "bwce/palettes/" + "oracleclouderp" + "/" + "6.0").getCanonicalPath();
						customString += "\n\tOERPHomeBWCE : " + OERPHomeBWCE;
						File OERPHomeInBWCE = new File(OERPHomeBWCE);

						// The bw folder wins when both exist.
						if (OERPHomeInBW.exists()) {
							customString += "\n\tOERPHomeBW exists : " + OERPHomeBW;
							OERPHome = OERPHomeBW;
						} else if (OERPHomeInBWCE.exists()) {
							customString += "\n\tOERPHomeBWCE exists : " + OERPHomeBWCE;
							OERPHome = OERPHomeBWCE;
						} else { // bw/palettes and bwce/palettes both do not exist
							customString += "\n\tOERPHomeBW and OERPHomeBWCE both do not exist.";
							String OERP_DEBUG_HOME = System.getProperty("user.home") + "/" + "oracleclouderp_api_home";
							OERPHome = transformPath(OERP_DEBUG_HOME);
						}

					} catch (IOException e) {
						customString += "\n\tgetCanonicalPath() threw exception : " + e;
						e.printStackTrace();
					}
					// getCanonicalPath drops the trailing slash, so it is added back here. If an
					// IOException left OERPHome empty, the result is "/".
					OERPHome = transformPath(OERPHome);
				} else {
					String OERP_DEBUG_HOME = System.getProperty("user.home") + "/" + "oracleclouderp_api_home";
					OERPHome = transformPath(OERP_DEBUG_HOME);
				}

				// The return value of mkdirs is ignored, and missing parent folders are created
				// too.
				new File(OERPHome).mkdirs();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the four values as tab-separated lines to a fixed file in the user home, replacing it
	 * on each call.
	 */
	public static void customFile(String currentPath, String OERPHome, String ifStudio, String customString) {
		// custom file creation
		try {
			FileWriter myWriter = new FileWriter(System.getProperty("user.home") + "/" + "rajasthan.txt");
			myWriter.write("rajasthan" + "\t|\t" + "currentPath" + "\t|\t" + currentPath);
			myWriter.write("\nrajasthan" + "\t|\t" + "OERPHome" + "\t|\t" + OERPHome);
			myWriter.write("\nrajasthan" + "\t|\t" + "ifStudio" + "\t|\t" + ifStudio);
			myWriter.write("\nrajasthan" + "\t|\t" + "customString" + "\t|\n\t" + customString);
			myWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String setSwaggerFileHome(String OERPHome) {
		// A null version leaves swaggerFileHome as it was. Example: "/x/" with version "v1" gives
		// "/x/api/v1//".
		if (version != null) {
			OERPHome = version.equalsIgnoreCase("") ? (OERPHome + "api") : (OERPHome + "api" + "/" + version);
			swaggerFileHome = OERPHome + "//";
			new File(swaggerFileHome).mkdirs();
		}
		return swaggerFileHome;
	}

	public static String removeEndSlashes(String pathWithSlashes) {
		String pathWithoutSlashes = pathWithSlashes;
		// Example: "//a/b//" becomes "a/b". Slashes inside the path are kept.
		pathWithoutSlashes = pathWithoutSlashes.replaceAll("^/+", "");
		pathWithoutSlashes = pathWithoutSlashes.replaceAll("/+$", "");
		return pathWithoutSlashes;
	}

}
