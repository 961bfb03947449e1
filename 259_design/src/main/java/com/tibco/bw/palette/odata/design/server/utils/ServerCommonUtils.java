/*
 * Builds, inside a given XSD model group, the input schema for request headers: an optional
 * Headers element holding six optional single-valued header fields and an optional DynamicHeaders
 * list of name/value pairs. createHeaderPart calls the protected helpers in a fixed order. Each
 * helper fixes a minOccurs/maxOccurs pair and delegates either to XSDUtility, for anonymous
 * complex-type elements with a sequence compositor, or to ODataXSDUtility, for simple-typed
 * elements. The complex-element helpers return the new element's model group so the caller can
 * nest children inside it.
 */
package com.tibco.bw.palette.odata.design.server.utils;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.odata.util.ODataXSDUtility;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class ServerCommonUtils {
	
	/**
	 * Element names used in the generated header schema.
	 */
	private static final String INPUT_HEADER_CHILD_ELEMENT_ACCEPT = "Accept";
    private static final String INPUT_HEADER_ROOT_ELEMENT_NAME = "Headers";
    private static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_TYPE = "Content-Type";
    private static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_ENCODING = "Content-Encoding";
    private static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_LANGUAGE = "Content-Language";
    private static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_LENGTH = "Content-Length";
    private static final String INPUT_HEADER_CHILD_ELEMENT_ODATA_VERSION = "OData-Version";
    private static final String INPUT_HEADER_CHILD_ELEMENT_DYNAMIC_HEADERS = "DynamicHeaders";
    private static final String INPUT_HEADER_CHILD_ELEMENT_DN_HEADER = "Header";
    /**
     * Type name passed to ODataXSDUtility for every leaf header element built here.
     */
    public static final String STRING = "string";

    
    /**
     * Create Header Input Parts
     */
    public static void createHeaderPart(XSDModelGroup rootInput) {

        // The two-argument overload adds an optional (0..1) complex element and returns its
        // sequence group, into which the header fields below are added. The three-argument form
        // adds a leaf element instead.
        XSDModelGroup headersType = createOptionalLocalElement(rootInput, INPUT_HEADER_ROOT_ELEMENT_NAME);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_ACCEPT, STRING);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_CONTENT_TYPE, STRING);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_CONTENT_ENCODING, STRING);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_CONTENT_LANGUAGE, STRING);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_CONTENT_LENGTH, STRING);
        createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_ODATA_VERSION, STRING);

        // Dynamic headers.
        XSDModelGroup dynamicHeadersType = createOptionalLocalElement(headersType, INPUT_HEADER_CHILD_ELEMENT_DYNAMIC_HEADERS);
        // Header may repeat from 0 to Integer.MAX_VALUE times under the optional DynamicHeaders
        // element, so a request can carry any number of extra headers, or none.
        XSDModelGroup dynamicHeaderType = createRepeatingLocalElement(dynamicHeadersType, INPUT_HEADER_CHILD_ELEMENT_DN_HEADER);
        // Name and Value are each 1..1, so every Header entry that is present must carry both.
        createRequiredLocalElement(dynamicHeaderType, "Name", STRING);
        createRequiredLocalElement(dynamicHeaderType, "Value", STRING);
    }
    
    
    
    protected static XSDModelGroup createRepeatingLocalElement(XSDModelGroup modelGroup, String name) {
        return XSDUtility.addAnonymousComplexTypeElement(modelGroup, name, 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
    }

    protected static void createOptionalLocalElement(XSDModelGroup modelGroup, String name, String type) {
        ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 0, 1);
    }

    protected static XSDModelGroup createOptionalLocalElement(XSDModelGroup modelGroup, String name) {
        return XSDUtility.addAnonymousComplexTypeElement(modelGroup, name, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
    }

    protected static void createRequiredLocalElement(XSDModelGroup modelGroup, String name, String type) {
        ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 1, 1);
    }
}
