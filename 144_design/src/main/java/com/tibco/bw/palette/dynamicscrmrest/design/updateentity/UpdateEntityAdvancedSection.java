/*
 * Supplies an Advanced property section for UpdateEntity that binds nothing and returns an empty
 * composite, so it shows no editable settings.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.updateentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import org.eclipse.swt.widgets.Composite;

public class UpdateEntityAdvancedSection extends AbstractBWTransactionalSection{

	@Override
	protected Class<?> getModelClass() {
		return UpdateEntity.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite root) {		
		// The composite is returned bare; any field added here needs a matching binding in
		// initBindings.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}

}
