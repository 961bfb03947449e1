/*
 * Annotation term type, used as a key in annotation lookups.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmTerm {

}
