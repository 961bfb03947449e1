/*
 * Gives the subscriber event source a property section for choosing the type of its output
 * message. The chosen QName is stored in the output element QName feature and is read as an XSD
 * type rather than an element. The schema tree is shown only after the inherited bindings are in
 * place.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.eftl.design.EFTLSchemaCreationStrategy;
import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class EFTLSubscriberOutputEditorSection extends AbstractInlineSchemaSection {

	/**
	 * The tree uses the subscriber-specific field, and the eFTL creation strategy is attached
	 * before the field is returned. That way the base section gets a tree that can already create
	 * new schemas.
	 */
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		SimpleSchemaTreeField schemaTreeField = new SubscriberSimpleSchemaTreeField(
			parent, this);
		SchemaCreationStrategy strategy = new EFTLSchemaCreationStrategy();
		schemaTreeField.setSchemaCreationStrategy(strategy);
		return schemaTreeField;
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME;
	}

	@Override
	protected Class<?> getModelClass() {
		return SubscriberEventSource.class;
	}
	
	/**
	 * An XSD type QName is what the subscriber signature later resolves when it retypes the
	 * Message child of the output element.
	 */
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}
	
	@Override
	protected void initBindings() {
		super.initBindings();
		getSchemaTree().setVisible(true);
	}

}
