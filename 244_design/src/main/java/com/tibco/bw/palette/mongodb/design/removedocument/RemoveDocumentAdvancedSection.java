/*
 * Builds a property section for the RemoveDocument model with a single label-and-checkbox row;
 * initBindings binds the checkbox to the override-transaction feature, so doCreateControl must run
 * first to create the button.
 */
package com.tibco.bw.palette.mongodb.design.removedocument;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RemoveDocumentAdvancedSection extends AbstractBWTransactionalSection {
	private Button overrideTxnBehavior;

	@Override
	protected void initBindings() {
		getBindingManager().bind(overrideTxnBehavior, getInput(), MongodbPackage.Literals.REMOVE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		// Same helper and message as the insert and query sections, so this row looks the same on
		// all three pages.
		Label txnLabel = UIUtils.getOverrideTraxnLabel(parent);
		txnLabel.setText(Messages.OVERRIDE_TXN_BEHAVIOR);
		overrideTxnBehavior = BWFieldFactory.getInstance().createCheckBox(parent);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return RemoveDocument.class;
	}
}
