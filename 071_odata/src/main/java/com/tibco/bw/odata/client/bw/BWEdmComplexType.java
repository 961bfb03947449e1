/*
 * Structured type that adds nothing to BWEdmStructuredType and is kept separate from entity types.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmComplexType extends BWEdmStructuredType {

}
