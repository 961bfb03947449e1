/*
 * Placeholder entity container referenced by qualified name, together with an
 * include-referenced-EDMX flag. The name becomes a QName that is combined with the EntityContainer
 * EClass and the base URI into an ODataProxyURI; eProxyURI and getName both read from that object.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.EntityContainerImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class EntityContainerProxy extends EntityContainerImpl
{

	protected String qualifiedName;

	protected ODataProxyURI proxyURI;

	protected boolean includeReferencedEdmx = false;
	
	public EntityContainerProxy(URI baseURI, String qualifiedName, boolean includeReferencedEdmx)
	{
		super();
		this.qualifiedName = qualifiedName;
		QName qName = ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE
				.getEntityContainer(), baseURI, qName);
		this.includeReferencedEdmx = includeReferencedEdmx;
	}

	public String getQualifiedName()
	{
		return qualifiedName;
	}

	/**
	 * Accessor without the usual "is" prefix; callers must use this exact name.
	 */
	public boolean includeReferencedEdmx()
	{
		return includeReferencedEdmx;
	}
	
	/**
	 * Always true, whatever the container's inherited state.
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

	/**
	 * Local part of the QName derived from the qualified name.
	 */
	@Override
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}

}
