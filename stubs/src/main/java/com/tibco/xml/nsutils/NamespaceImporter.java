// Stand-in for the older XML data API's prefix-to-namespace mapping of a document (a type only here).
package com.tibco.xml.nsutils;

public interface NamespaceImporter {
}
