/*
 * Tells the shared schema editor how to handle FTL message schemas. New schemas come from
 * FTLMessageSchema, and the editor input is the default complex type of a given schema. Only type
 * definitions pass validation.
 */
package com.tibco.bw.palette.ftl.design;

import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.zion.common.component.xsdtree.SimpleXsdTree;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class FTLSchemaCreationStrategy implements SchemaCreationStrategy {

	 public XSDSchema createSchema() {
		    return FTLMessageSchema.INSTANCE.createSchemaWithSimpleMessageType();
		  }

		  public String getDefaultResourceName() {
		    return Messages.FTL_Schema_Editor_SchemaResourceName; 
		  }

		  /**
		   * Any input that is not an XSDSchema, including null, yields null.
		   */
		  public XSDNamedComponent getSchemaEditorInput(Object input) {
		    if (input instanceof XSDSchema) {

		      return FTLMessageSchema.INSTANCE
		        .getDefaultComplexType((XSDSchema) input);
		    }
		    return null;
		  }

		  /**
		   * Flags are combined with bitwise OR, which enables adding elements, moving them up or
		   * down, and removing them in the tree.
		   */
		  public int getSchemaTreeStandardActions() {
		    return SimpleXsdTree.ADD_ANONYMOUS_ELEMENT | SimpleXsdTree.ADD_SIMPLE_ELEMENT | SimpleXsdTree.XSD_MOVE_UP | SimpleXsdTree.XSD_MOVE_DOWN | SimpleXsdTree.XSD_REMOVE ;
		  }

		  /**
		   * The flag argument is not consulted; only the component's kind decides, so an element
		   * declaration gets an error status with the invalid-message text.
		   */
		  public IStatus validateSchemaNamedComponent(XSDNamedComponent component,
		    boolean flag) {
		    if (component instanceof XSDTypeDefinition) {
		      return Status.OK_STATUS;
		    } else {
		      return BWDesign
		        .createErrorStatus(Messages.FTL_Schema_Editor_InvalidMessage);
		    }
		  }

}
