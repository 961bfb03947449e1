/*
 * Creates ODataWorkingCopy instances for files whose extension appears in the OData extension
 * list. Its constructor first walks every contribution to a package-initialisation extension point
 * and looks up each contributed URI in the shared editing domain's package registry. Those
 * packages are therefore available before any working copy is created.
 */
package com.tibco.bw.binding.odata.design.resource;

import com.tibco.bw.odata.model.util.ODataConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.WorkingCopyFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Factory for creating ODataWorkingCopy objects
 * 
 */
public class ODataWorkingCopyFactory implements WorkingCopyFactory
{

	public ODataWorkingCopyFactory()
	{
		initializePackages();
	}
	
	private void initializePackages()
	{
		/* ensure registered package is available in package registry */
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.tibco.bw.binding.odata.design.initializePackage"); //$NON-NLS-1$
		// The lookup uses the resource set of the XPD plugin's shared editing domain, not a
		// per-working-copy one.
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		for (IConfigurationElement element : elements)
		{
			String uri = element.getAttribute("uri"); //$NON-NLS-1$
			// The result is discarded; the call is made for its effect of resolving the registry
			// entry for this URI.
			resourceSet.getPackageRegistry().getEPackage(uri);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.xpd.resources.WorkingCopyFactory#getWorkingCopy(org.eclipse.
	 * core.resources.IResource)
	 */
	public WorkingCopy getWorkingCopy(IResource resource)
	{
		// Each working copy wraps exactly one resource.
		return new ODataWorkingCopy(Collections.singletonList(resource));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.xpd.resources.WorkingCopyFactory#isFactoryFor(org.eclipse.core
	 * .resources.IResource)
	 */
	public boolean isFactoryFor(IResource resource)
	{
		// Folders and projects are rejected, and so are files with no extension, since
		// getFileExtension then returns null.
		if (resource instanceof IFile)
		{
			String fileExtension = resource.getFileExtension();
			if (fileExtension != null && ODataConstants.getODataFileExtensions().contains(fileExtension))
			{
				return true;
			}
		}
		return false;
	}
}
