/*
 * Builds maps from bundle symbolic name to BundleInfo for an Ant build by reading the manifests of
 * jar files and exploded bundle folders. The constructor reads a provisioning properties file once
 * and fills the start levels, the exclusion set and the inclusion set that later scans use.
 * Callers scan folders one after another into one shared map. At the end of each folder pass every
 * entry is marked scanned, so addBundle resolves duplicate names only within the same pass, and a
 * bundle from an earlier folder is kept over one from a later folder. Errors are logged through
 * the Ant project instead of being thrown.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.tools.ant.Project;

public class SetupBWThor {
	private Project project;
	
	private String provisioningPropFile = null;
	
	// bundle start levels
	private final Map<String, String> startLevels = new HashMap<String, String>();
	
	// excluded bundles
	private final Set<String> excludedBundles = new HashSet<String>();
	
	// bundles explicitly included to operational bundles
	private final Set<String> includedBundles = new HashSet<String>();
	
	/**
	 * The properties are loaded here, so the sets and start levels are filled before any scan
	 * runs. If the file is missing or unreadable, they stay empty and the problem is only logged.
	 */
	public SetupBWThor(Project project, String provisioningPropFile) {
		this.project = project;
		this.provisioningPropFile = provisioningPropFile;
		loadProvisioningProperties();
	}

	/**
	 * Scans only the direct children of path. The hotfix value is copied onto each entry created,
	 * and excludeExcluded drops names in the exclusion set. If the folder is missing, the method
	 * returns without touching mapOutput, so the scanned marking below is skipped as well.
	 */
	public void getBWRuntimeTargetBundles(
			Map<String, BundleInfo> mapOutput,
			String path, 
			boolean hotfix,
			boolean excludeExcluded
			) {
		
		try {
			File f = new File(path);
			if (! f.exists()) {
				project.log("==>INFO: ***Folder does not exist: " + f, Project.MSG_INFO);
				return;
			}
			
			project.log("==>INFO: Scanning bundles under: " + f, Project.MSG_INFO);
			
			File[] files = f.listFiles();
			for (File file : files) {
				String symbolicName = null;
				String version = null;
				
				String name = file.getName();
				Manifest manifest = null;
				
				// The jar is closed even when reading fails. Any failure leaves manifest null, and
				// the file is then skipped by the symbolicName check below.
				if (name.endsWith(".jar")) {
					try {
						JarFile jar = new JarFile(file);
						try {
							manifest = jar.getManifest();
						} finally {
							jar.close();
						}
					} catch (Throwable t) {
						project.log("==>WARN: Unable to get MANIFEST.MF from jar: " + name, Project.MSG_WARN);
						// continue processing the rest of the files
					}
				} else if (file.isDirectory()) {
					// An exploded bundle folder needs META-INF/MANIFEST.MF. A folder without one
					// is logged and left out.
					File manifestFile = new File(file.getAbsolutePath() + "/META-INF/MANIFEST.MF");
					if (manifestFile.exists()) {
						FileInputStream manifestStream = null;
						
						try {
							manifestStream = new FileInputStream(manifestFile);
							if (manifestStream != null) {
								manifest = new Manifest(manifestStream);
							}
						} catch (Throwable t) {
							project.log("==>WARN: Unable to get MANIFEST.MF from folder: " + name, Project.MSG_WARN);	
							// continue processing the rest of the files
						} finally {
							if (manifestStream != null) {
								manifestStream.close();
							}
						}
					} else {
						project.log("==>WARN: Unknown folder : " + name, Project.MSG_WARN);
						// continue processing the rest of the files
					}
				
				} else {
					project.log("==>WARN: Unknown file: " + name, Project.MSG_WARN);
					// continue processing the rest of the files
				}
				
				if (manifest != null) {
					Attributes mainAttributes = manifest.getMainAttributes();
					symbolicName = mainAttributes.getValue("Bundle-SymbolicName");
					version = mainAttributes.getValue("Bundle-Version");
					
					if (symbolicName != null) {
						// filter out ;singleton:="" property, if any
						int index = symbolicName.indexOf(";");
						// Only the text before the first semicolon is kept, e.g.
						// "a.b;singleton:=true" becomes "a.b".
						if (index != -1) {
							symbolicName = symbolicName.substring(0, index);
						}
					} else {
						project.log("==>WARN: Unable to get Bundle-SymbolicName: " + name, Project.MSG_WARN);
						continue;
						// if the name and version of a bundle cannot be determined then it cannot be used
					}
				}
				
				// check against exclusion list
				if (symbolicName != null) {
					// An excluded name is set to null rather than skipped with continue. This has
					// the same effect, because the add step below requires a non-null name.
					if (excludeExcluded) {
						if (excludedBundles.contains(symbolicName)) {
							symbolicName = null;
						}
					}
				} else {
					continue; 
					// if the name and version of a bundle cannot be determined then it cannot be used
				}
				
				if (symbolicName != null) {
					Version v = null;
					// A bundle without Bundle-Version is given version "0.0.0".
					if (version != null) {
						v = new Version(version);
					} else {
						v = new Version("0.0.0");
					}
					
					URI location = file.toURI();
					String startLevel = startLevels.get(symbolicName);
					
					BundleInfo info = new BundleInfo();
					// The id is the symbolic name, then "*", then the Version's string form. The
					// map key stays the bare symbolic name.
					info.id = symbolicName + "*" + v.toString();
					info.version = v;
					info.location = location;
					info.hotfix = hotfix;
					
					// A bundle not named in any osgi.bundle.startlevel list gets "default".
					if (startLevel != null) {
						info.startLevel = startLevel;
					} else {
						info.startLevel = "default";
					}
					
					addBundle(mapOutput, symbolicName, info);
				}
			}
			
			// done scanning everything
			for (String key : mapOutput.keySet()) {
				// This marks every entry as scanned, including entries from earlier calls. A
				// same-name bundle found in a later folder is then ignored by addBundle instead of
				// being compared by version.
				mapOutput.get(key).scanned = true;
			}
		} catch (Throwable t) {
			project.log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
			project.log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
		}
	}
	
	/**
	 * Adds each name from osgi.bundle.include with the bare name as id, version 0.0.0, start level
	 * "default" and no location. addBundle leaves any scanned entry with that name unchanged.
	 */
	public void getBWRuntimeTargetBundles(Map<String, BundleInfo> targetBundles) {
		// add operational bundles that are explicitly included
		try {
			Iterator<String> it = includedBundles.iterator();
			while (it.hasNext()) {
				String symbolicName = it.next();
				BundleInfo info = new BundleInfo();
				info.id = symbolicName;
				info.startLevel = "default";
				info.version = new Version("0.0.0");
				
				addBundle(targetBundles, symbolicName, info);
			}
		} catch (Throwable t) {
			project.log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
			project.log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
		}
	}
	
	/**
	 * Returns the internal map, not a copy.
	 */
	public Map<String, String> getStartLevelBundles() {
		return startLevels;
	}
	
	/**
	 * Reads five keys: osgi.bundle.startlevel.1 to .3, osgi.bundle.exclude and
	 * osgi.bundle.include. Each holds a comma-separated list of symbolic names; entries are
	 * trimmed and blanks are dropped, so "a, ,b" yields a and b.
	 */
	private void loadProvisioningProperties() {
		try {
			Properties prop = new Properties();
			File file = new File(provisioningPropFile);
			
			if (! file.exists()) {
				project.log("==>ERROR: provisioning properties file not found " + provisioningPropFile, Project.MSG_ERR);
				return;
			}
			
			FileInputStream propStream = new FileInputStream(file);
			try {
				prop.load(propStream);
			} finally {
				propStream.close();
			}
			
			String startLevels_1 = prop.getProperty("osgi.bundle.startlevel.1");
			String startLevels_2 = prop.getProperty("osgi.bundle.startlevel.2");
			String startLevels_3 = prop.getProperty("osgi.bundle.startlevel.3");
			String excludedBundlesString = prop.getProperty("osgi.bundle.exclude");
			String includedBundlesString = prop.getProperty("osgi.bundle.include");
			
			// Levels are applied in the order 1, 2, 3, so a name listed under several levels ends
			// with the highest number.
			if (startLevels_1 != null) {
				String[] bundles = startLevels_1.split(","); // comma-separated
				for (String bundle : bundles) {
					if (bundle != null) {
						bundle = bundle.trim();
						if (! bundle.isEmpty()) {
							// add tuple of <bundle name, start level>
							startLevels.put(bundle, "1");
						}
					}
				}
			}
			
			if (startLevels_2 != null) {
				String[] bundles = startLevels_2.split(","); // comma-separated
				for (String bundle : bundles) {
					if (bundle != null) {
						bundle = bundle.trim();
						if (! bundle.isEmpty()) {
							// add tuple of <bundle name, start level>
							startLevels.put(bundle, "2");
						}
					}
				}
			}
			
			if (startLevels_3 != null) {
				String[] bundles = startLevels_3.split(","); // comma-separated
				for (String bundle : bundles) {
					if (bundle != null) {
						bundle = bundle.trim();
						if (! bundle.isEmpty()) {
							// add tuple of <bundle name, start level>
							startLevels.put(bundle, "3");
						}
					}
				}
			}
			
			if (excludedBundlesString != null) {
				String[] bundles = excludedBundlesString.split(","); // comma-separated
				for (String bundle : bundles) {
					if (bundle != null) {
						bundle = bundle.trim();
						if (! bundle.isEmpty()) {
							excludedBundles.add(bundle);
						}
					}
				}
			}
			
			if (includedBundlesString != null) {
				String[] bundles = includedBundlesString.split(","); // comma-separated
				for (String bundle : bundles) {
					if (bundle != null) {
						bundle = bundle.trim();
						if (! bundle.isEmpty()) {
							includedBundles.add(bundle);
						}
					}
				}
			}
			
			project.log(startLevels.toString(), Project.MSG_DEBUG);
			project.log(excludedBundles.toString(), Project.MSG_DEBUG);
		} catch (Throwable t) {
			project.log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
			project.log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
		}
	}
	
	/**
	 * Puts info in the map when the name is absent. A present entry not yet scanned is a duplicate
	 * from the current pass and is replaced only if its version compares lower: 1.0.0 followed by
	 * 2.0.0 keeps 2.0.0, and 2.0.0 followed by 1.0.0 also keeps 2.0.0. A present scanned entry is
	 * never replaced.
	 */
	private void addBundle(Map<String, BundleInfo> mapOutput, String symbolicName, BundleInfo info) {
		BundleInfo previous = null;
		
		if (mapOutput.containsKey(symbolicName)) {
			previous = mapOutput.get(symbolicName);
			if (! previous.scanned) {
				// detected duplicated bundles
				project.log("==>WARN: Detected bundle with same name: " + info.id + ". Higher version will be picked.", Project.MSG_WARN);
				
				// keep the higher version					
				if (previous.version.compareTo(info.version) < 0) {
					mapOutput.put(symbolicName, info);
				}
			}
		} else {
			mapOutput.put(symbolicName, info);
		}
	}
}
