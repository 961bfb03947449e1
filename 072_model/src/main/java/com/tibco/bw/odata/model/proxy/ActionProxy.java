/*
 * Stands in for an action known only by its qualified name, keeping that name and two lookup flags
 * for whatever later resolves it. The constructor turns the name into a QName and wraps it, with
 * the Action EClass and the base URI, in an ODataProxyURI, which then answers both the proxy URI
 * and the name.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.ActionImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class ActionProxy extends ActionImpl
{
	protected String qualifiedName;

	protected ODataProxyURI proxyURI;

	protected boolean unboundOnly;
	protected boolean includeReferencedEdmx = false;
	
	public ActionProxy(URI baseURI, String qualifiedName, boolean unboundOnly, boolean includeReferencedEdmx)
	{
		super();
		this.qualifiedName = qualifiedName;
		QName qName = ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getAction(),
				baseURI, qName);
		this.unboundOnly = unboundOnly;
		// The field starts as false, but this assignment always overwrites it, so the caller's
		// flag is what is kept.
		this.includeReferencedEdmx = includeReferencedEdmx;
	}

	public String getQualifiedName()
	{
		return qualifiedName;
	}
	
	public boolean isUnboundOnly()
	{
		return unboundOnly;
	}
	
	public boolean isIncludeReferencedEdmx()
	{
		return includeReferencedEdmx;
	}
	
	/**
	 * Unconditionally true, so EMF treats every instance as unresolved whatever its other state.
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
	 * Taken from the QName's local part, not from any inherited name value.
	 */
	@Override
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}
}
