// Stand-in for the designer's constants: where a module keeps its composite, relative to its bundle.
package com.tibco.bw.core.design.resource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class BWDesignConstant {

	public static final IPath BWM_PATH = new Path("META-INF/module.bwm");
}
