// Stand-in for the designer's constants: only the path of a module's composite in its project.
package com.tibco.bw.core.design.resource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class BWDesignConstant {

	public static final IPath BWM_PATH = new Path("META-INF/module.bwm");
}
