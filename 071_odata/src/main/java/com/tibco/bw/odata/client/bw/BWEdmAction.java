/*
 * Element type for BWEdm action lookups and BWEdmSchema's action list.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmAction {

}
