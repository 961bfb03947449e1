/*
 * Builds the general property page for the wait-for-job-completion activity and ties its widgets
 * to the model. doCreateControl lays out three label and field rows: an HCatalog connection
 * property picker, then timeout and interval long-integer text fields, each wrapped in an
 * attribute binding field. It stores all of these in fields. initBindings then binds the stored
 * fields to features of the input model, so it depends on doCreateControl having run first, since
 * the fields are assigned nowhere else.
 */
package com.tibco.bw.palette.hadoop.design.waitforjobcompletion;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hadoop.design.Messages;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WaitForJobCompletionGeneralSection extends AbstractBWTransactionalSection{

	/**
	 * Qualified name of the shared-resource type that the connection picker offers; it is passed
	 * to createPropertyField in doCreateControl.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/hadoop", "HCatalogConnection");

	private PropertyField hcatalogconnection;
	private Text timeout;
	private Text interval;
	private AttributeBindingField timeoutABF;
	private AttributeBindingField intervalABF;

	@Override
	protected Class<?> getModelClass() {
		return WaitForJobCompletion.class;
	}

	@Override
	protected void initBindings() {
		// The connection binds through the factory's property target-to-model update strategy.
		// Timeout and interval bind through their wrapper fields instead, and the raw Text widgets
		// are never bound themselves.
		getBindingManager().bind(hcatalogconnection, HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(timeoutABF, getInput(), HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__TIMEOUT);
		getBindingManager().bind(intervalABF, getInput(), HadoopPackage.Literals.WAIT_FOR_JOB_COMPLETION__INTERVAL);
	}

	@Override
	protected Composite doCreateControl(Composite aParent) {
		Composite parent = BWFieldFactory.getInstance().createComposite(aParent, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORJOBCOMPLETION_HCATALOGCONNECTION, true);
		hcatalogconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORJOBCOMPLETION_TIMEOUT, false);
		timeout = BWFieldFactory.getInstance().createLongIntegerTextField(parent, SWT.BORDER);
		// The wrapper is typed as a string primitive even though the widget accepts long integers,
		// which matches the string values the model helper stores for timeout and interval.
		timeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, timeout, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORJOBCOMPLETION_INTERVAL, false);
		interval = BWFieldFactory.getInstance().createLongIntegerTextField(parent, SWT.BORDER);
		// Same pattern as timeout; interval must also keep its wrapper in intervalABF because
		// initBindings binds the wrapper, not the Text.
		intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, interval, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}
}
