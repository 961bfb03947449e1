/*
 * Advanced tab for a request-reply activity with two fields: an activity timeout combo and a retry
 * duration text box. doCreateControl must run first, because initBindings binds the fields it
 * creates. The timeout binding converts between stored values and display labels through
 * FTLDesignConstants. Retry duration uses a plain binding.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * This TabSection is displayed in the Advanced Tab of the Request Reply activity
 * 
 */

public class FTLRequestReplyAdvancedSection extends
		AbstractBWTransactionalSection {
	
	private CustomComboViewer activityTimeoutCombo;
	private AttributeBindingField activityTimeoutField;
	private Text retryDurationText;
	private AttributeBindingField retryDurationField;

	@Override
	protected Class<?> getModelClass() {
		return FTLRequestReply.class;
	}
	
	@Override
	protected void initBindings() {
		 // This strategy maps strings through getValue before setting them, and the next strategy
		 // maps through getDisplayValue. The combo can then show labels while the model holds the
		 // matching values. Non-string values pass through unchanged.
		 UpdateValueStrategy all2ValStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value instanceof String) {
					String stringValue = (String) value;
					value = FTLDesignConstants.INSTANCE
							.getValue(stringValue);
				}
				return super.doSet(observableValue, value);

			}
		};

		UpdateValueStrategy all2ValStrategy2 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value instanceof String) {
					String stringValue = (String) value;
					value = FTLDesignConstants.INSTANCE
							.getDisplayValue(stringValue);
				}
				return super.doSet(observableValue, value);

			}

		};

		getBindingManager().bind(
				activityTimeoutField,
				FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT,
				getInput(), all2ValStrategy, all2ValStrategy2);
		
		// After binding, the combo text is set explicitly to the display form of the stored
		// timeout. If getDisplayValue gives null, for example for an unlisted value, the bound
		// text is kept.
		EObject input = getInput();
		if ((input != null) && (input instanceof FTLRequestReply)) {
			FTLRequestReply consumer = (FTLRequestReply) input;
			String timeout = consumer.getActivityTimeout();
         	String value = FTLDesignConstants.INSTANCE.getDisplayValue(timeout);
			if (value != null) {
				activityTimeoutCombo.getControl().setText(value);
			}
		}
		
		// Retry duration is bound with no conversion, so the text is stored as typed.
		getBindingManager().bind(retryDurationField, getInput(),
				FtlPackage.Literals.FTL_REQUEST_REPLY__RETRY_DURATION);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Composite doCreateControl(Composite parent) {
		// The composite has two columns: each label is followed by its control.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		ILabelProvider labelProvider = FTLRequestReplyModelHelper.INSTANCE.getLabelProvider();
		
		BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT), false);
		
		activityTimeoutCombo = BWFieldFactory.getInstance().createComboViewer(composite, SWT.BORDER);
		activityTimeoutCombo.setContentProvider(new ArrayContentProvider());
		activityTimeoutCombo.setLabelProvider(new LabelProvider());

		// The combo's choices are the TIMEEOUTS entries, and each is shown through its toString
		// via the plain LabelProvider.
		activityTimeoutCombo.setInput(FTLDesignConstants.TIMEEOUTS);
		
		// The binding field wraps the combo control as a string-typed attribute, and initBindings
		// later attaches the value conversion.
		activityTimeoutField = BWFieldFactory.getInstance()
				.createAttributeBindingField(composite,
						activityTimeoutCombo.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__RETRY_DURATION), false);
		retryDurationText = BWFieldFactory.getInstance().createTextBox(
				composite);
		retryDurationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(
						composite,
						retryDurationText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}

}
