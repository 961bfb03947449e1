/*
 * Placeholder entity set referenced by a local name or a target path string, kept together with an
 * include-referenced-EDMX flag. That string is turned into a QName and combined with the EntitySet
 * EClass and the base URI into an ODataProxyURI, which supplies eProxyURI and getName.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.EntitySetImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class EntitySetProxy extends EntitySetImpl
{
	protected String localNameOrTargetPath;

	protected ODataProxyURI proxyURI;

	protected boolean includeReferencedEdmx = false;
	
	public EntitySetProxy(URI baseURI, String localNameOrTargetPath, boolean includeReferencedEdmx)
	{
		super();
		this.localNameOrTargetPath = localNameOrTargetPath;
		// The same converter handles both local names and target paths, and the QName it returns
		// decides what getName reports.
		QName qName = ODataNamingHelper.INSTANCE.toQName(localNameOrTargetPath);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getEntitySet(), baseURI, qName);
		this.includeReferencedEdmx = includeReferencedEdmx;
	}

	public String getLocalNameOrTargetPath()
	{
		return localNameOrTargetPath;
	}

	public boolean includeReferencedEdmx()
	{
		return includeReferencedEdmx;
	}
	
	/**
	 * Always true, so every instance counts as unresolved.
	 */
	@Override
	public boolean eIsProxy()
	{
		return true;
	}

	@Override
	public URI eProxyURI()
	{
		return proxyURI.getProxyURI();
	}

	@Override
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}

}
