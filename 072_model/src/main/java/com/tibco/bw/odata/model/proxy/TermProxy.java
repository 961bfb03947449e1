/*
 * Stands for a term known only by its qualified name. The name is turned into a QName, wrapped
 * together with the base URI into the proxy URI that EMF reports, and getName returns that QName's
 * local part rather than a loaded term's name.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.TermImpl;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class TermProxy extends TermImpl {
	protected String qualifiedName;
	protected ODataProxyURI proxyURI;
	/**
	 * Kept only to be read back through isIncludeReferencedEdmx; nothing else in this class uses
	 * it.
	 */
	protected boolean includeReferencedEdmx;

	public TermProxy(URI baseURI, String qualifiedName, boolean includeReferencedEdmx) {
		this.qualifiedName = qualifiedName;

		QName qName = ODataNamingHelper.INSTANCE.toQName(qualifiedName);

		proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getTerm(), baseURI, qName);

		this.includeReferencedEdmx = includeReferencedEdmx;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public boolean isIncludeReferencedEdmx() {
		return includeReferencedEdmx;
	}

	@Override
	public boolean eIsProxy() {
		return true;
	}

	@Override
	public URI eProxyURI() {
		return proxyURI.getProxyURI();
	}

	@Override
	public String getName() {
		return proxyURI.getQName().getLocalPart();
	}
}
