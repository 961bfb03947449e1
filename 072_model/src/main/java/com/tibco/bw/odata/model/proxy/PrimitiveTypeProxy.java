/*
 * Placeholder primitive type referenced by qualified name, holding a type mode and an
 * include-referenced-EDMX flag. TypeDefinitionImpl.getUnderlyingType reads all three and passes
 * them to ODataResolverHelper.resolvePrimitiveType, and replaces the proxy only when the result is
 * non-null and not a proxy. Otherwise the standard EMF proxy resolution runs against eProxyURI.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.PrimitiveTypeImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class PrimitiveTypeProxy extends PrimitiveTypeImpl
{
	//the qualified name of primitive type
	protected String qualifiedName;
	
	/**
	 * Passed unchanged to the resolver.
	 */
	protected int typeMode;
	
	protected boolean includeReferencedEdmx = false;
	
	//odata proxy URI
	protected ODataProxyURI proxyURI;
	
	public PrimitiveTypeProxy(URI baseURI, String qualifiedName, int typeMode, boolean includeReferencedEdmx) {
		super();
		this.qualifiedName = qualifiedName;
		this.typeMode = typeMode;
		this.includeReferencedEdmx = includeReferencedEdmx;
		QName qName =ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getPrimitiveType(), baseURI, qName);
	}


	public String getQualifiedName()
	{
		return qualifiedName;
	}
	
	public int getTypeMode()
	{
		return typeMode;
	}
	
	public boolean isIncludeReferencedEdmx()
	{
		return includeReferencedEdmx;
	}
	
	/**
	 * Because this is always true, getUnderlyingType falls back to eResolveProxy whenever the
	 * helper lookup fails.
	 */
	public boolean eIsProxy() {
		return true;
	}

	public URI eProxyURI() {
		return proxyURI.getProxyURI();
	}
	
	
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}
}
