/*
 * Key property reference type within this Edm model.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmKeyPropertyRef {

}
