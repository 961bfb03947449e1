// Stand-in for the XML data library's mapping model: the XSLT version a mapping is written in.
package com.tibco.xml.xmodel;

public enum XsltVersion {
	v1_0, v2_0
}
