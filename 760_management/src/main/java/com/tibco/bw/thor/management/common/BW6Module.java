/*
 * Reads module identity from an application archive or bundle on disk and writes a chosen
 * configuration profile for it into a configuration file. The constructor runs parseModule at
 * once. For a directory or jar, parseModule fills name, version and the application flag from the
 * manifest; a zip only gets its absolute path. configure loads a profile by file or by name
 * relative to the module file. storeProfile and toDictionary then merge it into the map held in
 * the config file, under a pid built from module name and version.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.module.model.ModuleProperty;
import com.tibco.bw.thor.management.module.model.Profile;
import com.tibco.bw.thor.management.module.serializer.ProfileLoader;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.osgi.framework.Version;

public class BW6Module {

	private Attributes manifestAttributes;
	private String appName;
	private String appVersion;
	private String appModuleName;
	private String appModuleVersion;
	private String location;
	private boolean isApplication;

	/**
	 * A name or version passed here wins over the manifest value. Passing null lets parseModule
	 * take them from Bundle-SymbolicName and Bundle-Version.
	 */
	public BW6Module(String appName, String appVersion, String location) throws BaseException {
		this.appName = appName;
		this.appVersion = appVersion;
		this.appModuleName = appName;
		this.appModuleVersion = appVersion;
		this.location = location;
		parseModule();
	}

	private void parseModule() throws BaseException {
		File root;
		try {
			root = FileUtils.getFile(location);
		} catch (FileNotFoundException e) {
			throw new BaseException(CommonMessageBundle.EAR_NOT_FOUND.format(location));
		} catch (Exception ex) {
			throw new BaseException(CommonMessageBundle.FU_NORM_ERROR.format(location, ex.getMessage()));
		}

		// A "reference:" location is treated as an exploded directory that must contain
		// META-INF/MANIFEST.MF.
		if (location.startsWith("reference:") || root.isDirectory()) {
			File manifestfile = new File(root, "META-INF/MANIFEST.MF");
			if (!manifestfile.exists())
				throw new BaseException(new FileNotFoundException(manifestfile.getAbsolutePath()));

			Manifest manifest = null;
			try {
				FileInputStream fin = new FileInputStream(manifestfile);
				try {
					manifest = new Manifest(fin);
					manifestAttributes = manifest.getMainAttributes();
					appModuleName = manifestAttributes.getValue("Bundle-SymbolicName");
					if (appName == null)
						appName = manifestAttributes.getValue("Bundle-SymbolicName");
					// Only when no version was supplied does appVersion keep major.minor:
					// Bundle-Version "1.2.3.qualifier" gives "1.2", while the module version keeps
					// the full string. In this branch a supplied version also stays the module
					// version, whereas the jar branch always takes Bundle-Version.
					if (appVersion == null) {
						String v = manifestAttributes.getValue("Bundle-Version");
						Version ver = new Version(v);

						appVersion = String.format("%d.%d", new Object[] { Integer.valueOf(ver.getMajor()),
								Integer.valueOf(ver.getMinor()) });
						appModuleVersion = v;
					}
					isApplication = manifestAttributes.getValue("TIBCO-BW-ApplicationModule") != null;
				} finally {
					fin.close();
				}
				// The location becomes absolute only after the manifest was read, so getFile
				// returns the resolved directory.
				location = root.getAbsolutePath();
			} catch (IOException e) {
				throw new BaseException(new FileNotFoundException(manifestfile.getAbsolutePath()));
			}
		} else if (root.isFile() && root.getName().toLowerCase().endsWith(".zip")) {
			File f = new File(location);
			location = f.getAbsolutePath();
		} else if ((root.isFile()) && (root.getName().toLowerCase().endsWith(".jar"))) {
			try {
				JarFile jarFile = new JarFile(root);
				try {
					Manifest manifest = jarFile.getManifest();
					manifestAttributes = manifest.getMainAttributes();
					location = root.getAbsolutePath();
					appModuleName = manifestAttributes.getValue("Bundle-SymbolicName");
					if (appName == null)
						appName = manifestAttributes.getValue("Bundle-SymbolicName");
					String v = manifestAttributes.getValue("Bundle-Version");
					appModuleVersion = v;
					if (appVersion == null) {
						Version ver = new Version(v);
						appVersion = String.format("%d.%d", new Object[] { Integer.valueOf(ver.getMajor()),
								Integer.valueOf(ver.getMinor()) });
					}
					isApplication = manifestAttributes.getValue("TIBCO-BW-ApplicationModule") != null;
				} finally {
					jarFile.close();
				}
			} catch (Exception e) {
				throw new BaseException(e);
			}
		} else
			throw new BaseException("Unsupported format for resource " + root.getAbsolutePath());
	}

	public boolean isApplication() {
		return isApplication;
	}

	public String getApplicationName() {
		return appName;
	}

	public String getApplicationVersion() {
		return appVersion;
	}

	/**
	 * appModuleVersion must parse as an OSGi version; "1.2.3.qualifier" gives "1.2.3".
	 */
	public String getApplicationSymbolicVersion() {
		Version ver = new Version(appModuleVersion);
		return String.format("%d.%d.%d", new Object[] { Integer.valueOf(ver.getMajor()),
				Integer.valueOf(ver.getMinor()), Integer.valueOf(ver.getMicro()) });
	}

	public String getModuleName() {
		return appModuleName;
	}

	public String getModuleVersion() {
		return appModuleVersion;
	}

	public File getFile() {
		return new File(location);
	}

	public String getDefaultProfileName() throws BaseException {
		if (manifestAttributes == null)
			return null;
		// Only the part after the last slash is returned, so "META-INF/default.substvar" gives
		// "default.substvar". Without a slash, lastIndexOf gives -1 and the whole header comes
		// back.
		String header = manifestAttributes.getValue("TIBCO-BW-ConfigProfile");
		if (header != null) {
			int i = header.lastIndexOf("/");
			return header.substring(i + 1);
		}
		return null;
	}

	/**
	 * With neither a name nor a file nothing is written. A profile file takes precedence over a
	 * profile name.
	 */
	public void configure(String profileName, File profileFile, File cfgFile) throws BaseException {
		if ((profileName == null) && (profileFile == null)) {
			return;
		}
		Profile profile = null;
		try {
			if (profileFile != null)
				profile = ProfileLoader.loadProfileFromLocation(profileFile, getFile());
			else {
				profile = ProfileLoader.loadProfile(profileName, getFile());
			}

			if (profile == null) {
				throw new BaseException(CommonMessageBundle.MOD_PROFILE_NOT_FOUND,
						new Object[] { profileName, appModuleName });
			}

			storeProfile(appModuleName, appModuleVersion, cfgFile, profile,isApplication());
		} catch (BaseException be) {
			throw be;
		} catch (Exception ex) {
			throw new BaseException(ex);
		}
	}

	private void storeProfile(String name, String version, File cfgFile, Profile profile,boolean isApplication) throws IOException {
		// For example, module "app.module" with version "1.0.0" gives pid
		// "bw.module.app.module_1.0.0".
		String pid = "bw.module." + name + "_" + version;

		Map<String, Dictionary<String, Object>> map;
		// createNewFile returns false when the file already exists, so its entries are read and
		// kept. Only the entry for this pid is replaced.
		if (!cfgFile.createNewFile()) {
			map = FileUtils.readConfigurations(cfgFile);
		} else {
			map = new HashMap<String,Dictionary<String,Object>>();
		}

		Dictionary<String, Object> dict = toDictionary(name, version, pid, profile,isApplication);

		map.put(pid, dict);

		FileUtils.writeConfigurations(cfgFile, map);
	}

	private Dictionary<String, Object> toDictionary(String name, String version, String pid, Profile profile,boolean isApplication) {
		Hashtable<String, Object> dict = new Hashtable<String, Object>();

		for (ModuleProperty prop : profile.getModuleProperties().values()) {
			dict.put(prop.getName(), prop.getValue());
			// Each property gets a companion ".type.<name>" key that holds its type as text.
			dict.put(new StringBuilder(".type.").append(prop.getName()).toString(), prop.getType().toString());
		}

		dict.put("service.pid", pid);
		// The revision is always 1, and the entry is always marked enabled.
		dict.put(".rev", Integer.valueOf(1));
		dict.put(".enabled", "true");
		dict.put(".isApplication", isApplication+"");
		dict.put(".module.name", name);
		dict.put(".module.version", version);
		dict.put(".profile.name", profile.getName());

		return dict;
	}
}
