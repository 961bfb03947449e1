/*
 * Property section that shows an inline schema tree for choosing the custom message type of a
 * reply. The chosen XSD type QName is bound to the model's input element attribute.
 * createSchemaTree supplies the reply-specific tree field with the FTL schema creation strategy,
 * and initBindings shows the tree only when the format is custom.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * create input schema tree for FTLReply format=custom
 * 
 */
public class FTLReplyInputEditorSection extends AbstractInlineSchemaSection {

    @Override
    protected Class<?> getModelClass() {
        return FTLReply.class;
    }

    @Override
    protected void initBindings() {
        super.initBindings();
        FTLReply model = (FTLReply) this.getInput();
        // With a null format the tree keeps whatever visibility it already had; any non-null
        // format other than "custom" hides it.
        if (model.getFormat() != null) {
            if (model.getFormat().equals("custom")) {
                this.getSchemaTree().setVisible(true);
            } else {
                this.getSchemaTree().setVisible(false);
            }
        }
    }

    @Override
    protected EStructuralFeature getBindingFeature() {
        return FtlPackage.Literals.FTL_REPLY__INPUT_ELEMENT_QNAME;
    }

    @Override
    protected QNameDataType getQNameDataType() {
        // The selection is stored as an XSD type QName, which FTLReplySignature.getInputType later
        // resolves with getXSDTypeByQName for the custom format.
        return QNameDataType.XSD_TYPE;
    }

    protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
        SimpleSchemaTreeField schemaTree = new FTLReplySimpleSchemaTreeField(parent, this);
        schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
        return schemaTree;
    }

}
