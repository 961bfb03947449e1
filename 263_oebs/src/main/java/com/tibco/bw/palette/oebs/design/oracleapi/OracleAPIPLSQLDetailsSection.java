/*
 * Details section for the Oracle API activity. doCreateControl makes a one-column composite stored
 * in the inherited parent field. initBindings later caches the OracleAPI input and fills that
 * composite through createDetailsField.
 */
package com.tibco.bw.palette.oebs.design.oracleapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.base.BaseAPIPLSQLDetailsSection;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;

import org.eclipse.swt.widgets.Composite;

public class OracleAPIPLSQLDetailsSection extends BaseAPIPLSQLDetailsSection {


	@Override
	protected Class<?> getModelClass() {
		return OracleAPI.class;
	}

	@Override
	protected void initBindings() {
		baseAPIModel = (OracleAPI) getInput();
		createDetailsField();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 1);
		return parent;
	}

}
