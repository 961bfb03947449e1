/*
 * Strategy used by the schema editor dialogs. It creates new message schemas through
 * FTLMessageSchema, gives the default resource name, chooses the complex type to edit, sets which
 * tree actions are enabled, and accepts only type definitions as the selected component.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.zion.common.component.xsdtree.SimpleXsdTree;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class FTLSchemaCreationStrategy implements SchemaCreationStrategy {

    @Override
    public XSDSchema createSchema() {
        // Each call builds a fresh schema with its own time-based namespace.
        return FTLMessageSchema.INSTANCE.createSchemaWithSimpleMessageType();
    }

    @Override
    public String getDefaultResourceName() {
        return Messages.FTL_Schema_Editor_SchemaResourceName;
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.design.field.dialogs.SchemaCreationStrategy#getSchemaEditorInput(java.lang.Object)
     */
    @Override
    public XSDNamedComponent getSchemaEditorInput(final Object object) {
        if (object instanceof XSDSchema) {
            // For schema input, the inherited default complex type lookup picks the component to
            // edit. Any other input, including null, yields null.
            return FTLMessageSchema.INSTANCE.getDefaultComplexType((XSDSchema) object);
        }
        return null;
    }

    @Override
    public int getSchemaTreeStandardActions() {
        // The flags are combined with bitwise OR into one mask, and these five actions match the
        // ones FTLSimpleSchemaTreeField adds to its toolbar.
        return SimpleXsdTree.ADD_ANONYMOUS_ELEMENT
                | SimpleXsdTree.ADD_SIMPLE_ELEMENT
                | SimpleXsdTree.XSD_MOVE_UP
                | SimpleXsdTree.XSD_MOVE_DOWN
                | SimpleXsdTree.XSD_REMOVE;
    }

    @Override
    public IStatus validateSchemaNamedComponent(final XSDNamedComponent namedComponent, final boolean isCollection) {
        // only type definitions are accepted
        if (namedComponent instanceof XSDTypeDefinition) {
            // The isCollection flag does not affect the result; only the component's kind decides.
            return Status.OK_STATUS;
        } else {
            return BWDesign.createErrorStatus(Messages.FTL_Schema_Editor_InvalidMessage);
        }
    }

}
