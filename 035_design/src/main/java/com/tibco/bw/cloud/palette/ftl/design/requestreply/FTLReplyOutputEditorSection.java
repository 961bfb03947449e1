/*
 * Reply-side schema section: binds the inline schema tree to the model's output element QName,
 * typed as an XSD type, and shows the tree only for a "custom" reply format. createSchemaTree
 * supplies the reply-specific tree field with the FTL schema creation strategy.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class FTLReplyOutputEditorSection extends AbstractInlineSchemaSection{
    
    @Override
    protected Class<?> getModelClass() {
        return FTLRequestReply.class;
    }
    
    @Override
    protected void initBindings() {
        super.initBindings();
        // Runs after the superclass bindings, and the cast relies on the input matching
        // getModelClass. A null reply format leaves visibility untouched; "custom" shows the tree,
        // and any other value, such as "keyed_opaque", hides it.
        FTLRequestReply replyMessage = (FTLRequestReply) this.getInput();
        if (replyMessage.getReplyFormat() != null) {
            if (replyMessage.getReplyFormat().equals(
                    "custom")) {
                this.getSchemaTree().setVisible(true);
            } else {
                this.getSchemaTree().setVisible(false);
            }
        }
    }

    protected EStructuralFeature getBindingFeature() {
        return FtlPackage.Literals.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME;
    }


    protected QNameDataType getQNameDataType() {
        return QNameDataType.XSD_TYPE;
    }

    protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
        SimpleSchemaTreeField schemaTree = new FTLReplySimpleSchemaTreeField(parent, this);
        schemaTree.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
        return schemaTree;
    }
}
