// Stand-in for the designer's working copy of a process file (the designer is not here): a working copy whose root is the process.
package com.tibco.bw.core.design.resource.wc;

import org.eclipse.emf.ecore.resource.Resource;

import com.tibco.xpd.resources.WorkingCopy;

public class BWProcessWorkingCopy extends WorkingCopy {

	public BWProcessWorkingCopy(Resource resource) {
		super(resource);
	}
}
