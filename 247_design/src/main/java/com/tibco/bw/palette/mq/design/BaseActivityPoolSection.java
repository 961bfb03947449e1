/*
 * Builds and binds the activity pool settings of an InteractionConfig: a check box that turns
 * pooling on, spinners for max active, max idle and max wait, and a radio group for the exhausted
 * action. doCreateControl creates every widget in a two-column composite, and initBindings then
 * binds each one to its model attribute, so it must be called afterwards with a non-null input.
 * Two update strategies keep enablement consistent. The pooling check box turns the other controls
 * on or off. Max wait is enabled only while pooling is on and the exhausted action is the waiting
 * literal.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.labelproviders.PoolActivityExhaustedActionLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PoolActivityExhausedAction;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * parent holds the composite that doCreateControl returns; the pool fields stay null until that
 * method runs.
 */
public abstract class BaseActivityPoolSection extends AbstractBWTransactionalSection {

	// Member fields for the activity pool
	protected DynamicComposite parent;
	protected Button poolActivity;
	protected AttributeBindingField abfMaxActive;
	protected AttributeBindingField abfMaxWait;
	protected AttributeBindingField abfMaxIdle;
	protected RadioGroupViewer exhaustedAction;

	/**
	 * Each label is created just before its control, so in the two-column grid every label shares
	 * a row with the control it names.
	 */
	protected Composite doCreateControl(final Composite parentComposite) {
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		parent = bwFieldFactory.createDynamicComposite(parentComposite, 2);
		bwFieldFactory.createLabel(parent, Messages.EnablePoolActivityLabel, false);
		poolActivity = bwFieldFactory.createCheckBox(parent);
		poolActivity.setToolTipText(Messages.EnablePoolActivityTooltip);
		bwFieldFactory.createLabel(parent, Messages.MaxActivePoolActivityLabel, false);
		Spinner maxActive = bwFieldFactory.createSpinner(parent, 4, SWT.BORDER);
		maxActive.setToolTipText(Messages.MaxActivePoolActivityTooltip);
		// Each spinner is wrapped in an integer-typed binding field, and initBindings binds that
		// wrapper rather than the bare spinner.
		abfMaxActive = bwFieldFactory.createAttributeBindingField(parent, maxActive, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		bwFieldFactory.createLabel(parent, Messages.MaxIdlePoolActivityLabel, false);
		Spinner maxIdle = bwFieldFactory.createSpinner(parent, 4, SWT.BORDER);
		maxIdle.setToolTipText(Messages.MaxIdlePoolActivityTooltip);
		abfMaxIdle = bwFieldFactory.createAttributeBindingField(parent, maxIdle, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		bwFieldFactory.createLabel(parent, Messages.ExhaustedActionPoolActivityLabel, false);
		// The enumerator content provider turns each PoolActivityExhausedAction literal into a
		// radio button.
		exhaustedAction = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		exhaustedAction.setContentProvider(new EnumeratorContentProvider());
		exhaustedAction.setLabelProvider(new PoolActivityExhaustedActionLabelProvider());
		exhaustedAction.setInput(PoolActivityExhausedAction.class);
		exhaustedAction.getControl().setToolTipText(Messages.ExhaustedActionPoolActivityTooltip);
		bwFieldFactory.createLabel(parent, Messages.MaxWaitPoolActivityLabel, false);
		Spinner maxWait = bwFieldFactory.createSpinner(parent, 4, SWT.BORDER);
		maxWait.setToolTipText(Messages.MaxWaitPoolActivityTooltip);
		abfMaxWait = bwFieldFactory.createAttributeBindingField(parent, maxWait, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		return parent;
	}

	/**
	 * The strategies read fields and the input without null checks, so doCreateControl must have
	 * run first.
	 */
	protected void initBindings() {
		UpdateValueStrategy poolActivityStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue observableValue, final Object value) {
				final InteractionConfig config = (InteractionConfig)getInput();
				// exhausted action value 1 means the pool waits, so max wait applies
				final boolean isWaitAction = config.getPoolActivityExhaustedAct().getValue() == 1;
				abfMaxActive.getControl().setEnabled((Boolean)value);
				// Example: pooling true with action value 1 enables all four controls; with
				// another action only max wait stays disabled; pooling false disables all four.
				abfMaxWait.getControl().setEnabled((Boolean)value && isWaitAction);
				abfMaxIdle.getControl().setEnabled((Boolean)value);
				exhaustedAction.getControl().setEnabled((Boolean)value);
				return super.doSet(observableValue, value);
			}
		};
		UpdateValueStrategy exhaustedActionStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue observableValue, final Object value) {
				// Non-enum values pass through unchanged; while pooling is off, max wait keeps the
				// disabled state the pooling strategy gave it.
				if (value instanceof PoolActivityExhausedAction) {
					final InteractionConfig config = (InteractionConfig)getInput();
					if (config.isPoolActivity()) {
						PoolActivityExhausedAction type = (PoolActivityExhausedAction) value;
						abfMaxWait.getControl().setEnabled(type.getValue() == 1);
					}
				}
				return super.doSet(observableValue, value);
			}
		};
		BWBindingManager manager = getBindingManager();
		// The custom strategy is used in both directions, so enablement also follows the pooling
		// value when the model is first loaded.
		manager.bind(poolActivity, MqmodelPackage.Literals.INTERACTION_CONFIG__POOL_ACTIVITY, getInput(), poolActivityStrategy, poolActivityStrategy);
		// The spinner fields use plain bindings and carry no enablement logic of their own.
		manager.bind(abfMaxActive, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POOL_ACTIVITY_MAX_ACTIVE);
		manager.bind(abfMaxWait, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POOL_ACTIVITY_MAX_WAIT);
		manager.bind(abfMaxIdle, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POOL_ACTIVITY_MAX_IDLE);
		// The radio group needs bindCustomViewer, and its strategy is used in both directions like
		// the pooling one.
		manager.bindCustomViewer(exhaustedAction, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POOL_ACTIVITY_EXHAUSTED_ACT, exhaustedActionStrategy, exhaustedActionStrategy);
	}
	
}
