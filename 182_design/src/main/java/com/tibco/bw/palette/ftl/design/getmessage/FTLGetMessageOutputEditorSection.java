/*
 * Supplies the Output Editor tab of the Get Message activity as an inline schema tree bound to
 * outputElementQName and treated as an XSD type. The tree is built with
 * FTLGetMessageSimpleSchemaTreeField and FTLSchemaCreationStrategy. After the base bindings, the
 * tree is shown only when the activity's format is custom.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * This is used for populating the FTLGetMessage Activity's Output Tab
 *
 */
public class FTLGetMessageOutputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		return FTLGetMessage.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		// Visibility is decided once, when bindings are made; a null format leaves the tree's
		// visibility as the base section set it.
		FTLGetMessage input = (FTLGetMessage)getInput();
		
		if (null != input.getFormat()) {
			
			if (input.getFormat().equals("custom")) {
				getSchemaTree().setVisible(true);
			} else {
				getSchemaTree().setVisible(false);
			}
			
		}
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return FtlPackage.Literals.FTL_GET_MESSAGE__OUTPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		return  QNameDataType.XSD_TYPE;
	}

	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		// The field receives this section, and the strategy controls how the inline schema is
		// created.
		SimpleSchemaTreeField schemaTree = new FTLGetMessageSimpleSchemaTreeField(parent, this);
		schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
		return schemaTree;
	}


}
