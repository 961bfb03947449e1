// Stand-in for the older XML data library's typed value (of a text or attribute node): only its type is named.
package com.tibco.xml.data.primitive;

public interface XmlTypedValue {
}
