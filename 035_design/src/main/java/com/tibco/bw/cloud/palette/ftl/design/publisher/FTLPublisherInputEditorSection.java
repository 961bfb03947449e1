/*
 * Provides the input editor section of the FTL publisher activity, which binds a schema tree to
 * the publisher's input element QName, stored as an XSD type name. The tree is built as an
 * FTLPublisherSimpleSchemaTreeField that uses FTLSchemaCreationStrategy. After the inherited
 * bindings are set up, the tree is shown only for the custom format.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class FTLPublisherInputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		return FTLPublisher.class;
	}

	@Override
	protected void initBindings() {
		
		super.initBindings();

		FTLPublisher publisher = (FTLPublisher) getInput();

		// A null format leaves the tree's visibility as the inherited bindings set it; any
		// non-null format other than custom hides the tree.
		if (publisher.getFormat() != null)
		{	
			if (publisher.getFormat().equals("custom"))
				getSchemaTree().setVisible(true);
			else
				getSchemaTree().setVisible(false);
		}
		
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return FtlPackage.Literals.FTL_PUBLISHER__INPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}

	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		SimpleSchemaTreeField field = new FTLPublisherSimpleSchemaTreeField(parent, this);
        field.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
        return field;
	}
	

}
