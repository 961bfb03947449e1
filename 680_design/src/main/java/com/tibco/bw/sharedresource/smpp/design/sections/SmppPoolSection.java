/*
 * Builds the connection-pool form for an SMPP connection: pool size, a reconnect checkbox and a
 * reconnect interval. The reconnect binding uses a custom update strategy, so each value written
 * in either direction calls updateUi. updateUi then enables the interval row only while the
 * model's reconnect flag is true. setInput also calls updateUi, so the row matches the model as
 * soon as a new input is set.
 */
package com.tibco.bw.sharedresource.smpp.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppPoolSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField poolSizeBinding;

	private Spinner poolSizeSpinner;

	private SRAttributeBindingField reconnectBinding;

	private Button reconnectCheckBox;

	private SRAttributeBindingField reconnectIntervalBinding;

	private Spinner reconnectIntervalSpinner;

	@Override
	protected void initBindings() {

		// A single strategy instance serves both directions of the reconnect binding, so the
		// interval row is refreshed whether the user ticks the box or the model changes.
		UpdateValueStrategy updateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The value is written before updateUi runs, so updateUi reads the reconnect flag
				// that was just set rather than the previous one.
				IStatus status = super.doSet(observableValue, value);
				updateUi();
				return status;
			}
		};

		getBindingManager().bind(poolSizeBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_POOL_SIZE);

		// This overload takes the feature before the input and adds the two update strategies.
		getBindingManager().bind(reconnectBinding, SmppPackage.Literals.SMPP_CONNECTION__RECONNECT,
				getInput(), updateStrategy, updateStrategy);

		getBindingManager().bind(reconnectIntervalBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__RECONNECT_INTERVAL);
	}

	/**
	 * Enables or disables both the binding field and its wrapped control, so the whole
	 * reconnect-interval row follows the flag. For example, with reconnect false the interval
	 * spinner cannot be edited.
	 */
	protected void updateUi() {
		// The cast requires the input to be an SmppConnection, and it fails if updateUi runs with
		// any other input.
		SmppConnection connection = (SmppConnection) getInput();
		boolean enabled = connection.isReconnect();
		reconnectIntervalBinding.setEnabled(enabled);
		reconnectIntervalBinding.getControl().setEnabled(enabled);
	}

	@Override
	public void setInput(EObject input) {
		super.setInput(input);
		// This runs after super.setInput so that getInput() already returns the new connection
		// when the flag is read.
		updateUi();
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {

		poolSizeSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_CONNECTIONPOOLSIZE, false);
		poolSizeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				poolSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		reconnectCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_RECONNECT,
				false);
		reconnectBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				reconnectCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		reconnectIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_RECONNECTINTERVAL, false);
		reconnectIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				parent, reconnectIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		//set min value to 1 for connection Pool size
		poolSizeSpinner.setMinimum(1);
		//set min value to 100 for reconnect interval
		reconnectIntervalSpinner.setMinimum(100);

	}

	protected String getSectionHeaderLabel() {
		return NLS.bind(Messages.SMPPCONNECTION_POOL_CONFIGURATION_LABEL, new Object[0]);
	}

}
