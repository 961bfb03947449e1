// Stand-in for the older XML data API's schemas known by namespace (a type only here).
package com.tibco.xml.schema;

public interface SmNamespaceProvider {
}
