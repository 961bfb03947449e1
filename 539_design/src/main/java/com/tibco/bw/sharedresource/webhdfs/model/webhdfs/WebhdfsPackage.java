package com.tibco.bw.sharedresource.webhdfs.model.webhdfs;

import javax.xml.namespace.QName;

/**
 * The WebHDFS connection shared resource, which an HCatalog connection refers to for its HDFS
 * files: its type.
 */
public interface WebhdfsPackage {

	QName HDFS_CONNECTION_TYPE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/webhdfs", "HDFSConnection", "webhdfs");
}
