/*
 * Builds the pooling part of the connection form and binds it to the MqConnection model: a
 * checkbox that switches pooling on, three spinners for pool maximum, maximum unused and timeout,
 * and a no-verify checkbox. The spinners are created disabled, and a shared update strategy makes
 * their enabled state follow the pool-enabled value, so once the bindings run it matches the
 * model. initBindings relies on the controls that createChildControl stores in the fields.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MQConnectionPoolingSection extends AbstractBWSharedResourceSection {

	/**
	 * These wrap the spinners, and the model features are bound through the wrappers rather than
	 * through the spinners themselves.
	 */
	private SRAttributeBindingField poolMaxField;
	private SRAttributeBindingField poolMaxUnusedField;
	private SRAttributeBindingField poolTimeoutField;

	private Button poolEnabledBox;

	private Spinner poolMaxSpinner;
	private Spinner poolMaxUnusedSpinner;
	private Spinner poolTimeoutSpinner;
	private Button noVerifyBox;

	@Override
	public String getSectionHeaderLabel() {
		return "Pooling Configuration";
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {

		final BWFieldFactory factory = BWFieldFactory.getInstance();

		// enable pool
		toolkit.createLabel(parent, Messages.pluginBwmqPoolEnabled);
		poolEnabledBox = factory.createCheckBox(parent);
		poolEnabledBox.setToolTipText(Messages.pluginBwmqPoolEnabledTooltip);

		// pool max
		toolkit.createLabel(parent, Messages.pluginBwmqPoolMax);
		// The pool maximum is limited to 1 through 1024, so 0 cannot be entered, and it stays
		// disabled until the pool checkbox value arrives.
		poolMaxSpinner = factory.createSpinner(parent, 1, SWT.BORDER);
		poolMaxSpinner.setToolTipText(Messages.pluginBwmqPoolMaxTooltip);
		poolMaxSpinner.setMinimum(1);
		poolMaxSpinner.setMaximum(1024);
		poolMaxSpinner.setEnabled(false);
		poolMaxField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, poolMaxSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// max unused
		toolkit.createLabel(parent, Messages.pluginBwmqPoolMaxUnused);
		// Maximum unused may range from 0 to 1024, unlike the pool maximum, which starts at 1.
		poolMaxUnusedSpinner = factory.createSpinner(parent, 1, SWT.BORDER);
		poolMaxUnusedSpinner.setToolTipText(Messages.pluginBwmqPoolMaxUnusedTooltip);
		poolMaxUnusedSpinner.setMinimum(0);
		poolMaxUnusedSpinner.setMaximum(1024);
		poolMaxUnusedSpinner.setEnabled(false);
		poolMaxUnusedField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, poolMaxUnusedSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// timeout
		toolkit.createLabel(parent, Messages.pluginBwmqPoolTimeout);
		poolTimeoutSpinner = factory.createSpinner(parent, 1, SWT.BORDER);
		poolTimeoutSpinner.setToolTipText(Messages.pluginBwmqPoolTimeoutTooltip);
		// Only a lower bound is set here; the upper bound is whatever the spinner already has.
		poolTimeoutSpinner.setMinimum(0);
		poolTimeoutSpinner.setEnabled(false);
		poolTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, poolTimeoutSpinner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// no verify
		toolkit.createLabel(parent, Messages.pluginBwmqPoolNoVerify);
		noVerifyBox = factory.createCheckBox(parent);
		noVerifyBox.setToolTipText(Messages.pluginBwmqPoolNoVerifyTooltip);
		
	}

	@Override
	protected void initBindings() {
		// control spinners enable state with checkbox
		final UpdateValueStrategy update = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// Assumes the bound value is a Boolean; the enabled state changes before the value
				// is handed on to the default setter.
				final Boolean b = (Boolean) value;
				poolMaxSpinner.setEnabled(b);
				poolMaxUnusedSpinner.setEnabled(b);
				poolTimeoutSpinner.setEnabled(b);

				return super.doSet(observableValue, value);
			}
		};

		final MqConnection conn = (MqConnection) getInput();

		getBindingManager().bind(poolEnabledBox, MqconPackage.Literals.MQ_CONNECTION__POOL_ENABLED, conn, update, update);
		getBindingManager().bind(poolMaxField, conn, MqconPackage.Literals.MQ_CONNECTION__POOL_MAX);
		getBindingManager().bind(poolMaxUnusedField, conn, MqconPackage.Literals.MQ_CONNECTION__POOL_MAX_UNUSED);
		getBindingManager().bind(poolTimeoutField, conn, MqconPackage.Literals.MQ_CONNECTION__POOL_TIMEOUT);
		// No-verify is bound without the custom strategy, so it stays editable whatever the pool
		// checkbox shows.
		getBindingManager().bind(noVerifyBox, conn, MqconPackage.Literals.MQ_CONNECTION__NO_VERIFY);

	}

}
