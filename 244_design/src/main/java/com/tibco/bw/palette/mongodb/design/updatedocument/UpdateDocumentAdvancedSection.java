/*
 * Builds the advanced property page for the update-document activity: a two-column composite
 * holding a label and one checkbox, bound to the override-transaction-behavior attribute of the
 * UpdateDocument input. doCreateControl must run before initBindings, because the checkbox field
 * stays null until the control is built.
 */
package com.tibco.bw.palette.mongodb.design.updatedocument;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UpdateDocumentAdvancedSection extends AbstractBWTransactionalSection {

	
	/**
	 * Set in doCreateControl and bound to the model in initBindings; it is null until the control
	 * has been created.
	 */
	private Button	overrideTxnBehavior;
	 
	@Override
	protected void initBindings() {
		getBindingManager().bind(overrideTxnBehavior, getInput(), MongodbPackage.Literals.UPDATE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		
		Label txnLabel = UIUtils.getOverrideTraxnLabel(parent);
		txnLabel.setText(Messages.OVERRIDE_TXN_BEHAVIOR);
		
		overrideTxnBehavior = BWFieldFactory.getInstance().createCheckBox(parent);
		
		return parent;
	}
	
	@Override
	protected Class<?> getModelClass() {
		return UpdateDocument.class;
	}

}
