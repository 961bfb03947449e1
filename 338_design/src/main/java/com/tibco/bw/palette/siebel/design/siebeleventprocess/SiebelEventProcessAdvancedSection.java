/*
 * Advanced property section for the Siebel event process activity, tied to the SiebelEventProcess
 * model class. initBindings adds no bindings and doCreateControl returns an empty two-column
 * composite, so the section shows no fields.
 */
package com.tibco.bw.palette.siebel.design.siebeleventprocess;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;

import org.eclipse.swt.widgets.Composite;

public class SiebelEventProcessAdvancedSection extends AbstractBWTransactionalSection {

	private CustomComboViewer comboViewer;
	private AttributeBindingField comboViewerABF;

	@Override
	protected Class<?> getModelClass() {
		return SiebelEventProcess.class;
	}

	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(final Composite _parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(_parent, 2);
		return composite;
	}

}
