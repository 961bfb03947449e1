/*
 * Marks a field of a delimited read schema; it adds no state of its own to ReadAttr.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class DelimitedReadAttr extends ReadAttr{


}
