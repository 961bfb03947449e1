/*
 * Builds the general property page of the listener activity and ties its widgets to the
 * ListenerConfig model. createActivyControls makes the widgets and stores them in fields, then
 * bindActivityControls binds each stored field to an InteractionConfig attribute of getInput(), so
 * creation has to run first. The trio and message-body-schema controls come from the base class,
 * and getModelHelper hands it DataModelHelper.INSTANCE.
 */
package com.tibco.bw.palette.mq.design.listen;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.labelproviders.AccessModeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class ListenerGeneralPropertySection extends
		BaseGeneralPropertySection {
	/**
	 * Wraps the instance-count spinner; this field, not the spinner, is what gets bound to the
	 * instances attribute.
	 */
	protected AttributeBindingField instances;
	protected RadioGroupViewer accessMode;
	protected Button gmoConvert;
	protected Button failIfQuiesce;
	protected Button requireClientConfirm;

	@Override
	protected Class<?> getModelClass() {
		return ListenerConfig.class;
	}

	protected BaseInteractionModelHelper getModelHelper() {
		return DataModelHelper.INSTANCE;
	}

	protected void createActivyControls(Composite parent, BWFieldFactory factory){
		//Instances
		factory.createLabel(parent, Messages.ListenerInstancesLabel, false);
		// A minimum of 1 keeps the spinner from offering zero or negative instance counts.
		final Spinner spinner = factory.createSpinner(parent, 4, SWT.BORDER);			
		spinner.setMinimum(1);		
		spinner.setToolTipText(Messages.ListenerInstancesTooltip);
		// The spinner is wrapped in a field typed as an integer primitive, matching the integer
		// instances attribute it is bound to.
		instances = factory.createAttributeBindingField(parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);
		
		//Trio
		createTrioControls(parent, factory);

		//message body schema
		createMsgBodySchemaControls(parent,factory);
			
		//Access Mode
		factory.createLabel(parent, Messages.AccessModeLabel, false);
		// The radio buttons are drawn from the AccessMode enum: the viewer's input is the enum
		// class, EnumeratorContentProvider supplies the elements and AccessModeLabelProvider names
		// each one.
		accessMode = BWFieldFactory.getInstance().createRadioGroupViewer(
				parent);
		accessMode.setContentProvider(new EnumeratorContentProvider());
		accessMode.setLabelProvider(new AccessModeLabelProvider());
		accessMode.setInput(AccessMode.class);		
		accessMode.getControl().setToolTipText(Messages.AccessModeTooltip);

		//Fail if quiescing
		factory.createLabel(parent, Messages.FailIfQuiescingLabel, false);
		failIfQuiesce = factory.createCheckBox(parent);
		failIfQuiesce.setToolTipText(Messages.FailIfQuiescingTooltip);
			
		//gmo convert
		factory.createLabel(parent, Messages.GmoConvertLabel, false);
		gmoConvert = factory.createCheckBox(parent);
		gmoConvert.setToolTipText(Messages.GmoConvertTooltip);
		
		//require confirm
		factory.createLabel(parent, Messages.RequireClientConfirmLabel, false);
		requireClientConfirm = factory.createCheckBox(parent);
		requireClientConfirm.setToolTipText(Messages.RequireClientConfirmTooltip);
	}
	
	/**
	 * All controls bind to attributes declared on InteractionConfig; accessMode is a viewer rather
	 * than a widget or binding field, so it goes through bindCustomViewer.
	 */
	protected void bindActivityControls(BWBindingManager bm){
		bm.bind(instances, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__INSTANCES);
		// The trio controls are bound between the instances field and the check boxes, reusing the
		// base class binding for the controls that createTrioControls made.
		bindTrioControls(bm);
		bm.bind(failIfQuiesce, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);
		bm.bindCustomViewer(accessMode, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__ACCESS_MODE);
		bm.bind(requireClientConfirm, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REQUIRE_CONFIRM);
		bm.bind(gmoConvert, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GMO_CONVERT);
	}

}
