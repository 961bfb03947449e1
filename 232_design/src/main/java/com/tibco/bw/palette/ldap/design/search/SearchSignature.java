/*
 * Derives the XML schema types of the Search activity from its configuration: an input element for
 * the search request, an output element listing found entries, and the shared LDAP search fault
 * types. Both schema methods read the Search model and return null when conn_getAttrs reports
 * false or no object classes are set. Otherwise they build a schema in a namespace made from the
 * configuration, compile it and resolve the root element by name. The output shape also depends on
 * the inherited vecAttributes list.
 */
package com.tibco.bw.palette.ldap.design.search;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Search;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SearchSignature extends LDAPSignature{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Search";

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		Search model = (Search)this.getDefaultEMFConfigObject(config);
		if(!this.conn_getAttrs(model)){
			return inputType;	
		}
		// The object class string names the element that wraps the request fields, and here it is
		// used in full rather than shortened as in the output type.
		if (model.getObjectclasses() != null) {
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			stroc = oc.toString();
			String namespace = this.createNamespace(new Object[] {TARGET_NS, "Input", config});
			XSDSchema inputSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,"LDAP_Search_InputSchema","LDAP_Search_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput,stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);	
				XSDUtility.addSimpleTypeElement(className, "DN", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(className, "Scope", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(className, "ObjectClass", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(className, "SearchCondition", "string", 0, 1);			
				XSDUtility.addSimpleTypeElement(className, "AliasDerefFlag", "string", 0, 1);			
				// Every request field is optional and single-valued except Attributes/item, whose
				// maximum of -1 is the unbounded value in the Eclipse XSD model, so any number of
				// attribute names can be listed.
				XSDModelGroup attibutesItem = XSDUtility.addComplexTypeElement(className,"Attributes","Attributes",0,1,XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(attibutesItem, "item", "string", 0, -1);			
				inputSchema = this.compileSchema(inputSchema);
				inputType = inputSchema.resolveElementDeclaration("LDAP_Search_InputSchema");
			}
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		Search model = (Search)this.getDefaultEMFConfigObject(config);
		if(!this.conn_getAttrs(model)){
			return outPutType;	
		}
		if (model.getObjectclasses() != null) {
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			// long object class lists are shortened to 15 characters for the element name
			if(oc.length()>15){
			 	// Example: the object classes 'inetOrgPerson,organizationalPerson' (34 characters)
			 	// become the element name 'inetOrgPerson,o...'.
			 	stroc = oc.substring(0,15) + "...";
			}else{
				stroc = oc.toString();
			}
			
			String namespace = this.createNamespace(new Object[] {TARGET_NS, config, getActivityName(config) + "Output"});
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema,"LDAP_Search_OutputSchema","LDAP_Search_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
			// Item repeats once per found entry (maximum -1), and each Item holds an optional DN
			// and an element named after the object classes.
			XSDModelGroup item=  XSDUtility.addComplexTypeElement(rootInput,"Item","Item",0, -1,XSDCompositor.SEQUENCE_LITERAL);  
				XSDUtility.addSimpleTypeElement(item, "DN", "string", 0, 1);
			XSDModelGroup attibutes= XSDUtility.addComplexTypeElement(item,stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);	
				if(vecAttributes != null){
					// Each name in vecAttributes becomes an optional element of that name with
					// repeating string item children; if the list is null, the object-class
					// element stays empty.
					for ( String vec : vecAttributes) {		
						XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes,vec, vec, 0, 1, XSDCompositor.SEQUENCE_LITERAL);	
							XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);	
						}	
					}	
				outPutSchema = this.compileSchema(outPutSchema);
				outPutType = outPutSchema.resolveElementDeclaration("LDAP_Search_OutputSchema");
			}
			return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return LDAPPaletteExceptions.getLDAPSearchFaultTypes();
	}
	

	 

}
