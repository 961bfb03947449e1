// Stand-in for the older XML data API's type definition class, which the schemas that it reads hold.
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmType;

public abstract class DefaultType implements SmType {
}
