/*
 * Declares a public class that has no fields or methods.
 */
package com.tibco.bw.odata.common.uri;

public class ExpandUtils {

}
