/*
 * Loads a Module from its path, then a profile of it, either by name from the module's own
 * profiles or from a separate .substvar file.
 */
package com.tibco.bw.thor.management.module.serializer;

import com.tibco.bw.thor.management.module.model.Module;
import com.tibco.bw.thor.management.module.model.Profile;

import java.io.File;

public class ProfileLoader {
	public static Profile loadProfileFromLocation(File profileFile, File moduleFile) throws Exception {
		Module module = ModuleLoader.loadModule(moduleFile);
		return module.getProfile(profileFile);
	}
	
	public static Profile loadProfile(String profileName, File moduleFile) throws Exception {
		Module module = ModuleLoader.loadModule(moduleFile);
		return module.getProfile(profileName);
	}
}
