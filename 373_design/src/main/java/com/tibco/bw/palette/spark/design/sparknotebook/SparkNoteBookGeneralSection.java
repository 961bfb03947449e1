/*
 * Builds the property page for the Spark notebook activity and binds it to the SparkNoteBook
 * model. doCreateControl lays out a two-column grid with a Spark connection property field and a
 * code text box. initBindings then links those fields to the model's connection and code
 * attributes. It uses the fields created in doCreateControl, so those fields must exist before
 * binding.
 */
package com.tibco.bw.palette.spark.design.sparknotebook;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SparkNoteBookGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Namespace and local name of the SparkConnection shared resource type, passed to the property
	 * field so it offers that kind of resource.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/spark", "SparkConnection");
	private PropertyField sparkConnection;

	private AttributeBindingField codeABF;
	private Text code;

	@Override
	protected Class<?> getModelClass() {
		return SparkNoteBook.class;
	}

	@Override
	protected void initBindings() {
		// Target-to-model changes go through the factory's property update strategy, and no
		// model-to-target strategy is given.
		getBindingManager()
				.bind(sparkConnection,
						SparkPackage.Literals.SPARK_NOTE_BOOK__SPARK_CONNECTION,
						getInput(), BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
		getBindingManager().bind(codeABF, getInput(),
				SparkPackage.Literals.SPARK_NOTE_BOOK__CODE);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKNOTEBOOK_SPARKCONNECTION, false);
		sparkConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);

		// The text box is created before its label and is then wrapped by codeABF as a
		// string-typed attribute binding field.
		this.code = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKNOTEBOOK_CODE, true);
		this.codeABF = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(parent, code,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}

}
