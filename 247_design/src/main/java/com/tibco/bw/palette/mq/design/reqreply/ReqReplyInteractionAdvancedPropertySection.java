/*
 * Builds and binds the advanced panel of the request-reply activity. It has priority and
 * expiration spinners wrapped in integer binding fields, a generate-correlation-id checkbox, and
 * radio groups for match options, persistence and put context, each filled from its enum class.
 * doCreateControl must run before initBindings, because binding uses the fields it assigns.
 */
package com.tibco.bw.palette.mq.design.reqreply;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.labelproviders.ContextLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.MatchOptionsLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.PersistenceLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.MatchOptions;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class ReqReplyInteractionAdvancedPropertySection extends AbstractBWTransactionalSection  {

    /**
     * Holds the composite returned from doCreateControl. The binding fields and viewers are kept
     * so initBindings can reach them.
     */
    protected DynamicComposite parent;
    protected AttributeBindingField expiration;
	protected AttributeBindingField bindingPriority;
	protected RadioGroupViewer context;
	protected Button generateCorrId;
	protected RadioGroupViewer multimessage;
	protected RadioGroupViewer persistence;
	protected RadioGroupViewer matchoptions;

    protected Class<?> getModelClass() {
        return ReqReplyConfig.class;
    }
    
	/**
	 * Controls are created into a dynamic composite made with 2, one label before each control, so
	 * the call order sets the order of the rows.
	 */
	protected  Composite doCreateControl(Composite parent1) {

        BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
        parent = fieldFactory.createDynamicComposite(parent1,2);

        fieldFactory.createLabel(parent, Messages.PriorityLabel, false);
		Spinner priorityText = fieldFactory.createSpinner(parent, 4, SWT.BORDER);
		priorityText.setToolTipText(Messages.PriorityTooltip);
		// Spinner.setValues takes selection, minimum, maximum, digits, increment and page
		// increment. Here that gives a starting value of 1 and a range of -1 to 9 with no
		// decimals, stepping by 1, or by 5 a page.
		priorityText.setValues(1, -1, 9, 0, 1, 5);
		bindingPriority=BWFieldFactory.getInstance().createAttributeBindingField(parent, priorityText, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        fieldFactory.createLabel(parent, Messages.MessageExpirationLabel, false);
		Spinner expirationText = fieldFactory.createSpinner(parent, 4, SWT.BORDER);
		expirationText.setToolTipText(Messages.MessageExpirationTooltip);
		expirationText.setPageIncrement(1000);
		// The range is -1 to Integer.MAX_VALUE, starting at 1, with a step of 10. Because
		// setValues runs after setPageIncrement, the page step that remains is 100, not 1000.
		expirationText.setValues(1, -1, Integer.MAX_VALUE, 0, 10, 100);
		expirationText.setIncrement(10);
		expiration=BWFieldFactory.getInstance().createAttributeBindingField(parent, expirationText, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        fieldFactory.createLabel(parent, Messages.GenerateCorrIdLabel, false);
        generateCorrId=fieldFactory.createCheckBox(parent);
        generateCorrId.setToolTipText(Messages.GenerateCorrIdTooltip);

        fieldFactory.createLabel(parent, Messages.MatchOptionsLabel, false);
        matchoptions = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		matchoptions.setContentProvider(new EnumeratorContentProvider());
		matchoptions.setLabelProvider(new MatchOptionsLabelProvider());
		// As with the other radio groups, the choices are the literals of the enum class given as
		// input.
		matchoptions.setInput(MatchOptions.class);
		matchoptions.getControl().setToolTipText(Messages.MatchOptionsTooltip);

        fieldFactory.createLabel(parent, Messages.PersistenceLabel, false);
		persistence = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		persistence.setContentProvider(new EnumeratorContentProvider());
		persistence.setLabelProvider(new PersistenceLabelProvider());
		persistence.setInput(Persistence.class);
		persistence.getControl().setToolTipText(Messages.PersistenceTooltip);
		
        fieldFactory.createLabel(parent, Messages.PutContextLabel, false);
		context = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		context.setContentProvider(new EnumeratorContentProvider());
		context.setLabelProvider(new ContextLabelProvider());
		context.setInput(PmoContext.class);
		context.getControl().setToolTipText(Messages.PutContextTooltip);
		
		return parent;
	}
	

	/**
	 * The spinners and checkbox use plain bind. The radio-group viewers need bindCustomViewer. All
	 * bindings target InteractionConfig features of the section input.
	 */
	protected void initBindings() {
		BWBindingManager bindingManager = getBindingManager();
		bindingManager.bind(bindingPriority, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PRIORITY);
		bindingManager.bind(expiration, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__EXPIRATION);
        bindingManager.bind(generateCorrId, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GEN_CORR_ID);
        bindingManager.bindCustomViewer(persistence, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PERSISTENCE);
        bindingManager.bindCustomViewer(context, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PMO_CONTEXT);
        bindingManager.bindCustomViewer(matchoptions, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MATCH_OPTIONS);
	}
	
}
