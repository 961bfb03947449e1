// Stand-in for the designer's constants: only the paths of a module's composite and files of shared variables in its project.
package com.tibco.bw.core.design.resource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class BWDesignConstant {

	public static final IPath BWM_PATH = new Path("META-INF/module.bwm");

	public static final String MSV_PATH = com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper.MSV_PATH;

	public static final String JSV_PATH = com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper.JSV_PATH;
}
