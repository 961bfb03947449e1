/*
 * Supplies a property section for the Operations model whose control is an empty two-column
 * composite from the shared field factory; no bindings are set up, so nothing here edits the
 * model.
 */
package com.tibco.bw.palette.odata.design.operations;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.odata.model.odata.Operations;

import org.eclipse.swt.widgets.Composite;

public class OperatioinsAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return Operations.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		
		Composite section = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		return section;
	}

}
