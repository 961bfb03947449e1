// Stand-in for the designer's partner link field: a combo of the process's partner links and one of the operations of
// the chosen link's partner role, which set the invoke's partner link, port type and operation.
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.design.field.PartnerLinkField;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class PartnerLinkFieldImpl extends Composite implements PartnerLinkField {

	private final Combo partnerLinkCombo;
	private final Combo operationCombo;
	private Invoke invoke;

	public PartnerLinkFieldImpl(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));
		partnerLinkCombo = new Combo(this, SWT.READ_ONLY);
		operationCombo = new Combo(this, SWT.READ_ONLY);
	}

	/** The invoke whose partner link and operation the field shows and sets. */
	public void setInvoke(Invoke invoke) {
		this.invoke = invoke;
		refreshPartnerLinksCombo(invoke.getPartnerLink());
		refreshOperationsCombo(invoke.getPartnerLink(), invoke.getOperation());
	}

	private void setPartnerLink(PartnerLink partnerLink) {
		invoke.setPartnerLink(partnerLink);
	}

	/** Sets the invoke's partner link, and the operation with the port type that holds it (none when it is null). */
	private void setOperation(PartnerLink partnerLink, Operation operation) {
		invoke.setPartnerLink(partnerLink);
		invoke.setPortType(operation == null ? null : (PortType) operation.eContainer());
		invoke.setOperation(operation);
	}

	/** Lists the partner links of the invoke's process, the given one chosen. */
	public void refreshPartnerLinksCombo(PartnerLink selected) {
		partnerLinkCombo.removeAll();
		for (EObject o = invoke; o != null; o = o.eContainer()) {
			if (o instanceof org.eclipse.bpel.model.Process && ((org.eclipse.bpel.model.Process) o).getPartnerLinks() != null) {
				for (PartnerLink link : ((org.eclipse.bpel.model.Process) o).getPartnerLinks().getChildren()) {
					partnerLinkCombo.add(link.getName());
					if (link == selected) {
						partnerLinkCombo.select(partnerLinkCombo.getItemCount() - 1);
					}
				}
			}
		}
	}

	/** Lists the operations of the link's partner role's port type, the given one chosen. */
	private void refreshOperationsCombo(PartnerLink partnerLink, Operation selected) {
		operationCombo.removeAll();
		Role role = partnerLink == null ? null : partnerLink.getPartnerRole();
		PortType portType = role == null ? null : role.getPortType();
		if (portType != null) {
			for (Operation operation : portType.getEOperations()) {
				operationCombo.add(operation.getName());
				if (selected != null && operation.getName().equals(selected.getName())) {
					operationCombo.select(operationCombo.getItemCount() - 1);
				}
			}
		}
	}
}
