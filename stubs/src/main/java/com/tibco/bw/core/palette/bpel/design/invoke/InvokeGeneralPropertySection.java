// Stand-in for the designer's general section of the invoke activity: its partner link field, where the invoke's
// partner link and operation are chosen.
package com.tibco.bw.core.palette.bpel.design.invoke;

import com.tibco.bw.core.design.common.field.PartnerLinkFieldImpl;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class InvokeGeneralPropertySection extends AbstractBWTransactionalSection implements org.eclipse.ui.views.properties.tabbed.ISection {

	private PartnerLinkFieldImpl partnerLinkField;

	@Override
	protected Class<?> getModelClass() {
		return Invoke.class;
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		partnerLinkField = new PartnerLinkFieldImpl(composite);
		return composite;
	}

	@Override
	protected void initBindings() {
		partnerLinkField.setInvoke((Invoke) getInput());
	}

	// the designer's tab of sections (ISection), which holds this section with the palettes' invoke sections

	public void createControls(Composite parent, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page) {
		createControls(parent);
	}

	public void setInput(org.eclipse.ui.IWorkbenchPart part, org.eclipse.jface.viewers.ISelection selection) {
		setInput((org.eclipse.emf.ecore.EObject) ((org.eclipse.jface.viewers.IStructuredSelection) selection).getFirstElement());
	}

	public void aboutToBeShown() {
	}

	public void aboutToBeHidden() {
	}

	public int getMinimumHeight() {
		return SWT.DEFAULT;
	}

	public boolean shouldUseExtraSpace() {
		return false;
	}
}
