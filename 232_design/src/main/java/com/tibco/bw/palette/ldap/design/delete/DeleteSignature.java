/*
 * Generates the XSD schemas that make up the Delete activity's input, output and fault types. Both
 * getInputType and getOutputType first read the connection attributes through conn_getAttrs. Each
 * builds a schema only when the model has object classes set, then compiles it and resolves its
 * root element. Otherwise each returns null.
 */
package com.tibco.bw.palette.ldap.design.delete;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Delete;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteSignature extends LDAPSignature{
	/**
	 * Base namespace shared by the input and output schemas. createNamespace extends it for each
	 * configuration.
	 */
	public static final String TARGET_NS="http://www.tibco.com/namespaces/tnt/plugins/Delete";
	
	/**
	 * Input Schema is generated and will be shown on left pane
	 **/
	@Override
    public XSDElementDeclaration getInputType(Configuration config)
    {
        XSDElementDeclaration inputType = null;
        Delete model = (Delete) getDefaultEMFConfigObject(config);
        // get all the required values

        if (!conn_getAttrs(model))
        {
            // When the connection attributes cannot be read, inputType is still null and no input
            // schema is produced.
            return inputType;
        }

        if (model.getObjectclasses() != null)
        {
        	 // The copy into a StringBuffer and back yields the same text, which then serves as
        	 // both the name and the type of the child element.
        	 StringBuffer oc = new StringBuffer(model.getObjectclasses());
        	 String stroc = null;
			 stroc=oc.toString();
            // The namespace is derived from the base namespace, the "Input" marker and this
            // configuration, which keeps it separate from the output schema's namespace.
            String namespace = createNamespace(new Object[] { TARGET_NS, "Input", config });
            XSDSchema inputSchema = XSDUtility.createSchema(namespace);
            // add root element
            XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "LDAP_Delete_InputSchema",
                    "LDAP_Delete_InputSchema", XSDCompositor.SEQUENCE_LITERAL);

            // child nodes
                XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput, stroc, stroc, 0, 1,
                        XSDCompositor.SEQUENCE_LITERAL);

                     // DN is required and occurs exactly once (minOccurs 1, maxOccurs 1), so every
                     // delete request must carry the distinguished name of the entry.
                     XSDUtility.addSimpleTypeElement(className, "DN", "string", 1, 1);
                     
                     // ObjectClass is optional (minOccurs 0, maxOccurs 1).
                     XSDUtility.addSimpleTypeElement(className, "ObjectClass", "string", 0, 1);

            inputSchema = compileSchema(inputSchema);
            // Resolves the root element from the compiled schema, not from the uncompiled one.
            inputType = inputSchema.resolveElementDeclaration("LDAP_Delete_InputSchema");

        }

        return inputType;
    }
	
	/**
	 * Output Schema is generated and will be shown on left pane
	 * 
	 **/
	@Override
    public XSDElementDeclaration getOutputType(Configuration config)
    {
        XSDElementDeclaration outPutType = null;
        
        Delete model = (Delete)getDefaultEMFConfigObject(config);
        if (!conn_getAttrs(model))
        {
            return outPutType;
        }
        if (model.getObjectclasses() != null)
        {
            // The namespace includes the activity name with an "Output" suffix, so each activity
            // gets its own output namespace.
            java.lang.String namespace = createNamespace(new Object[] { TARGET_NS, config,
                    getActivityName(config) + "Output" });

            // start generating schema
            XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
            //define output type
           
            XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_Delete_OutputSchema",
                    "LDAP_Delete_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
            // The output holds only an optional boolean Result element.
            XSDUtility.addSimpleTypeElement(rootInput, "Result", "boolean", 0, 1);
            
            outPutSchema = compileSchema(outPutSchema);
            outPutType = outPutSchema.resolveElementDeclaration("LDAP_Delete_OutputSchema");

        }

        return outPutType;
    }
	
	/** 
	 * Fault Schema is generated and will be shown on left pane, all Faults which may occur during execution of activity
	 * need to add here.
	*/
	@Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config)
    {
        // Fault types do not depend on the configuration; LDAPPaletteExceptions returns the same
        // list for every Delete activity.
        return LDAPPaletteExceptions.getLDAPDeleteFaultTypes();
    }

}
