// Stand-in for the designer's module property builder: the host keeps no model of a project's module
// properties beside the files the migration writes, so there is none to bring in step with them.
package com.tibco.zion.dc.builder;

import org.eclipse.core.resources.IProject;

public class ModulePropertyBuilder {

	public static void syncModuleProperties(IProject project) {
	}
}
