/*
 * Input Editor page that shows an inline schema tree bound to the publisher's input element QName,
 * typed as an XSD type. The tree is an FTLPublisherSimpleSchemaTreeField using
 * FTLSchemaCreationStrategy. After the base bindings run, it is visible only when the format is
 * "custom".
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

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
		FTLPublisher ftlModel = (FTLPublisher)getInput();
		// A null format leaves whatever visibility the base class set. Any non-null value other
		// than "custom" hides the tree.
		if(ftlModel.getFormat()!=null){
			if(ftlModel.getFormat().equals("custom")){
				 getSchemaTree().setVisible(true);
			}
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
		SimpleSchemaTreeField schemaTree = new FTLPublisherSimpleSchemaTreeField(parent, this);
		schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
		return schemaTree;
	}

}
