/*
 * Inline schema editor section for the publisher's input. It builds the EFTL schema tree, gives it
 * an EFTLSchemaCreationStrategy, and binds the chosen type's QName to the activity's
 * inputElementQName feature. PublisherActivitySignature later reads that QName to type the Message
 * child of the input element.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.eftl.design.EFTLSchemaCreationStrategy;
import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class PublisherActivityInputEditorSection extends
		AbstractInlineSchemaSection {

	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		SimpleSchemaTreeField schemaTreeField = new PublisherActivitySimpleSchemaTreeField(
				parent, this);
		SchemaCreationStrategy strategy = new EFTLSchemaCreationStrategy();
		// Installs the strategy after the tree field is constructed, so the field uses the EFTL
		// rules for creating and validating schemas.
		schemaTreeField.setSchemaCreationStrategy(strategy);
		return schemaTreeField;
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return EftlPackage.Literals.PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		// The stored QName names a type definition, not an element. This matches the strategy,
		// which accepts only type definitions.
		return QNameDataType.XSD_TYPE;
	}

	@Override
	protected Class<?> getModelClass() {
		return PublisherActivity.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		// Makes the tree visible once the inherited bindings are in place.
		getSchemaTree().setVisible(true);
	}

}
