/*
 * Advanced tab for the interaction activity. It builds radio groups for response type and data
 * communication type, spinners for return area size and variable-length commarea size and offset,
 * and text boxes for channel and container names, then binds each to its InteractionConfig
 * feature. Changes to either radio group pass through custom update strategies that refresh which
 * fields are enabled before the value is written, and the communication-type strategy refuses
 * variable-length commarea on a CTG connection. Controls must be created before binding, because
 * binding and the enablement updates read the fields set during creation.
 */
package com.tibco.bw.palette.cics.design.interaction;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.design.BaseAdvancedPropertySection;
import com.tibco.bw.palette.cics.design.CicsPaletteHelper;
import com.tibco.bw.palette.cics.design.CommunicationTypeLabelProvider;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.cics.design.Messages;
import com.tibco.bw.palette.cics.design.ResponseTypeLabelProvider;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;

import java.awt.Toolkit;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class InteractionAdvancedPropertySection extends BaseAdvancedPropertySection {
	
	protected Label responseTypeLabel;

	/**
	 * Lists the ResponsType literals; its binding refreshes field enablement whenever the response
	 * type is written.
	 */
	protected RadioGroupViewer responseType;
	
	/**
	 * Lists the DataCommunicationType literals; the selected type decides which commarea and
	 * container fields are enabled.
	 */
	protected RadioGroupViewer dataCommunicationType;
	
	/**
	 * Enabled only while the response type is DATA_AREA.
	 */
	protected AttributeBindingField resultSizeProp;
	
	/**
	 * Size and offset are enabled only for variable-length commarea with a DATA_AREA response.
	 */
	protected AttributeBindingField variableLengthCommareaSizeProp;
	
	protected AttributeBindingField variableLengthCommareaOffsetProp;
	
	/**
	 * Channel and input container fields are enabled only for CONTAINER communication; the output
	 * container field also needs a DATA_AREA response.
	 */
	protected AttributeBindingField channelNameProp;
	
	protected AttributeBindingField inputContainerNameProp;
	
	protected AttributeBindingField outputContainerNameProp;
	
	protected Class<Interaction> getModelClass() {
		return Interaction.class;
	}
	
	@Override
	protected void createGeneralControls(Composite parent, BWFieldFactory bwFieldFactory) {
		
		responseTypeLabel = bwFieldFactory.createLabel(parent, Messages.InteractionResponseType, true);
		responseType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		responseType.setContentProvider(new EnumeratorContentProvider());
		responseType.setLabelProvider(new ResponseTypeLabelProvider());
		responseType.setInput(ResponsType.class);
		
		bwFieldFactory.createLabel(parent, Messages.InteractionReturnAreaSize, true);
		// The spinner keeps the return area size between 0 and 4194304; the default of 32500 set
		// by InteractionDataModelHelper lies inside this range.
		Spinner resultSize = bwFieldFactory.createSpinner(parent, 1, SWT.BORDER);
		resultSize.setMinimum(0);
		resultSize.setMaximum(4194304);
		resultSize.setToolTipText(Messages.InteractionReturnAreaSizeTooltip);
		resultSizeProp = BWFieldFactory.getInstance().createAttributeBindingField(parent, resultSize,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.InteractionCommunicationTypeLabel, false);
		dataCommunicationType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		dataCommunicationType.setContentProvider(new EnumeratorContentProvider());
		dataCommunicationType.setLabelProvider(new CommunicationTypeLabelProvider());
		dataCommunicationType.setInput(DataCommunicationType.class);
		
		bwFieldFactory.createLabel(parent, Messages.VariableLengthCommareaSize, false);
		// Size can reach 32500 while the offset spinner below stops at 32499, so an entered offset
		// is always below the largest size.
		Spinner variableLengthCommareaSize = bwFieldFactory.createSpinner(parent, 1, SWT.BORDER);
		variableLengthCommareaSize.setMinimum(0);
		variableLengthCommareaSize.setMaximum(32500);
		variableLengthCommareaSize.setToolTipText(Messages.VariableLengthCommareaSizeTooltip);
		variableLengthCommareaSizeProp = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				variableLengthCommareaSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.VariableLengthCommareaOffset, false);
		Spinner variableLengthCommareaOffset = bwFieldFactory.createSpinner(parent, 1, SWT.BORDER);
		variableLengthCommareaOffset.setMinimum(0);
		variableLengthCommareaOffset.setMaximum(32499);
		variableLengthCommareaOffset.setToolTipText(Messages.VariableLengthCommareaOffsetTooltip);
		variableLengthCommareaOffsetProp = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				variableLengthCommareaOffset, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.ChannelNameLabel, false);
		Text channelName = bwFieldFactory.createTextBox(parent);
		channelName.setToolTipText(Messages.ChannelNameTooltip);
		channelNameProp = BWFieldFactory.getInstance().createAttributeBindingField(parent, channelName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.InputContainerNameLabel, false);
		Text inputContainerName = bwFieldFactory.createTextBox(parent);
		inputContainerName.setToolTipText(Messages.InputContainerNameTooltip);
		inputContainerNameProp = BWFieldFactory.getInstance().createAttributeBindingField(parent, inputContainerName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.OutputContainerNameLabel, false);
		Text outputContainerName = bwFieldFactory.createTextBox(parent);
		outputContainerName.setToolTipText(Messages.OutputContainerNameTooltip);
		outputContainerNameProp = BWFieldFactory.getInstance().createAttributeBindingField(parent, outputContainerName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// The note is posted each time the controls are built, whatever connection type is
		// actually configured.
		BWResourceUtil.showMessageAtStatusLine("Note that most of the advanced options are not applicable to CTG type operations");
	}
	
	@Override
	protected void bindGeneralControls(BWBindingManager bm) {
		
		// Strategy for the communication type, passed twice to bindCustomViewer below. Example: on
		// a CTG connection, picking VARIABLE_LENGTH_COMMAREA resets the radio group to COMMAREA,
		// shows a status message, beeps and returns CANCEL_STATUS so the value is not written. Any
		// other accepted type refreshes enablement and then writes through.
		UpdateValueStrategy commTypeUpdateValueStragegy = new UpdateValueStrategy() {

			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null && value instanceof DataCommunicationType) {
					// getInput() is cast without a check, so the section's input must be an
					// InteractionConfig.
					InteractionConfig input = (InteractionConfig) getInput();
					CicsConnection conn = CicsPaletteHelper.getCicsConnectionResource(getInput(),
							input.getRegion());
					// If no connection resource is found, the CTG rule is skipped and every
					// communication type is accepted.
					if (conn != null && ConnectionType.CTG.equals(conn.getConType())
							&& DataCommunicationType.VARIABLE_LENGTH_COMMAREA.equals(value)) {
						
						dataCommunicationType.setSelection(new StructuredSelection(DataCommunicationType.COMMAREA));
						BWResourceUtil.showMessageAtStatusLine("Cannot select variable length comarea when using a CTG connection");
						Toolkit.getDefaultToolkit().beep();
						return Status.CANCEL_STATUS;
					}
					// Uses the incoming value, not the model's, because the model still holds the
					// old communication type until super.doSet runs.
					updateResultSizeVisibility(input.getRespType(), (DataCommunicationType) value);
				}

				// Null or non-enum values skip the checks above and pass straight through.
				return super.doSet(observableValue, value);
			}
		};
		
		// Strategy for the response type. It refreshes enablement from the incoming response type
		// and the model's current communication type, then writes the value; values that are not a
		// ResponsType skip the refresh.
		UpdateValueStrategy respTypeUpdateValueStragegy = new UpdateValueStrategy() {

			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null && value instanceof ResponsType) {
					InteractionConfig input = (InteractionConfig) getInput();
					CicsPaletteHelper.getCicsConnectionResource(getInput(),
							input.getRegion());
					updateResultSizeVisibility((ResponsType) value,input.getCommunicationType());
				}

				return super.doSet(observableValue, value);
			}
		};
		
		bm.bindCustomViewer(responseType, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__RESP_TYPE,
				respTypeUpdateValueStragegy, respTypeUpdateValueStragegy);
		bm.bindCustomViewer(dataCommunicationType, getInput(),
				CicsmodelPackage.Literals.INTERACTION_CONFIG__COMMUNICATION_TYPE, commTypeUpdateValueStragegy,
				commTypeUpdateValueStragegy);
		// Spinners and text fields use plain bindings, so editing them never changes which fields
		// are enabled.
		bm.bind(resultSizeProp, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__RETURN_AREA_SIZE);
		bm.bind(variableLengthCommareaSizeProp, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__COMAREA_SIZE);
		bm
				.bind(variableLengthCommareaOffsetProp, getInput(),
						CicsmodelPackage.Literals.INTERACTION_CONFIG__COMAREA_OFFSET);
		bm.bind(channelNameProp, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__CHANNEL_NAME);
		bm.bind(inputContainerNameProp, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__CONTAINER_IN);
		bm.bind(outputContainerNameProp, getInput(), CicsmodelPackage.Literals.INTERACTION_CONFIG__CONTAINER_OUT);
	
		
		// Update visibility for initial values.
		updateResultSizeVisibility(((InteractionConfig) getInput()).getRespType(), ((InteractionConfig) getInput()).getCommunicationType());
	}

	/**
	 * Return area size is editable only for DATA_AREA responses. The fields that depend on the
	 * communication type are refreshed next, then the CTG and MRO rules.
	 */
	private void updateResultSizeVisibility(ResponsType respType, DataCommunicationType comsType) {
		
		// respType must be non-null because equals is called on it; only DATA_AREA enables the
		// return area size.
		boolean enabled = respType.equals(ResponsType.DATA_AREA) ? true : false;
		resultSizeProp.getControl().setEnabled(enabled);
		
		this.updateInputVariablesVisibility(respType, comsType);
		
		// enableMro is inherited from the base section, and its current selection is passed in;
		// this call comes after the communication-type enablement above, so whatever it sets is
		// not overwritten.
		updateMroVisibility(enableMro.getSelection());
	}
	
	private void updateInputVariablesVisibility(ResponsType respType, DataCommunicationType comsType) {
		
		// returndata is true only for DATA_AREA responses and gates the fields that carry returned
		// data.
		boolean returndata = ResponsType.DATA_AREA.equals(respType);
		// Example: CONTAINER with a non-DATA_AREA response enables channel and input container but
		// leaves output container disabled. A null or unlisted communication type matches no
		// branch and leaves every field's enabled state as it was.
		if (DataCommunicationType.COMMAREA.equals(comsType)) {
			variableLengthCommareaSizeProp.getControl().setEnabled(false);
			variableLengthCommareaOffsetProp.getControl().setEnabled(false);
			channelNameProp.getControl().setEnabled(false);
			inputContainerNameProp.getControl().setEnabled(false);
			outputContainerNameProp.getControl().setEnabled(false);
		} else if (DataCommunicationType.VARIABLE_LENGTH_COMMAREA.equals(comsType)) {
			// If it is variable length commarea, enable offset and size when data is returned.
			variableLengthCommareaSizeProp.getControl().setEnabled(returndata);
			variableLengthCommareaOffsetProp.getControl().setEnabled(returndata);
			channelNameProp.getControl().setEnabled(false);
			inputContainerNameProp.getControl().setEnabled(false);
			outputContainerNameProp.getControl().setEnabled(false);
		} else if (DataCommunicationType.CONTAINER.equals(comsType)) {
			variableLengthCommareaSizeProp.getControl().setEnabled(false);
			variableLengthCommareaOffsetProp.getControl().setEnabled(false);
			channelNameProp.getControl().setEnabled(true);
			inputContainerNameProp.getControl().setEnabled(true);
			outputContainerNameProp.getControl().setEnabled(returndata);
		} 	
		// Runs after every branch, and when no branch matches, so the scrolled page is re-laid out
		// after any enablement change.
		getPropertySheetPage().resizeScrolledComposite();
	}
}
