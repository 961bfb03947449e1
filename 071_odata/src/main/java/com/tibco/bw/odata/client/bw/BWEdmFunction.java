/*
 * Element type for BWEdm function lookups and BWEdmSchema's function list.
 */
package com.tibco.bw.odata.client.bw;

public class BWEdmFunction {

}
