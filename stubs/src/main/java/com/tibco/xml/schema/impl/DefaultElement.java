// Stand-in for the older XML data API's element declaration class, which the schemas that it reads hold.
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmElement;

public abstract class DefaultElement implements SmElement {
}
