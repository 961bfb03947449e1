/*
 * Placeholder complex type referenced by qualified name, holding the name and an
 * include-referenced-EDMX flag for the code that resolves it. The constructor converts the name to
 * a QName and builds an ODataProxyURI from it, the ComplexType EClass and the base URI; the proxy
 * URI and the name are both read back from that object.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.ComplexTypeImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class ComplexTypeProxy extends ComplexTypeImpl {

	//the qualified name of complex type
	protected String qualifiedName;
	
	protected boolean includeReferencedEdmx = false;
	
	//odata proxy URI
	protected ODataProxyURI proxyURI;
	
	public ComplexTypeProxy(URI baseURI, String qualifiedName, boolean includeReferencedEdmx) {
		super();
		this.qualifiedName = qualifiedName;
		QName qName =ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getComplexType(), baseURI, qName);
		this.includeReferencedEdmx = includeReferencedEdmx;
	}

	public String getQualifiedName()
	{
		return qualifiedName;
	}
	
	public boolean isIncludeReferencedEdmx()
	{
		return includeReferencedEdmx;
	}
	
	/**
	 * Always true, so this object never reports itself as resolved and must be replaced by the
	 * real type.
	 */
	public boolean eIsProxy() {
		return true;
	}

	public URI eProxyURI() {
		return proxyURI.getProxyURI();
	}
	
	
	/**
	 * Local part of the QName built in the constructor, so it follows qualifiedName.
	 */
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}
}
