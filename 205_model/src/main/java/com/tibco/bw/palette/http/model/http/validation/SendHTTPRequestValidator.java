/*
 * Declares boolean checks for an HTTP request setup: one no-argument check plus separate checks
 * for a client resource name, an auth scheme, and the input headers element declaration, type
 * definition and qualified name.
 */
package com.tibco.bw.palette.http.model.http.validation;

import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface SendHTTPRequestValidator {
	public boolean validate();
	public boolean validateHttpClientResource(String httpClientResource);
	public boolean validateAuthScheme(HTTPAuthScheme authScheme);
	/**
	 * The input headers are checked in three forms, as an XSD element, an XSD type and a QName,
	 * each by its own method.
	 */
	public boolean validateInputHeaders(XSDElementDeclaration inputHeaders);
	public boolean validateInputHeadersType(XSDTypeDefinition inputHeadersType);
	public boolean validateInputHeadersQName(QName inputHeadersQName);
}
