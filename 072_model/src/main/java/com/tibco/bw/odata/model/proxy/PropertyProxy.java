/*
 * Stands for a property that is not yet loaded: EMF sees it as an unresolved proxy whose URI
 * combines the base URI with the path expression, and its name is read back from that URI's QName.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.impl.PropertyImpl;
import com.tibco.bw.odata.model.util.ODataProxyURI;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class PropertyProxy extends PropertyImpl {
	protected String pathExpression;
	protected ODataProxyURI proxyURI;

	public PropertyProxy(URI baseURI, String pathExpression) {
		this.pathExpression = pathExpression;

		// The single-argument QName takes the whole path expression as its local part, with no
		// namespace.
		QName qName = new QName(pathExpression);

		proxyURI = new ODataProxyURI(ODataPackage.eINSTANCE.getProperty(), baseURI, qName);
	}

	public String getPathExpression() {
		return pathExpression;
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
