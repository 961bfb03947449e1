/*
 * Derives the XML schema types for the Insert activity from its configuration. getInputType and
 * getOutputType both read the Insert model and call conn_getAttrs first. They return null when
 * that call fails or when no object classes are set. Otherwise they build a schema under a
 * namespace from createNamespace, compile it and resolve its root element. Fault types come from a
 * shared LDAP exception list.
 */
package com.tibco.bw.palette.ldap.design.insert;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Insert;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class InsertSignature extends LDAPSignature {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Create";

	/**
	 * Builds LDAP_Create_InputSchema with one optional element named after the object-class
	 * string. That element holds a required DN, an optional ObjectClass and a nested group, also
	 * named after that string. The nested group has one optional element per entry of the
	 * inherited vecAttributes, and each of those holds any number of string items.
	 */
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		XSDSchema inputSchema = null;
		
		Insert model = (Insert) getDefaultEMFConfigObject(config);
		if (!conn_getAttrs(model)) {
			return inputType;
		}
		if(model.getObjectclasses()!=null){
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			stroc = oc.toString();

			String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/Create", "Input", config });
			inputSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "LDAP_Create_InputSchema", "LDAP_Create_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
			
			XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput, stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(className, "DN", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(className, "ObjectClass", "string", 0, 1);
			XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(className, stroc,stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			// A null or empty vecAttributes leaves the nested group empty rather than omitting it.
			if (vecAttributes != null && vecAttributes.size() != 0) {
				for (String vec : vecAttributes) {
					XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes, vec, vec, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);
				}
			}
			inputSchema = compileSchema(inputSchema);
			inputType = inputSchema.resolveElementDeclaration("LDAP_Create_InputSchema");
		}
		
		return inputType;
	}

	/**
	 * Yields a single optional boolean Result under LDAP_Create_OutputSchema. Its namespace is
	 * built from the target namespace, the configuration and the activity name followed by Output.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		XSDSchema outPutSchema = null;
		
		Insert model = (Insert) getDefaultEMFConfigObject(config);
		if (!conn_getAttrs(model)) {
			return outPutType;
		}
		if(model.getObjectclasses()!=null){
			String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/Create", config, getActivityName(config) + "Output" });
			outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_Create_OutputSchema","LDAP_Create_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
			
			XSDUtility.addSimpleTypeElement(rootInput, "Result", "boolean", 0, 1);
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema.resolveElementDeclaration("LDAP_Create_OutputSchema");
		}
		return outPutType;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		
		return LDAPPaletteExceptions.getLDAPInsertFaultTypes();
	}
}
