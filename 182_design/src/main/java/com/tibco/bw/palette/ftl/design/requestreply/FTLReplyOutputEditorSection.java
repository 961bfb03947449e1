/*
 * Property section that edits a request-reply activity's reply (output) schema. It binds the tree
 * to the output element QName as an XSD type, and creates an FTL-specific tree with FTL schema
 * creation. After the default bindings run, the tree is shown only when the reply format is
 * "custom".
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
public class FTLReplyOutputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		return FTLRequestReply.class;
	}

	/*
	 * Overrides to show the schema tree only when the Reply Format is Custom.
	 */
	@Override
	protected void initBindings() {
		super.initBindings();
		FTLRequestReply ftl = (FTLRequestReply)getInput();
		// When the reply format is null, visibility is left as the base class set it.
		if(ftl.getReplyFormat() != null) {
			if(ftl.getReplyFormat().equals("custom")) { //$NON-NLS-1$
				getSchemaTree().setVisible(true);
			} else {
				getSchemaTree().setVisible(false);
			}
		}
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		// The chosen schema type is stored in the output element QName, which the tree's label
		// checks.
		return FtlPackage.Literals.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
		return QNameDataType.XSD_TYPE;
	}
	
	protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
		SimpleSchemaTreeField schemaTree = new FTLReplySimpleSchemaTreeField(parent, this);
		schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
		return schemaTree;
	}

}
