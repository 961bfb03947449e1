/*
 * Property section that edits a request-reply activity's request (input) schema. It binds the tree
 * to the input element QName as an XSD type, uses a request-specific tree with FTL schema
 * creation, and shows the tree only when the request format is "custom".
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * This class extends from com.tibco.bw.design.propertysection.AbstractInlineSchemaSection.
 * 
 */
public class FTLRequestInputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		return FTLRequestReply.class;
	}

	/*
	 * Overrides to show the schema tree only when the Request Format is Custom.
	 */
	@Override
	protected void initBindings() {
		super.initBindings();
		FTLRequestReply ftl = (FTLRequestReply)getInput();
		// A null request format leaves the tree visibility as the base class set it. Any non-null
		// value other than "custom" hides it.
		if(ftl.getRequestFormat() != null) {
			if(ftl.getRequestFormat().equals("custom")) { //$NON-NLS-1$
				getSchemaTree().setVisible(true);
			} else {
				getSchemaTree().setVisible(false);
			}
		}
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		// This stores the request type in the input element QName, which differs from the output
		// section's feature.
		return FtlPackage.Literals.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}

	@Override
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		SimpleSchemaTreeField schemaTree = new FTLRequestSimpleSchemaTreeField(parent, this);
		schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
		return schemaTree;
	}


}
