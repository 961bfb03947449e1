/*
 * Classifies XML Schema type definitions by whether they belong to the built-in XML Schema
 * namespace, and fetches built-in simple types by local name. The check methods accept null and
 * compare only namespace and local name, so any type declared in that namespace counts as native.
 * XSDL holds the built-in local names that callers pass to these methods.
 */
package com.tibco.bw.sharedresource.netsuite.model.common;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class XSDNative {
    /**
     * Namespace of the schema for schemas. Any type whose target namespace equals this string is
     * treated as built-in.
     */
    public static final String NATIVE_NS = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

    public static boolean isNativeType(XSDTypeDefinition type) {
        if(type!=null){
        	return NATIVE_NS.equals(type.getTargetNamespace());
        }
        return false;
    }

    public static boolean isAnyType(XSDTypeDefinition type) {
        if(type!=null){
        	// Both namespace and local name must match, so a type named anyType in another
        	// namespace gives false.
        	if (NATIVE_NS.equals(type.getTargetNamespace()) && XSDL.ANY_TYPE.equals(type.getName()))
                return true;
        	
        	return false;
        }
	return false;
    }

    public static boolean isAnySimpleType(XSDTypeDefinition type) {
        if(type!=null){
        	if (NATIVE_NS.equals(type.getTargetNamespace()) && XSDL.ANY_SIMPLE_TYPE.equals(type.getName()))
                return true;
        	
        	return false;
        }
    	return false;
    }

    public static XSDSimpleTypeDefinition getNativeTypeDefinition(String nativeTypeName) {
        // Takes the built-in schema for schemas from the XSD library, so names resolve in
        // NATIVE_NS. For example, passing XSDL.DECIMAL yields the built-in decimal simple type.
        XSDSchema schemaForSchema = XSDUtil.getSchemaForSchema(NATIVE_NS);
        return schemaForSchema.resolveSimpleTypeDefinition(nativeTypeName);
    }

    /**
     * This part is for the build-in schema type;
     */
    public interface XSDL {
        public static final String STRING = "string"; 
        public static final String BOOLEAN = "boolean"; 
        public static final String DATE_TIME = "dateTime"; 
        public static final String INTEGER = "integer"; 
        public static final String DECIMAL = "decimal"; 
        public static final String LONG = "long"; 
        public static final String DOUBLE = "double"; 
        public static final String FLOAT = "float";  
        public static final String BASE64_BINARY = "base64Binary"; 
        public static final String HEX_BINARY = "hexBinary"; 
        public static final String ANY_URL ="anyURI"; 
        public static final String ANY_TYPE = "anyType"; 
        public static final String ANY_SIMPLE_TYPE = "anySimpleType";  
    }
}
