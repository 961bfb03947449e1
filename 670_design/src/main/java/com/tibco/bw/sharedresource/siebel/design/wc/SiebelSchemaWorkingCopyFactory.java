/*
 * Factory that creates a Siebel schema working copy for any resource it is given. It claims only
 * resources whose extension is sblObject, ignoring case.
 */
package com.tibco.bw.sharedresource.siebel.design.wc;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.WorkingCopyFactory;

import org.eclipse.core.resources.IResource;

public class SiebelSchemaWorkingCopyFactory implements WorkingCopyFactory {

	@Override
	public WorkingCopy getWorkingCopy(IResource resource) {
		SiebelSchemaWorkingCopy wc = new SiebelSchemaWorkingCopy(resource);
		return wc;
	}
	
	@Override
	public boolean isFactoryFor(IResource resource) {
		String ext = resource.getFileExtension();
		// A resource with no extension is never claimed.
		if (ext != null) {

			return "sblObject".equalsIgnoreCase(ext);
		}
		return false;
	}

}
