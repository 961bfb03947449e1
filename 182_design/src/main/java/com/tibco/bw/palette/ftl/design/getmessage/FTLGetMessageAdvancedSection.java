/*
 * Builds the Advanced property tab of the FTL Get Message activity as three label and text rows in
 * a two-column grid, for subscriber name, activity timeout and retry duration. Each text box is
 * wrapped in a string-typed attribute binding field. initBindings then ties those fields to the
 * matching features of the FTLGetMessage input, so it relies on doCreateControl having already
 * assigned them.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FTLGetMessageAdvancedSection extends AbstractBWTransactionalSection {


	private Text subscriberNameText;
	private AttributeBindingField subscriberNameField;

	private Text activityTimeoutText;
	private AttributeBindingField activityTimeoutField;

	private Text retryDurationText;
	private AttributeBindingField retryDurationField;

	/**
	 * Each binding keeps one field and its model feature in sync both ways; a null field here
	 * would mean controls were not yet created.
	 */
	@Override
	protected void initBindings() {
		getBindingManager().bind(subscriberNameField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__SUBSCRIBER_NAME);
		getBindingManager().bind(activityTimeoutField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__ACTIVITY_TIMEOUT);
		getBindingManager().bind(retryDurationField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__RETRY_DURATION);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns hold a label and its field per row, with no trailing button cell as in the
		// General tab.
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 2);

		// The label text comes from the activity label provider keyed by model feature, so labels
		// follow the model rather than literal strings.
		ILabelProvider labelProvider = FTLGetMessageModelHelper.INSTANCE.getLabelProvider();

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__SUBSCRIBER_NAME), false);
		subscriberNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		subscriberNameField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				subscriberNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__ACTIVITY_TIMEOUT), false);
		activityTimeoutText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		// The timeout is typed as a string primitive, not a number, so the field accepts text or a
		// bound expression.
		activityTimeoutField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				activityTimeoutText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__RETRY_DURATION), false);
		retryDurationText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		retryDurationField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				retryDurationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}

	/**
	 * Tells the base section which model type this tab edits.
	 */
	@Override
	protected Class<?> getModelClass() {
		return FTLGetMessage.class;
	}


}
