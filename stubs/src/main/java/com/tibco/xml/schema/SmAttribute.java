// Stand-in for the older XML data API's schema attribute declaration: a named schema component.
package com.tibco.xml.schema;

public interface SmAttribute extends SmComponent {
}
