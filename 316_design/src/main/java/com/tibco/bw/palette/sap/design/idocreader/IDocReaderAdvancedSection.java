/*
 * Builds and binds the IDoc reader's advanced property panel: the posting, error and confirm
 * destinations, the error-message expiration, the IDoc input mode, the SAP queue name and the
 * confirmation flag. doCreateControl first creates the widgets in a two-column composite, and
 * initBindings then ties them to IDocReader attributes, so the widgets must exist before binding.
 * Two custom update strategies link controls to each other. The input mode enables the queue-name
 * controls only for "qRFC", and the confirmation flag shows or hides the confirm-destination
 * controls. Each strategy is passed for both directions, so the linked controls follow the value
 * whether it comes from the model or from the widget.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class IDocReaderAdvancedSection extends AbstractBWTransactionalSection implements SAPConstants
{
	/**
	 * Tells the base section which model type its input is.
	 */
	protected Class<?> getModelClass()
	{
		return IDocReader.class;
	}

	/**
	 * Each AttributeBindingField wraps the text box or spinner created just before it, and the
	 * binding targets the field rather than the bare widget.
	 */
	private AttributeBindingField postIdocDestinationField;
	private Text postIdocDestinationText;
	private AttributeBindingField confirmDestinationField;
	private Label confirmDestinationLabel;
	private Text confirmDestinationText;

	private Text unusedText;
	private CustomComboViewer idocModeViewer;

	private AttributeBindingField unusedIdocField;
	private Label unusedLabel;
	private Label queueNameLabel;
	private IDocReader reader;
	private Button unusedButton;
	private AttributeBindingField unusedField;
	private AttributeBindingField queueNameField;
	private Text errorDestinationText;
	private AttributeBindingField errorDestinationField;
	private Label expirationLabel;
	private Spinner expirationSpinner;
	private AttributeBindingField expirationField;
	private Text queueNameText;
	private AttributeBindingField unusedConfirmField;
	private Button confirmationCheckBox;
	private DynamicComposite unusedComposite;

	/**
	 * Every field used here is assigned in doCreateControl, so this must run after the controls
	 * are created.
	 */
	protected void initBindings()
	{
		getBindingManager().bind(postIdocDestinationField, getInput(),
				SapPackage.Literals.IDOC_READER__POST_IDOC_DESTINATION);

		getBindingManager().bind(errorDestinationField, getInput(),
				SapPackage.Literals.IDOC_READER__ERROR_DESTINATION);
		
		// Overriding doSet lets the queue-name state follow each mode value as it is written,
		// before the normal set happens.
		final UpdateValueStrategy idocModeUpdateStrategy = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value)
			{
				// The combo holds strings from SAPConstants.IDOC_MODE_VALUE, so the value is cast
				// to String.
				IDocReaderAdvancedSection.this.setQueueNameEnabled((String) value);
				return super.doSet(observableValue, value);
			}
		};
		// The same strategy is given for both directions, so the queue-name state is right when
		// the panel loads as well as when the user picks a mode.
		getBindingManager().bindCustomViewer(
				idocModeViewer,
				getInput(),
				SapPackage.Literals.IDOC_READER__IDOC_MODE,
				idocModeUpdateStrategy,
				idocModeUpdateStrategy);
        
        getBindingManager().bind(queueNameField, getInput(),
				SapPackage.Literals.IDOC_READER__SAP_QUEUE_NAME);
        
        // Works like the mode strategy, but drives the visibility of the confirm-destination
        // controls from the confirmation flag.
        final UpdateValueStrategy confirmationUpdateStrategy = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value)
			{
				// The check box value is a Boolean that must not be null, because it is unboxed in
				// setVisible.
				IDocReaderAdvancedSection.this.setConfirmFieldsVisible(
						(Boolean) value);
				return super.doSet(observableValue, value);
			}
		};
		
		// This bind overload takes the widget, then the feature, then the input, unlike the field
		// bindings above.
		getBindingManager().bind(
				confirmationCheckBox,
				SapPackage.Literals.IDOC_READER__IDOC_CONFIRMATION,
				getInput(),
				confirmationUpdateStrategy,
				confirmationUpdateStrategy);
		getBindingManager().bind(confirmDestinationField, getInput(),
				SapPackage.Literals.IDOC_READER__CONFIRM_IDOC_DESTINATION);
		getBindingManager().bind(expirationField, getInput(),
				SapPackage.Literals.IDOC_READER__IDOC_ERROR_JMS_EXPIRATION);
	}

	@Override
	protected Composite doCreateControl(Composite parent)
	{
		// Two columns: each setting takes one row of label and input.
		Composite composite = BWFieldFactory.getInstance()
				.createComposite(parent, 2);

		postIdocDestinationText = BWFieldFactory.getInstance()
				.createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.IDOCREADER_READINGIDOCDESTINATION, true);
		postIdocDestinationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(composite,
						postIdocDestinationText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		errorDestinationText = BWFieldFactory.getInstance()
				.createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.IDOCREADER_ERROR_DESTINATION, true);
		errorDestinationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(composite, errorDestinationText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// This label uses a literal string, while the other labels in the panel use the Messages
		// constants.
		expirationLabel = BWFieldFactory.getInstance().createLabel(composite, "IDoc Error Msg Expiration(ms):", false);
		expirationSpinner = BWFieldFactory.getInstance().createSpinner(
				composite, 2, SWT.BORDER);
		// A minimum of 0 keeps the expiration from going negative in the spinner.
		expirationSpinner.setMinimum(0);
		expirationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(composite, expirationSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
        BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_IDOC_INPUT_MODE, false);
		idocModeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		idocModeViewer.setContentProvider(new ArrayContentProvider());
		// The mode choices come from the shared constant array, and the chosen string is stored as
		// the model value.
		idocModeViewer.setInput(SAPConstants.IDOC_MODE_VALUE);
		idocModeViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
            public void selectionChanged(SelectionChangedEvent event)
            {
	           
            }});
		
		queueNameLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_SAP_QUEUE_NAME, true);
		queueNameText = BWFieldFactory.getInstance().createTextBox(composite);
		queueNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, queueNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_READER_IDOC_CONFIRMATION, false);
		confirmationCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);

		confirmDestinationLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_READER_CONFIRM_IDOC_DESTINATION, false);
		confirmDestinationText = BWFieldFactory.getInstance().createTextBox(composite);
		// The confirm destination starts visible and is then shown or hidden by the confirmation
		// strategy.
		confirmDestinationField = BWFieldFactory.getInstance().createAttributeBindingField(composite, confirmDestinationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		return composite;
	}
	
	/**
	 * The comparison is exact and case sensitive: "qRFC" enables the three queue-name controls,
	 * while "qrfc" or any other mode disables them. A null mode is not allowed.
	 */
	private void setQueueNameEnabled(String iDocMode){
		boolean queue = false;
		if(iDocMode.equals("qRFC"))
			queue = true;
		queueNameLabel.setEnabled(queue);
		queueNameText.setEnabled(queue);
		queueNameField.setEnabled(queue);
	}
	
	/**
	 * Only visibility changes; the binding and the model value of the confirm destination are left
	 * as they are.
	 */
	private void setConfirmFieldsVisible(Boolean show) {
		confirmDestinationLabel.setVisible(show);
		confirmDestinationText.setVisible(show);
		confirmDestinationField.setVisible(show);				
	}
}
