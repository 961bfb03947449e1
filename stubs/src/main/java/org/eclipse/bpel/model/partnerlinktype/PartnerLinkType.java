// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): a <plnk:partnerLinkType> and its roles.
package org.eclipse.bpel.model.partnerlinktype;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface PartnerLinkType extends ExtensibilityElement {

	String getName();

	EList<Role> getRole();
}
