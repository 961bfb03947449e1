/*
 * Element type for BWEdm annotation lookups and schema annotation lists.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmAnnotation {

}
