/*
 * Builds a property section for the QueryDocument model with two label-and-checkbox rows, one for
 * overriding transaction behaviour and one for locking the document. initBindings binds each
 * checkbox to its own feature, so it relies on doCreateControl having created both buttons first.
 */
package com.tibco.bw.palette.mongodb.design.querydocument;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class QueryDocumentAdvancedSection extends AbstractBWTransactionalSection {
	private Button overrideTxnBehavior;
	private Button lockDocument;
	
	@Override
	protected void initBindings() {
		// Each button binds directly to its feature, with no AttributeBindingField wrapper like
		// the ones in the event listener section.
		getBindingManager().bind(overrideTxnBehavior, getInput(), MongodbPackage.Literals.QUERY_DOCUMENT__OVERRIDE_TXN_BEHAVIOR);
		getBindingManager().bind(lockDocument, getInput(), MongodbPackage.Literals.QUERY_DOCUMENT__LOCK_DOCUMENT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		Label txnLabel = UIUtils.getOverrideTraxnLabel(parent);
		txnLabel.setText(Messages.OVERRIDE_TXN_BEHAVIOR);
		overrideTxnBehavior = BWFieldFactory.getInstance().createCheckBox(parent);
		
		// The helper is reused for the lock label; each call creates its own font and disposes it
		// with that label.
		Label lckLabel = UIUtils.getOverrideTraxnLabel(parent);
		lckLabel.setText(Messages.LOCK_DOCUMENT);
		lockDocument = BWFieldFactory.getInstance().createCheckBox(parent);
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return QueryDocument.class;
	}
}
