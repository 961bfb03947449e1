package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.FunctionImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * Proxy standing in for a function referenced by its qualified name.
 */
public class FunctionProxy extends FunctionImpl
{
	// Qualified name of function
	protected String qualifiedName;

	// Proxy URI
	protected ODataProxyURI proxyURI;
	
	// Unbound Only
	protected boolean unboundOnly;

	protected boolean includeReferencedEdmx = false;
	
	/**
	 * unboundOnly and includeReferencedEdmx are only stored here and handed back by their getters.
	 * The proxy URI is built from the function EClass, the base URI and the QName parsed from the
	 * qualified name.
	 */
	public FunctionProxy(URI baseURI, String qualifiedName, boolean unboundOnly, boolean includeReferencedEdmx)
	{
		super();
		this.qualifiedName = qualifiedName;
	
		QName qName = ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getFunction(), baseURI, qName);
		this.unboundOnly = unboundOnly;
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
	 * Always true, so EMF never treats this object as a resolved function. Lookups go through
	 * eProxyURI instead.
	 */
	public boolean eIsProxy()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EObject#eProxyURI()
	 */
	public URI eProxyURI()
	{
		return proxyURI.getProxyURI();
	}

	/**
	 * Returns the local part of the proxy's qualified name.
	 */
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}

}
