/*
 * Builds the advanced section with three integer spinners: reconnect attempts, reconnect interval
 * and outbound polling interval. Each spinner is wrapped in a binding field, and initBindings ties
 * each binding field to the matching configuration attribute.
 */
package com.tibco.bw.sharedresource.drarirex.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.drarirex.model.helper.Messages;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DrariRexReconnectSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField maxReconnectAttemptsBinding;
	private Spinner maxReconnectAttempts;
	private SRAttributeBindingField reconnectIntervalBinding;
	private Spinner reconnectInterval;
	private SRAttributeBindingField outboundPollingIntervalBinding;
	private Spinner outboundPollingInterval;


	@Override
	protected void initBindings() {
		// The binding fields, not the spinners themselves, are bound to the three attributes.
		getBindingManager().bind(maxReconnectAttemptsBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS);
		getBindingManager().bind(reconnectIntervalBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL);
		getBindingManager().bind(outboundPollingIntervalBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
		maxReconnectAttempts = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1,SWT.BORDER);
		// The minimum is lowered before the selection is set because an SWT spinner clamps its
		// selection to the current range. -1 is both the lowest allowed value and the starting
		// one.
		maxReconnectAttempts.setMinimum(-1);
		maxReconnectAttempts.setSelection(-1);
		// The maximum is set last. All three spinners get Integer.MAX_VALUE as their upper bound.
		maxReconnectAttempts.setMaximum(Integer.MAX_VALUE);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_MAXIMUM_RECONNECT_ATTEMPTS, false);
		maxReconnectAttemptsBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, maxReconnectAttempts, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		reconnectInterval = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1,SWT.BORDER);
		// A minimum of 1 keeps zero and negative intervals from being entered. The reconnect
		// interval starts at 100.
		reconnectInterval.setMinimum(1);
		reconnectInterval.setSelection(100);
		reconnectInterval.setMaximum(Integer.MAX_VALUE);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_RECONNECT_INTERVAL, false);
		reconnectIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, reconnectInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		outboundPollingInterval = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1,SWT.BORDER);
		// Only the range is set for this spinner; no starting value is chosen here.
		outboundPollingInterval.setMinimum(1);
		outboundPollingInterval.setMaximum(Integer.MAX_VALUE);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_OUTBOUND_POLLING_INTERVAL, false);
		outboundPollingIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, outboundPollingInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Advanced";
	}
}
