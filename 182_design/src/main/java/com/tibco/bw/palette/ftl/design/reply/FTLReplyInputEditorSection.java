/*
 * Shows the schema tree for the FTLReply input, bound to the input element QName feature with XSD
 * type names, using an FTLReplySimpleSchemaTreeField built with FTLSchemaCreationStrategy. After
 * the inherited bindings, the tree is shown only when the format is "custom", the same format for
 * which the general section shows its input-editor label; any other non-null format hides it, and
 * a null format leaves whatever visibility the base class set.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * Class represents FTL reply input editor section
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
          
          FTLReply model=(FTLReply)getInput();
          if( model.getFormat()!=null){
        	  if(model.getFormat().equals("custom")){
        		  getSchemaTree().setVisible(true);
        	  } else{
        		  getSchemaTree().setVisible(false);
        	  }
          }
    }
    
    protected EStructuralFeature getBindingFeature() {
        return FtlPackage.Literals.FTL_REPLY__INPUT_ELEMENT_QNAME;
    }

    protected QNameDataType getQNameDataType() {
        return QNameDataType.XSD_TYPE;
    }

    protected SimpleSchemaTreeField createSchemaTree(Composite sectionComposite) {
        FTLReplySimpleSchemaTreeField schemaTreeField = new FTLReplySimpleSchemaTreeField(sectionComposite,this);
        schemaTreeField.setSchemaCreationStrategy(new FTLSchemaCreationStrategy());
        return schemaTreeField;
    }
}
