package com.tibco.bw.sharedresource.fileplugin.model.helper;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;

/**
 * Fixed names of the Files Configuration shared resource.
 */
public class FilePluginConstants {

	public static final QName FILE_PLUGIN_QNAME = new QName(FilePluginPackage.eNS_URI, FilePluginPackage.eNAME,
			FilePluginPackage.eNS_PREFIX);
}
