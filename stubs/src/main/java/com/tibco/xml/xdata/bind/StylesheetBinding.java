// Stand-in for the XML data library's binding of a whole mapping stylesheet: only what the project calls.
package com.tibco.xml.xdata.bind;

public class StylesheetBinding {
}
