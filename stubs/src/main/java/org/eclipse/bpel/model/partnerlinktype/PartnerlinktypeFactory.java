// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): the factory of roles.
package org.eclipse.bpel.model.partnerlinktype;

public interface PartnerlinktypeFactory {

	PartnerlinktypeFactory eINSTANCE = new PartnerlinktypeFactory() {
	};

	default Role createRole() {
		return new org.eclipse.bpel.model.partnerlinktype.impl.RoleImpl();
	}
}
