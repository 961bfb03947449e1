/*
 * Parameter element that adds nothing to BWEdmElement.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmParameter extends BWEdmElement {

}
