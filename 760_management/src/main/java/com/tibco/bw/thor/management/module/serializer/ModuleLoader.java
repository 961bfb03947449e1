/*
 * Creates a Module from a path: a regular file must be a .jar whose manifest is read, and a
 * directory must hold a readable META-INF/MANIFEST.MF. Both routes end in readModule, which takes
 * the bundle symbolic name, version and default profile from the manifest's main attributes.
 */
package com.tibco.bw.thor.management.module.serializer;

import com.tibco.bw.thor.management.module.model.Module;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ModuleLoader {
	private static final String TIBCO_BW_CONFIG_PROFILE_HEADER = "TIBCO-BW-ConfigProfile";

	public static Module loadModule(File moduleFile) throws Exception {
		if (moduleFile.isFile()) {
			return loadModuleFromJar(moduleFile);
		} else {
			Manifest mf = loadManifest(moduleFile);
			return readModule(moduleFile, mf);
		}
	}

	public static Module loadModuleFromJar(File jarPath) throws Exception {
		Manifest mf = null;
		if (jarPath != null && jarPath.getName().toLowerCase().endsWith(".jar")) {
			// The jar is closed once its manifest is read; Module reads the file again through
			// JarUtils.
			JarFile jar = new JarFile(jarPath);
			mf = jar.getManifest();
			jar.close();
			return readModule(jarPath, mf);
		} else
			throw new IOException("File at " + jarPath + " is not a valid Jar file");
	}

	private static Manifest loadManifest(File modulePath) throws FileNotFoundException, IOException {
		if (modulePath != null) {

			File manifestFile = new File(modulePath, "META-INF/MANIFEST.MF");
			if (manifestFile.exists() && manifestFile.canRead()) {
				try (FileInputStream in = new FileInputStream(manifestFile)) {
					return new Manifest(in);
				}
			}
			throw new FileNotFoundException(manifestFile.getAbsolutePath());
		} else
			throw new IllegalArgumentException("Module Path not Specified");
	}

	private static Module readModule(File path, Manifest mf) throws Exception {
		Attributes attr = mf.getMainAttributes();

		String substVarfile = attr.getValue(TIBCO_BW_CONFIG_PROFILE_HEADER);

		String bundleName = attr.getValue("Bundle-SymbolicName");
		String bundleVersion = attr.getValue("Bundle-Version");
		// The TIBCO-BW-ConfigProfile header must be present; its text after the last slash, e.g.
		// META-INF/default.substvar giving default.substvar, names the default profile.
		String defaultProfile = substVarfile.substring(substVarfile.lastIndexOf("/") + 1);
		Module module = new Module(bundleName, bundleVersion, path, defaultProfile);
		return module;
	}

}
