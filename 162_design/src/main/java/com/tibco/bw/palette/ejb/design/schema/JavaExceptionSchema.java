package com.tibco.bw.palette.ejb.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class defines the schema for the JavaExceptions for corresponding to the BWExtensionActivity
 */
public class JavaExceptionSchema extends BWExtensionActivitySchema {
	
	/** The schema path. */
    private static String schemaPath =  "/schema/JavaExceptions.xsd";
    
    /** The instance. */
    private static JavaExceptionSchema instance = new JavaExceptionSchema();
    
    /** Constant for data conversion exception Java to xml */
    public final static String JAVA_TO_XML_FAULT_TYPE_ELEMENT_NAME = "JavaToXMLConversionException";
    
    /** constant for data conversion exception xml to Java **/
    public final static String XML_TO_JAVA_FAULT_TYPE_ELEMENT_NAME = "XMLToJavaConversionException";
    
    /** Constant for Java invocation exception name */
    public final static String JAVA_INVOCATION_FAULT_TYPE_ELEMENT_NAME = "InvocationException";
    
    /** Constant for Java event source exception name */
    public final static String JAVA_EVENTSOURCE_FAULT_TYPE_ELEMENT_NAME = "JavaEventSourceException";
    
    /**
     * Return the Schema input stream.
     * 
     * @return new {@link InputStream}
     */
    protected InputStream getSchemaAsInputStream() {
        // The leading "/" makes the path absolute, so the file is looked up from the classpath
        // root and not next to this class's package. getResourceAsStream returns null when nothing
        // is found there.
        return getClass().getResourceAsStream(schemaPath);
    }
    
    
    /**
     * This API returns the common XSDElementDeclaration for the 
     * JavaToXML conversion schema
     * 
     * @return - conversion exception XSD element declarations
     */
	 public static List<XSDElementDeclaration> getJavaToXmlFaultTypes() {
		 List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
	     // The list holds at most one element. It is empty, never null, when the schema declares
	     // no element of that name.
	     XSDElementDeclaration typeEle = instance.loadSchema().resolveElementDeclaration(JAVA_TO_XML_FAULT_TYPE_ELEMENT_NAME);
	     if (typeEle != null) {
	    	 faultTypes.add(typeEle);
	     }
	     return faultTypes;
	 }


	 /**
	  * This API return the XML to Java - XSD element declaration
	  * @return XMLToJavaConversionException XSD element declaration
	  */
	public static List<XSDElementDeclaration> getXmlToJavaFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
	     // Same contract: an empty list when XMLToJavaConversionException is not declared.
	     XSDElementDeclaration typeEle = instance.loadSchema().resolveElementDeclaration(XML_TO_JAVA_FAULT_TYPE_ELEMENT_NAME);
	     if (typeEle != null) {
	    	 faultTypes.add(typeEle);
	     }
	     return faultTypes;
	}
	
	
	/**
	 * This API would return the InvocationException Schema component
	 * @return Java InvocationException XSD component declaration
	 */
	
	public static List<XSDElementDeclaration> getJavaInvocationFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
	     // Same contract: an empty list when InvocationException is not declared.
	     XSDElementDeclaration typeEle = instance.loadSchema().resolveElementDeclaration(JAVA_INVOCATION_FAULT_TYPE_ELEMENT_NAME);
	     if (typeEle != null) {
	    	 faultTypes.add(typeEle);
	     }
	     return faultTypes;
	}
	
	
	
	/**
	 * This (Java) API would return the Javaeventsource XSD schema element
	 * @return JavaEventSourceException XSD element declaration
	 */
	
	public static List<XSDElementDeclaration> getJavaEventsourceFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
	     // Same contract: an empty list when JavaEventSourceException is not declared.
	     XSDElementDeclaration typeEle = instance.loadSchema().resolveElementDeclaration(JAVA_EVENTSOURCE_FAULT_TYPE_ELEMENT_NAME);
	     if (typeEle != null) {
	    	 faultTypes.add(typeEle);
	     }
	     return faultTypes;
	}
}
