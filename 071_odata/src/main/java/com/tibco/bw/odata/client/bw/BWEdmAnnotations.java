/*
 * Annotation group type that getAnnotationGroup returns and BWEdmSchema lists.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmAnnotations {

}
