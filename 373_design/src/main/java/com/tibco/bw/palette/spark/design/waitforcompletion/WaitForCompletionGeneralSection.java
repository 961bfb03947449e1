/*
 * Builds the General property page of the wait-for-completion activity and ties its widgets to the
 * WaitForCompletion model. doCreateControl creates the widgets in a two-column composite and keeps
 * them in fields. initBindings binds those fields to the model's spark connection, wait type,
 * internal and timeout attributes, so it relies on doCreateControl having run first.
 */
package com.tibco.bw.palette.spark.design.waitforcompletion;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;
import com.tibco.bw.palette.spark.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WaitForCompletionGeneralSection extends
		AbstractBWTransactionalSection {

	/**
	 * Qualified name of the Spark connection shared-resource type, handed to the connection
	 * property field when it is created.
	 */
	public static final QName SHAREDRESOURCE_QNAME=new QName(
			"http://ns.tibco.com/bw/sharedresource/spark", "SparkConnection");

	@Override
	protected Class<?> getModelClass() {
		return WaitForCompletion.class;
	}

	private PropertyField sparkConnection;
	private AttributeBindingField internalABF;
	private Text internal;
	private AttributeBindingField timeoutABF;
	private Text timeout;
	private CustomComboViewer waitFortype;

	@Override
	protected void initBindings() {
		// The factory's property target-to-model strategy is used when the chosen property is
		// written into the spark connection attribute; no model-to-target strategy is supplied.
		this.getBindingManager().bind(
				sparkConnection,
				SparkPackage.Literals.WAIT_FOR_COMPLETION__SPARK_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// The chosen combo entry is stored as the wait type, which WaitForCompletionSignature
		// reads to pick its input and output schemas.
		this.getBindingManager().bindCustomViewer(
				waitFortype,
				getInput(),
				SparkPackage.Literals.WAIT_FOR_COMPLETION__WAIT_TYPE);	
		this.getBindingManager().bind(internalABF, getInput(), SparkPackage.Literals.WAIT_FOR_COMPLETION__INTERNAL);
		this.getBindingManager().bind(timeoutABF, getInput(), SparkPackage.Literals.WAIT_FOR_COMPLETION__TIMEOUT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 2);

		BWFieldFactory.getInstance()
				.createLabel(parent, Messages.WAITFORCOMPLETION_SPARKCONNECTION, false);
		sparkConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);		
		

		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORCOMPLETION_WAITTYPE, true);
		waitFortype = BWFieldFactory.getInstance().createComboViewer(parent);
		waitFortype.setContentProvider(new ArrayContentProvider());
		// These strings are the stored wait-type values. The signature class compares against
		// "Spark Submit Job" and the model helper defaults to "Spark SQL", so a renamed entry must
		// be changed in those places too.
		waitFortype.setInput(new String[] { "Spark SQL", "Spark Submit Job", "Spark Code" });
		waitFortype.addSelectionChangedListener(new ISelectionChangedListener() {
	
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});
		
		
		// The text widget is made first and then wrapped by an attribute binding field; the
		// wrapper, not the Text, is what initBindings binds to the internal attribute.
		internal = BWFieldFactory.getInstance().createLongIntegerTextField(
				parent, 2000);
		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORCOMPLETION_INTERNAL,
				false);
		internalABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, internal,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Same pattern as internal: the timeout Text is wrapped by timeoutABF, which carries the
		// binding to the timeout attribute.
		timeout = BWFieldFactory.getInstance().createLongIntegerTextField(
				parent, 2000);
		BWFieldFactory.getInstance().createLabel(parent, Messages.WAITFORCOMPLETION_TIMEOUT,
				false);
		timeoutABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, timeout,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		

		return parent;
	}
}
