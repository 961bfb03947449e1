/*
 * Ant task that scans one shared plugins folder, regular or hotfix depending on a flag, and
 * publishes two properties. One holds the bundle file names. The other pairs each start-level
 * bundle's file name with a name that carries its level. loadRuntimeBundles scans with the
 * exclusion list applied, and bundleFileNames and startLevelList format the resulting map. The
 * start levels come from the same SetupBWThor that read the provisioning file.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class SetupBWThorRuntime extends Task { private String provisioningPropFile = null;
	private String tibcoHome = null;
	private String bwHome = null;
	private String targetBundlesProperty = null;
	private String targetBundlesStartLevelProperty = null;
	private boolean hotfix = false;
	
	private SetupBWThor setup = null;
	
	public SetupBWThorRuntime() {
	}

	public void setTibcoHome(String tibcoHome) {
		this.tibcoHome = tibcoHome;
	}
	
	public void setBWHome(String bwHome) {
		this.bwHome = bwHome;
	}
	
	/**
	 * Any value other than "true", in any letter case, leaves the flag unchanged; passing "false"
	 * does not reset an earlier true.
	 */
	public void setHotfix(String hotfix) {
		if (hotfix != null && hotfix.equalsIgnoreCase("true")) {
			this.hotfix = true;
		}
	}
	
	public void setProvisioningPropFile(String path) {
		this.provisioningPropFile = path;
	}
	
	public void setTargetBundles(String prop) {
		this.targetBundlesProperty = prop;
	}
	
	public void setTargetBundlesStartLevel(String prop) {
		this.targetBundlesStartLevelProperty = prop;
	}

	public void execute() {
		Project project = getProject();
		
		this.log("==>TIBCO Home: " + tibcoHome, Project.MSG_INFO);
		this.log("==>BW Home: " + bwHome, Project.MSG_INFO);
		this.log("==>Hotfix Flag: " + hotfix, Project.MSG_INFO);
		
		this.log("==>BW Thor provisioning properties: " + provisioningPropFile, Project.MSG_INFO);
		
		setup = new SetupBWThor(getProject(), provisioningPropFile);
		
		Map<String, BundleInfo> targetBundles = loadRuntimeBundles();
		
		String targetBundlesList = bundleFileNames(targetBundles);
		String targetBundlesLevelList = startLevelList(targetBundles);
		project.setNewProperty(this.targetBundlesProperty, targetBundlesList);
		project.setNewProperty(this.targetBundlesStartLevelProperty, targetBundlesLevelList);
	}

	private Map<String, BundleInfo> loadRuntimeBundles() {
		Map<String, BundleInfo> targetBundles = new HashMap<String, BundleInfo>();
		// In hotfix mode only the hotfix folder is scanned, so every entry carries hotfix=true.
		if (! hotfix) {
			setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/shared/plugins", false, /*exclude excluded bundles*/true);
		} else {
			setup.getBWRuntimeTargetBundles(targetBundles, bwHome + "/system/hotfix/shared/plugins", true, /*exclude excluded bundles*/true);
		}
		return targetBundles;
	}
	
	private String bundleFileNames(Map<String, BundleInfo> targetBundles) {
		// output a simple list of bundle location
		StringBuilder buffer = new StringBuilder();
		
		for (String key : targetBundles.keySet()) {
			BundleInfo info = targetBundles.get(key);
			if (hotfix && ! info.hotfix) {
				continue; // not hotfix, ignore
			}
			
			if (info.location != null) {
				// Only the last path element is written, e.g. "a_1.0.jar" for a jar, or "a_1.0/"
				// for a folder.
				File file = new File(info.location);
				buffer.append(file.getName());

				if (file.isDirectory()) {
					buffer.append("/"); // marks the bundle location as a directory vs. jar file
				}
				
				buffer.append(",");
			}
		}
		
		int index = buffer.lastIndexOf(",");
		if (index != -1) {
			// remove last comma
			buffer.deleteCharAt(index);
		}
		
		return buffer.toString();
	}
	
	private String startLevelList(Map<String, BundleInfo> targetBundles) {
		// output a list of <bundle file name> + " " + <bundle file name with "@" + <start level>>, separated by ","
		
		StringBuilder listBuffer = new StringBuilder();
		Map<String, String> startLevelBundles = setup.getStartLevelBundles();
		
		Set<String> startLevelBundleNames = startLevelBundles.keySet(); 
		for (String bundleName : startLevelBundleNames) {
			BundleInfo info = targetBundles.get(bundleName);
			if (info == null) {
				this.log("***bundle information missing: " + bundleName, Project.MSG_WARN);
				continue;
			}
			
			if (hotfix && ! info.hotfix) {
				continue; // not hotfix, ignore
			}
			
			if (info.location != null) {
				File file = new File(info.location);
				
				if (! file.exists()) {
					this.log("***bundle location does not exist: " + info.location, Project.MSG_WARN);
					continue;
				}
				
				String bundleFileName = file.getName();
				
				String fileLevelPair = null;
				
				int index = file.getName().lastIndexOf(".");

				// A dotted name whose last suffix is not .jar, such as "b_1.0", gets "@level"
				// appended at the end.
				if (index != -1) {
					String ending = bundleFileName.substring(index); // ending includes the dot
					
					if (ending.equalsIgnoreCase(".jar")) {
						// put the start level in front of the .jar extension
						String noDot = bundleFileName.substring(0, index);
						
						fileLevelPair = noDot + "@" + startLevelBundles.get(bundleName) + ending;
					} else {
						fileLevelPair = bundleFileName + "@" + startLevelBundles.get(bundleName);
					}
				} else {
					fileLevelPair = bundleFileName + "@" + startLevelBundles.get(bundleName);
				}
				
				listBuffer.append(bundleFileName);
				listBuffer.append(" ");
				listBuffer.append(fileLevelPair);
				listBuffer.append(",");
			} else {
				this.log("***location of bundle " + bundleName + " is null", Project.MSG_WARN);
			}
		}

		int index = listBuffer.lastIndexOf(",");
		if (index != -1) {
			// remove last comma
			listBuffer.deleteCharAt(index);
		}
		
		return listBuffer.toString();
	}
}
