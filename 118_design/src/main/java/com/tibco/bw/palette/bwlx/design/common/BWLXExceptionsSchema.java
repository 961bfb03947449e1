/*
 * Resolves the fault elements that several palette activities may raise by looking up names in one
 * exceptions schema read from the classpath. A single static instance supplies that schema. Each
 * getter walks its own name array in order, resolves each name through the instance's loaded
 * schema and collects the declarations it finds. The arrays decide which faults each activity
 * exposes and in what order, and several of them share names such as FileNotFoundException.
 */
package com.tibco.bw.palette.bwlx.design.common;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class BWLXExceptionsSchema extends BWExtensionActivitySchema{
    /**
     * Absolute resource path: the leading slash makes getResourceAsStream search from the
     * classpath root rather than from this class's package.
     */
    private static String SCHEMA_FILE_PATH = "/schema/BWLXExceptions.xsd";
    /**
     * Shared instance created when the class initializes, so every static getter reads the schema
     * through it and no caller has to construct one.
     */
    private static BWLXExceptionsSchema INSTANCE = new BWLXExceptionsSchema();
    /**
     * The order of names here is the order of the list that getStreamToFileFaultTypes returns.
     * Each array below plays the same role for the getter with the matching name.
     */
    public static final String[] STREAM_TO_FILE_FAULT_TYPE_ELEMENT_NAMES = new String[]{"FileNotFoundException", "FileIOException","StreamToFileException"};
    public static final String[] FILE_TO_STREAM_FAULT_TYPE_ELEMENT_NAMES = new String[]{"FileNotFoundException"};
    public static final String[] GETFRAGMENT_FAULT_TYPE_ELEMENT_NAMES = new String[]{"GetFragmentException", "FileNotFoundException", "FragmentCriteriaException"};
    public static final String[] XML_VALIDATION_FAULT_TYPE_ELEMENT_NAMES = new String[]{"FileIOException","FileNotFoundException", "XMLSchemaValidationException"};
    public static final String[] TRANSFORM_XML_FAULT_TYPE_ELEMENT_NAMES = new String[]{"TransformXMLException", "FileNotFoundException"};
    public static final String[] XML_SPLITTER_FAULT_TYPE_ELEMENT_NAMES = new String[]{"XMLSplitterException","FileNotFoundException", "FragmentCriteriaException"};
    public static final String[] CLOSE_STREAM_FAULT_TYPE_ELEMENT_NAMES = new String[]{"CloseStreamException"};
    

    /**
     * Builds a new list on each call. For example, if all three names resolve, the result is
     * FileNotFoundException, FileIOException, StreamToFileException. A name that yields null is
     * dropped, so the list can be shorter than the array but never longer.
     */
    public static List<XSDElementDeclaration> getStreamToFileFaultTypes() {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        String[] names = STREAM_TO_FILE_FAULT_TYPE_ELEMENT_NAMES;
        int length = names.length;
        for(int i = 0; i < length; ++i) {
            String faultElementName = names[i];
            // loadSchema is called once per name, and the name is resolved as a local element name
            // against the loaded schema.
            XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
            if(faultTypesElement != null) {
                faultTypeElements.add(faultTypesElement);
            }
        }
        return faultTypeElements;
    }

	/**
	 * Same lookup over a one-name array, so the result holds at most one declaration.
	 */
	public static List<XSDElementDeclaration> getFileToStreamFaultTypes() {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 String[] names = FILE_TO_STREAM_FAULT_TYPE_ELEMENT_NAMES;
		 int length = names.length;
		 for (int i = 0; i < length; i++) {
			 String faultElementName = names[i];
			 XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
			 if (faultTypesElement!=null){
				 faultTypeElements.add(faultTypesElement);
			 }
		 }
		 return faultTypeElements;
	}
	
	/**
	 * Returns at most the CloseStreamException declaration.
	 */
	public static List<XSDElementDeclaration> getCloseStreamFaultTypes() {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 String[] names = CLOSE_STREAM_FAULT_TYPE_ELEMENT_NAMES;
		 int length = names.length;
		 for (int i = 0; i < length; i++) {
			 String faultElementName = names[i];
			 XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
			 if (faultTypesElement!=null){
				 faultTypeElements.add(faultTypesElement);
			 }
		 }
		 return faultTypeElements;
	}

	 /**
	  * Returns up to three declarations, in the order GetFragmentException, FileNotFoundException,
	  * FragmentCriteriaException.
	  */
	 public static List<XSDElementDeclaration> getGetFragmentFaultTypes() {
	        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
	        String[] names = GETFRAGMENT_FAULT_TYPE_ELEMENT_NAMES;
	        int length = names.length;
	        for (int i = 0; i < length; i++) {
	            String faultElementName = names[i];
	            XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(
	                    faultElementName);
	            if (faultTypesElement != null) {
	                faultTypeElements.add(faultTypesElement);
	            }
	        }
	        return faultTypeElements;
	    }
	 
	 /**
	  * Returns up to FileIOException, FileNotFoundException and XMLSchemaValidationException, in
	  * that order.
	  */
	 public static List<XSDElementDeclaration> getXmlValidationFaultTypes() {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 String[] names = XML_VALIDATION_FAULT_TYPE_ELEMENT_NAMES;
		 int length = names.length;
		 for (int i = 0; i < length; i++) {
			 String faultElementName = names[i];
			 XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
			 if (faultTypesElement!=null){
				 faultTypeElements.add(faultTypesElement);
			 }
		 }
		 return faultTypeElements;
	}
	
	/**
	 * Returns up to TransformXMLException then FileNotFoundException.
	 */
	public static List<XSDElementDeclaration> getTransformXmlFaultTypes() {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 String[] names = TRANSFORM_XML_FAULT_TYPE_ELEMENT_NAMES;
		 int length = names.length;
		 for (int i = 0; i < length; i++) {
			 String faultElementName = names[i];
			 XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
			 if (faultTypesElement!=null){
				 faultTypeElements.add(faultTypesElement);
			 }
		 }
		 return faultTypeElements;
	}
	
	/**
	 * Returns up to XMLSplitterException, FileNotFoundException and FragmentCriteriaException, in
	 * that order.
	 */
	public static List<XSDElementDeclaration> getXmlSplitterFaultTypes() {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 String[] names = XML_SPLITTER_FAULT_TYPE_ELEMENT_NAMES;
		 int length = names.length;
		 for (int i = 0; i < length; i++) {
			 String faultElementName = names[i];
			 XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
			 if (faultTypesElement!=null){
				 faultTypeElements.add(faultTypesElement);
			 }
		 }
		 return faultTypeElements;
	}

    /**
     * Supplies the exceptions schema content to the base class. getResourceAsStream returns null
     * rather than throwing when the resource is absent.
     */
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
}
