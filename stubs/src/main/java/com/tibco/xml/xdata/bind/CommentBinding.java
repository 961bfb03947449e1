// Stand-in for the XML data library's comment in a mapping: only what the project calls.
package com.tibco.xml.xdata.bind;

public class CommentBinding {
}
