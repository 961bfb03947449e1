package com.tibco.bw.palette.dynamicscrmrest.design.deleteentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;

import org.eclipse.swt.widgets.Composite;

/**
 * General tab of Delete Entity: the shared connection and entity fields and buttons; the entity's
 * text does not enable Build Schema.
 */
public class DeleteEntityGeneralSection extends DynamicsCRMRestEntityGeneralSection {
	@Override
	protected Class<?> getModelClass() {
		return DeleteEntity.class;
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		super.doCreateControl(root);
		super.doCreateButtons(root);
		return root;
	}
}
