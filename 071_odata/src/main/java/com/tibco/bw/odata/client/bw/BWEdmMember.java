/*
 * Element type of the enum option lists that BWEdmPropertyWrapper.getEnumOptions returns.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmMember {

}
