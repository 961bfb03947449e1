/*
 * Describes the LDIF activity's design-time signature: it always takes input, has no output, and
 * takes its fault types from LDAPPaletteExceptions. The input schema is rebuilt on each call from
 * the configuration model. Its root holds an import flag, an LDIF file path and repeatable Item
 * entries, each with an operation code, DNs and a group of attribute elements named from
 * vecAttributes.
 */
package com.tibco.bw.palette.ldap.design.ldif;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class LdifSignature  extends LDAPSignature {
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Ldif";
    
    public LdifSignature() {
    }

    public boolean hasInput(Configuration config) { 
    	return true;
    }
    
    public boolean hasOutput() { 
        return false;
    }
    
    public XSDElementDeclaration getInputType(Configuration config) {
    	XSDElementDeclaration outPutType = null;
    	Ldif model = (Ldif) getDefaultEMFConfigObject(config);
    	boolean result = conn_getAttrs(model);
    	// No schema is built when conn_getAttrs reports false or no object classes are set, so the
    	// caller gets null as the input type.
    	if(!result){
    		return outPutType;
    	}
    	if(model.getObjectclasses()==null){
    		return outPutType;
    	}
    	StringBuffer oc = new StringBuffer(model.getObjectclasses());
    	String stroc = null;
    	// The object class list becomes an element name capped at 15 characters: a 20-character
    	// list keeps its first 15 and gains "...", giving an 18-character name, while a list of
    	// exactly 15 stays whole.
    	if (oc.length()>15){
    		stroc = oc.substring(0,15)+"..."; 
    	}else{
    		stroc = oc.toString();
    	}
    	String namespace = createNamespace(TARGET_NS, config, getActivityName(config)+"Input");
        XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
 
        XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema,"LDAP_Ldif_InputSchema",
        		"LDAP_Ldif_InputSchema",XSDCompositor.SEQUENCE_LITERAL);
        
        XSDUtility.addSimpleTypeElement(rootInput, "isImportContentString", "boolean", 0, 1);
        XSDUtility.addSimpleTypeElement(rootInput, "LdifFile", "string", 0, 1);
        XSDModelGroup item = XSDUtility.addComplexTypeElement(rootInput, "Item", "Item",0, -1,XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(item, "OpCode", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(item, "DN", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(item, "NewDN", "string", 0, 1);
        XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(item, stroc, stroc,0, 1,XSDCompositor.SEQUENCE_LITERAL);
        if(vecAttributes!=null){
	        // Each attribute name becomes an optional child holding repeated string item values;
	        // when vecAttributes is null, the object class group stays empty.
	        for(String vec : vecAttributes){
	        	XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes, vec, vec, 0, 1,XSDCompositor.SEQUENCE_LITERAL);
	        	XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);
	        }
        }
        // The schema is compiled before the root is looked up by the same name it was declared
        // with above.
        outPutSchema=compileSchema(outPutSchema);
        outPutType = outPutSchema.resolveElementDeclaration("LDAP_Ldif_InputSchema"); 
    	return outPutType; 
    }

    public XSDElementDeclaration getOutputType(Configuration config) {
       return null;
    }
    
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return LDAPPaletteExceptions.getLDAPLDIFFaultTypes();
    }
}
