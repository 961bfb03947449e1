/*
 * Transactional working copy for OData model files. On construction it registers the OData
 * resource factory on the editing domain's resource set, under its content type in both the
 * extension map and the content-type map. It then touches ODataPackage so the EMF package is
 * initialised before models are used.
 */
package com.tibco.bw.binding.odata.design.resource;

import com.tibco.bw.core.design.resource.wc.BWAbstractTransactionalWorkingCopy;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.resource.ODataResourceFactoryImpl;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

/**
 * Working copy for OData model resources
 * 
 */
public class ODataWorkingCopy extends BWAbstractTransactionalWorkingCopy
{

	public ODataWorkingCopy(List<IResource> resources)
	{
		super(resources);
		registerResourceFactory();
		// Calling eClass() forces the static package initialisation to run, which registers the
		// OData metamodel.
		ODataPackage.eINSTANCE.eClass();
	}

	protected void registerResourceFactory()
	{
		// Each link in the chain (editing domain, resource set, registry) may be null, and the
		// registration is silently skipped if any is missing.
		EditingDomain editingDomain = getEditingDomain();
		if (editingDomain != null)
		{
			ResourceSet resourceSet = editingDomain.getResourceSet();
			if (resourceSet != null)
			{
				Resource.Factory.Registry registry = resourceSet.getResourceFactoryRegistry();
				if (registry != null)
				{
					// The content type string serves as the key in both maps, so lookups by
					// extension or by content type resolve to the same singleton factory.
					registry.getExtensionToFactoryMap().put(ODataResourceFactoryImpl.getContentType(),
							ODataResourceFactoryImpl.getInstance());
					registry.getContentTypeToFactoryMap().put(ODataResourceFactoryImpl.getContentType(),
							ODataResourceFactoryImpl.getInstance());
				}
			}
		}
	}

	public EPackage getWorkingCopyEPackage()
	{
		return ODataPackage.eINSTANCE;
	}

	/**
	 * Adapts an Edmx instance to the item label provider of the created factory
	 */
	@Override
	protected AdapterFactory createAdapterFactory()
	{
		AdapterFactory result = super.createAdapterFactory();
		result.adapt(ODataFactory.eINSTANCE.createEdmx(), IItemLabelProvider.class);
		return result;
	}

}
