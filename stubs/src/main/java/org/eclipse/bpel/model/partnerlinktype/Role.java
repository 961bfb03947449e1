// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): a role of a partner link type.
package org.eclipse.bpel.model.partnerlinktype;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface Role extends ExtensibilityElement {

	String getName();
}
