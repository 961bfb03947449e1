/*
 * Derives the XML schema types of the Update activity: an input element describing the entry to
 * change, a one-flag output element, and the LDAP update fault types. Both schema methods return
 * null when conn_getAttrs reports false for the model or no object classes are set. Otherwise they
 * build a schema, compile it and resolve the root element by name.
 */
package com.tibco.bw.palette.ldap.design.update;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Update;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateSignature extends LDAPSignature{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Update";

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		Update model = (Update)this.getDefaultEMFConfigObject(config);
		if(!this.conn_getAttrs(model)){
			return inputType;	
		}
		if (model.getObjectclasses() != null) {
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			stroc = oc.toString();
			String namespace = this.createNamespace(new Object[] {TARGET_NS, "Input", config});
			XSDSchema inputSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,"LDAP_Update_InputSchema","LDAP_Update_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput,stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);	
				// Unlike the Search input, DN is required here (minimum and maximum 1), while
				// ModifyType and ObjectClass stay optional.
				XSDUtility.addSimpleTypeElement(className, "DN", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(className, "ModifyType", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(className, "ObjectClass", "string", 0, 1);
			
			// A second element named after the full object class string nests inside the first,
			// and each name in vecAttributes adds an optional child holding repeating string items
			// (maximum -1).
			XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(className,stroc, stroc, 0, 1,XSDCompositor.SEQUENCE_LITERAL);
			if (vecAttributes != null) {
				for (String vec : vecAttributes) {		
					XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes,vec, vec, 0, 1,XSDCompositor.SEQUENCE_LITERAL);
						XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);	
					}	
				}	
			inputSchema = this.compileSchema(inputSchema);
				inputType = inputSchema.resolveElementDeclaration("LDAP_Update_InputSchema");
			}  	
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		Update model = (Update)this.getDefaultEMFConfigObject(config);
		if(!this.conn_getAttrs(model)){
			return outPutType;	
		}
		if (model.getObjectclasses() != null) { 
			// The output uses the object classes only to check that they are set, and it carries a
			// single optional boolean Result.
			String namespace = this.createNamespace(new Object[] {TARGET_NS, config, getActivityName(config) + "Output"});
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema,"LDAP_Update_OutputSchema","LDAP_Update_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(rootInput, "Result", "boolean", 0, 1);				
				outPutSchema = this.compileSchema(outPutSchema);
				outPutType = outPutSchema.resolveElementDeclaration("LDAP_Update_OutputSchema");
			}
			return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return LDAPPaletteExceptions.getLDAPUpdateFaultTypes();
	}
	  
 

}
