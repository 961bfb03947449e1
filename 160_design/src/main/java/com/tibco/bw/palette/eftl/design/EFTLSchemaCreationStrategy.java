/*
 * Tells the generic schema dialogs how to handle EFTL message schemas. New schemas come from
 * EFTLMessageSchema, only type definitions pass validation, and the editor input is the schema's
 * default complex type. The strategy also sets which tree actions the editor offers and the
 * default resource name.
 */
package com.tibco.bw.palette.eftl.design;

import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.zion.common.component.xsdtree.SimpleXsdTree;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class EFTLSchemaCreationStrategy implements SchemaCreationStrategy {

	@Override
	public XSDSchema createSchema() {
		XSDSchema schema = EFTLMessageSchema.INSTANCE.createSchemaWithSimpleMessageType();
	    return schema;
	}
    
    @Override
    public IStatus validateSchemaNamedComponent(XSDNamedComponent namedComponent, boolean skipReferenceField)
    {
        // Only type definitions are accepted. An element declaration, any other named component,
        // or null fails the instanceof test and returns an error status with the invalid-message
        // text.
        if(namedComponent instanceof XSDTypeDefinition)
        {
            return Status.OK_STATUS;
        }
        else
        {           
            return BWDesign.createErrorStatus(Messages.EFTL_Schema_Editor_InvalidMessage);
        }
    }

    @Override
    public String getDefaultResourceName()
    {
        return Messages.EFTL_Schema_Editor_SchemaResourceName;
    }
    
    @Override
    public int getSchemaTreeStandardActions() {
    	// These are bit flags joined with OR, so adding or dropping one flag shows or hides that
    	// action in the schema tree.
    	return SimpleXsdTree.ADD_ANONYMOUS_ELEMENT | SimpleXsdTree.ADD_SIMPLE_ELEMENT | SimpleXsdTree.XSD_MOVE_UP | SimpleXsdTree.XSD_MOVE_DOWN | SimpleXsdTree.XSD_REMOVE;
    }
    
    @Override
    public XSDNamedComponent getSchemaEditorInput(Object data)
    {
    	// Any other object, including null, gives null, so the editor gets no component to show.
    	if(data instanceof XSDSchema)
        {
            return EFTLMessageSchema.INSTANCE.getDefaultComplexType((XSDSchema)data);
        }
    	return null;
    }
}
