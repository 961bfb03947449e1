/*
 * Property section for the custom API PL/SQL details: doCreateControl makes an empty one-column
 * composite and initBindings fills it once the input model is known.
 */
package com.tibco.bw.palette.oebs.design.customeapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.base.BaseAPIPLSQLDetailsSection;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;

import org.eclipse.swt.widgets.Composite;

public class CustomeAPIPLSQLDetailsSection extends BaseAPIPLSQLDetailsSection {

	@Override
	protected Class<?> getModelClass() {
		return CustomeAPI.class;
	}

	@Override
	protected void initBindings() {
		// Assigned first so createDetailsField builds fields for the current input.
		baseAPIModel = (CustomeAPI) getInput();
		createDetailsField();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 1);
		return parent;
	}

}
