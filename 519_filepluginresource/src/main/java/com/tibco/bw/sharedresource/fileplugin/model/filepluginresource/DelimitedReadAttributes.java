/*
 * Delimited-read field entries; adds nothing to ReadAttributes.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

public interface DelimitedReadAttributes extends ReadAttributes {

}
