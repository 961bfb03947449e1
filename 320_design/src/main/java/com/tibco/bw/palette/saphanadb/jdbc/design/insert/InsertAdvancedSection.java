/*
 * Advanced property section of the insert activity, holding one checkbox bound to the model's
 * fault-on-batch-failure flag. doCreateControl must create the checkbox before initBindings binds
 * it; postInitBindings then disables it whenever the model has use-import-from-statement set.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class InsertAdvancedSection extends AbstractBWTransactionalSection {
	private Button faultOnBatchFailure;

	@Override
	protected void initBindings() {
		getBindingManager()
				.bind(faultOnBatchFailure,
						getInput(),
						SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_INSERT__FAULT_ON_BATCH_FAILURE);
	}

	@Override
	public void postInitBindings() {
		// Without an input nothing is changed, so the checkbox keeps its current enabled state.
		if (getInput() != null) {
			SapHanaDbInsert activityModel = (SapHanaDbInsert) getInput();
			if(activityModel.isUseImportFromStmt() == true) {
				faultOnBatchFailure.setEnabled(false);
			} else {
				faultOnBatchFailure.setEnabled(true);
			}
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.FAULT_ON_BATCH_FAILURE, false);
		faultOnBatchFailure =bwFieldFactory.createCheckBox(parent);
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbInsert.class;
	}

}
