/*
 * Placeholder entity type referenced by qualified name, carrying an include-referenced-EDMX flag
 * for its resolver. The constructor derives a QName and builds an ODataProxyURI from the
 * EntityType EClass, the base URI and that QName; the proxy URI and the name both come from it.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.EntityTypeImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class EntityTypeProxy extends EntityTypeImpl {

	//the qualified name of entity type
	protected String qualifiedName;
	
	protected boolean includeReferencedEdmx = false;
	
	//odata proxy URI
	protected ODataProxyURI proxyURI;
	
	public EntityTypeProxy(URI baseURI, String qualifiedName, boolean includeReferencedEdmx) {
		super();
		this.qualifiedName = qualifiedName;
		QName qName =ODataNamingHelper.INSTANCE.toQName(qualifiedName);
		this.proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getEntityType(), baseURI, qName);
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
	 * Always true, so EMF never sees this object as resolved.
	 */
	public boolean eIsProxy() {
		return true;
	}

	public URI eProxyURI() {
		return proxyURI.getProxyURI();
	}
	
	
	/**
	 * Local part of the QName derived from qualifiedName.
	 */
	public String getName()
	{
		return proxyURI.getQName().getLocalPart();
	}
}
