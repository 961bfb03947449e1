/*
 * Type definition element that schemas list and BWEdm.getTypeDefinition returns.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmTypeDefinition {

}
