/*
 * Binds an inline schema tree to the subscriber's output element QName feature, as an XSD type.
 * The tree is built with a subscriber-specific field and the FTL schema creation strategy, and
 * after the base bindings run it is shown only for the "custom" format.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * Output editor tab with the inline schema tree used for custom message types.
 */
public class FTLSubscriberOutputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		return FTLSubscriber.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		FTLSubscriber subscriber = (FTLSubscriber) getInput();
		// A null format skips this, so the tree keeps its current visibility.
		if (subscriber.getFormat() != null) {
			// Any other format, such as the "keyed_opaque" given to new subscribers, hides the
			// tree.
			getSchemaTree().setVisible(subscriber.getFormat().equals("custom"));
		}
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return FtlPackage.Literals.FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}

	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		// The field is given this section as its owner.
		SimpleSchemaTreeField field = new FTLSubscriberSimpleSchemaTreeField(parent, this);
		field.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
		return field;
	}
}
