/*
 * Simple type that can test compatibility with another simple type and render a literal for use in
 * a URI.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmSimpleType extends BWEdmType {

	public static final String EDM_NAMESPACE = "Edm";

    public static final String SYSTEM_NAMESPACE = "System";

    boolean isCompatible(BWEdmSimpleType targetType);

    String toUriLiteral(String literal);
	
}
