/*
 * Ant task that collects the bundles needed to launch the runtime and publishes them as new
 * project properties, together with extension location snippets. execute creates a SetupBWThor
 * from the provisioning file. scanBundles then fills one map from the hotfix and regular system
 * folders, from product folders named by link files under ext, and last from the explicit include
 * list. formatBundles turns the map into a comma list, and two StringBuffers collect XML location
 * elements for runtime and design. Each setter takes the name of a property to create, and
 * setNewProperty does not overwrite a property that is already set.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

// Sets up the launch target bundles needed to run BW
// Also sets up the product extension locations
public class SetupBWThorLaunch extends Task {
	private String provisioningPropFile = null;
	private String tibcoHome = null;
	private String bwHome = null;
	private String launchTargetBundles = null;
	
	private SetupBWThor setup = null;
	private String extLocationsRuntime = null;
	private String extLocationsDesign = null;
	/**
	 * Separator written after each location element, taken from the running JVM.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public SetupBWThorLaunch() {
	}

	public void setTibcoHome(String tibcoHome) {
		this.tibcoHome = tibcoHome;
	}
	
	public void setBWHome(String bwHome) {
		this.bwHome = bwHome;
	}
	
	public void setProvisioningPropFile(String path) {
		this.provisioningPropFile = path;
	}
	
	public void setLaunchTargetBundles(String prop) {
		this.launchTargetBundles = prop;
	}
	
	public void setExtLocationsRuntime(String prop) {
		this.extLocationsRuntime = prop;
	}
	
	public void setExtLocationsDesign(String prop) {
		this.extLocationsDesign = prop;
	}

	public void execute() {
		Project project = getProject();
		
		this.log("==>TIBCO Home: " + tibcoHome, Project.MSG_INFO);
		this.log("==>BW Home: " + bwHome, Project.MSG_INFO);
		
		this.log("==>BW Thor provisioning properties: " + provisioningPropFile, Project.MSG_INFO);
		setup = new SetupBWThor(getProject(), provisioningPropFile);

		Map<String, BundleInfo> targetBundles = new HashMap<String, BundleInfo>();
		StringBuffer extensionLocationsRuntime = new StringBuffer();
		StringBuffer extensionLocationsDesign = new StringBuffer();
		
		scanBundles(targetBundles, extensionLocationsRuntime, extensionLocationsDesign);
		String launchTargetBundlesList = formatBundles(targetBundles);
		// launchTargetBundles holds the name of the property to create, not the list itself.
		project.setNewProperty(launchTargetBundles, launchTargetBundlesList);
		
		project.setNewProperty(extLocationsRuntime, extensionLocationsRuntime.toString());
		project.setNewProperty(extLocationsDesign, extensionLocationsDesign.toString());
	}
	
	/**
	 * Writes id@startLevel:default for each bundle; e.g. id "x" with start level "2" gives
	 * "x@2:default". The order follows HashMap iteration, and an empty map gives an empty string.
	 */
	private String formatBundles(Map<String, BundleInfo> targetBundles) {
		// format is:
		// id1@startLevel:startType,id2@startLevel:startType
		
		// output list of pairs
		// remember to put start level and start type as an extension
		StringBuilder buffer = new StringBuilder();
		Set<String> keySet = targetBundles.keySet();
		
		for (String key : keySet) {
			BundleInfo info = targetBundles.get(key);
			
			buffer.append(info.id);
			buffer.append("@");
			buffer.append(info.startLevel);
			buffer.append(":");
			buffer.append("default");
			buffer.append(",");
		}

		// Removes only the trailing comma. With no entries there is no comma to remove.
		int index = buffer.lastIndexOf(",");
		if (index != -1) {
			// remove last comma
			buffer.deleteCharAt(index);
		}
				
		return buffer.toString();
	}
	
	private void scanBundles(Map<String, BundleInfo> targetBundles, StringBuffer extensionLocationsRuntime, StringBuffer extensionLocationsDesign) {
		// scan bundles under given folder and create a mapping of bundle name 
		// to a BundleInfo object which stores the bundle's name, version and location
		// note that the symbolic name and version are obtained from the MANIFEST.MF of the .jar or the folder
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/hotfix/lib/common", true, /*exclude*/ false);
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/lib/common", false, /*exclude*/ false);
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/hotfix/shared", true, /*exclude*/ false);
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/shared", false, /*exclude*/ false);
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/hotfix/palettes", true, /*exclude*/ false);
		setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/palettes", false, /*exclude*/ false);
				
		// scan link files under ext folder
		readLinks(targetBundles, extensionLocationsRuntime, extensionLocationsDesign, bwHome + "/ext/shared");
		readLinks(targetBundles, extensionLocationsRuntime, extensionLocationsDesign, bwHome + "/ext/palettes");

		// add some required operational bundles
		setup.getBWRuntimeTargetBundles(targetBundles);
	}
	
	/**
	 * Loads each file accepted by LinkFileFilter as properties and reads its location value as a
	 * URI whose path names a product folder. That folder's hotfix/runtime/plugins and
	 * runtime/plugins folders are scanned into targetBundles. Four location elements are then
	 * appended, hotfix first, for runtime and for design. A link file that cannot be read or
	 * parsed is logged and skipped.
	 */
	private void readLinks(Map<String, BundleInfo> targetBundles, StringBuffer extensionLocationsRuntime, StringBuffer extensionLocationsDesign, String folder) {
		// find all the link files
		// add into the extensionLocationsRuntime and extensionLocationsDesign variable
		File f = new File(folder);
		
		if (! f.exists()) {
			return;
		}
		
		File[] files = f.listFiles(new LinkFileFilter());
		
		for (File file : files) {
			try {
				Properties prop = new Properties();
				FileInputStream in = new FileInputStream(file);
				try {
					prop.load(in);
				} finally {
					in.close();
				}

				String productLink = prop.getProperty("location");
				String name = prop.getProperty("name");
				// If the location key is missing, productLink is null, new URI throws, and the
				// file goes to the catch below.
				URI location = new URI(productLink);

				log("==>INFO: Link : " + file.getName() + ", Name: '" + name + "', Location: " + location.getPath());
				
				setup.getBWRuntimeTargetBundles(targetBundles, location.getPath() + "/hotfix/runtime/plugins", true, /*exclude*/ false);
				setup.getBWRuntimeTargetBundles(targetBundles, location.getPath() + "/runtime/plugins", false, /*exclude*/ false);
				extensionLocationsRuntime.append("<location path=\"" + location.getPath() + "/hotfix/runtime/plugins" + "\" type=\"Directory\"/>")
				.append(LINE_SEPARATOR);
				extensionLocationsRuntime.append("<location path=\"" + location.getPath() + "/runtime/plugins" + "\" type=\"Directory\"/>")
				.append(LINE_SEPARATOR);
				
				extensionLocationsDesign.append("<location path=\"" + location.getPath() + "/hotfix/design" + "\" type=\"Directory\"/>")
				.append(LINE_SEPARATOR);
				extensionLocationsDesign.append("<location path=\"" + location.getPath() + "/design" + "\" type=\"Directory\"/>")
				.append(LINE_SEPARATOR);
			} catch (Throwable t) {
 				log("==>ERROR: Unable to read link file " + file.getName() + ". Exception: " + t.getMessage());
				continue;
			}
		}
	}
}
