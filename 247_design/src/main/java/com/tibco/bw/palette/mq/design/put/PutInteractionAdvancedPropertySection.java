/*
 * Adds the put-specific controls to the shared advanced property page: message expiration,
 * correlation id generation, cluster load balancing and persistence. createAdvancedActivyControls
 * lays them out as label/control pairs. bindAdvancedActivityControls then ties each of them, plus
 * the inherited asyncPut control, to its model attribute, so the controls must exist before
 * binding. Defaults for new models come from DataModelHelper.
 */
package com.tibco.bw.palette.mq.design.put;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseAdvancedPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.labelproviders.PersistenceLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class PutInteractionAdvancedPropertySection extends BaseAdvancedPropertySection {


	protected Button generateCorrId;
	protected Button loadBalance;
	protected Button batchMode;
	protected Button cicsBridge;
	protected Button imsBridge;
	/**
	 * Wraps the expiration spinner so it can be bound to an integer attribute of the model.
	 */
	protected AttributeBindingField expiration;
	protected RadioGroupViewer multimessage;
	protected RadioGroupViewer persistence;

	protected Class<?> getModelClass() {
		return PutConfig.class;
	}
	/**
	 * Returns the shared put helper, whose createInstance supplies PutConfig defaults such as
	 * priority -1.
	 */
	protected BaseInteractionModelHelper getModelHelper() {
		return DataModelHelper.INSTANCE;
	}
	protected void createAdvancedActivyControls(Composite composite, BWFieldFactory bwFieldHelper) {

		bwFieldHelper.createLabel(composite, Messages.MessageExpirationLabel, false);
	    Spinner expfield = bwFieldHelper.createSpinner(composite, 4, SWT.BORDER);
	    expfield.setToolTipText(Messages.MessageExpirationTooltip);
	    expfield.setPageIncrement(1000);
	    // Sets selection 1, a range from -1 to Integer.MAX_VALUE, no decimal digits, a step of 10
	    // and a page step of 100. The page step set here is the one in effect after this line,
	    // replacing the 1000 set above.
	    expfield.setValues(1, -1, Integer.MAX_VALUE, 0, 10, 100);
	    expfield.setIncrement(10);
	    this.expiration = bwFieldHelper.createAttributeBindingField(composite, expfield, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
	    
	    bwFieldHelper.createLabel(composite, Messages.GenerateCorrIdLabel, false);
	    this.generateCorrId = bwFieldHelper.createCheckBox(composite);
	    this.generateCorrId.setToolTipText(Messages.GenerateCorrIdTooltip);
	    
	    bwFieldHelper.createLabel(composite, Messages.ClusterLoadBalanceLabel, false);
	    this.loadBalance = bwFieldHelper.createCheckBox(composite);
	    this.loadBalance.setToolTipText(Messages.ClusterLoadBalanceTooltip);
	    
	    bwFieldHelper.createLabel(composite, Messages.PersistenceLabel, false);
	    // The radio group lists the Persistence literals by taking the enum class as its input,
	    // the same way the segmentation group is filled.
	    this.persistence = BWFieldFactory.getInstance().createRadioGroupViewer(composite);
	    persistence.setContentProvider(new EnumeratorContentProvider());
	    persistence.setLabelProvider(new PersistenceLabelProvider());
	    persistence.setInput(Persistence.class);
	    persistence.getControl().setToolTipText(Messages.PersistenceTooltip);
	}
	
	/**
	 * Every binding here uses the default strategies, so unlike the multi-message section,
	 * changing these values enables or disables no other control. asyncPut is not declared in this
	 * class and comes from the base section.
	 */
	protected void bindAdvancedActivityControls(BWBindingManager bindingManager) {
		bindingManager.bind(this.expiration, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__EXPIRATION);
	    bindingManager.bind(this.generateCorrId, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GEN_CORR_ID);
	    bindingManager.bind(this.loadBalance, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CLUSTER_LOAD_BALANCING);
	    bindingManager.bind(this.asyncPut, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__ASYNC_PUT);
	    bindingManager.bindCustomViewer(this.persistence, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PERSISTENCE);
	}
	
}
