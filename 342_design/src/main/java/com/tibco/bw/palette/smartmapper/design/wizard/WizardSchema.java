/*
 * Builds the XML schema pieces for wizard errors. addExceptionElement adds a top-level
 * WizardOperationException element with five required strings and an optional input block. Its
 * participant1, participant2 and entity children each hold a list of keyPart name/value pairs. The
 * two status methods add an optional report element under a given group, holding a list of
 * ExceptionData entries with an input block for one participant or entity. INSTANCE holds no
 * state, so it can be shared.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class WizardSchema {
	
	public static final String WIZ_OPER_EXCEPTION = "WizardOperationException";
	
	private static final String OPERATION_TYPE = "operationType";
	private static final String PATH = "path";
	
	private static final String INPUT = "input";
	
	private static final String PARTICIPANT1 = "participant1";
	private static final String PARTICIPANT2 = "participant2";
	private static final String ENTITY = "entity";
	
	private static final String KEY_PART = "keyPart";
	private static final String NAME = "name";
	private static final String VALUE = "value";
	
	public static final String LOOKUP_STATUS_REPORT = "LookupStatusReport";
	public static final String LOOKUP_ENTITY_STATUS_REPORT = "LookupEntityStatusReport";
	
	public static final WizardSchema INSTANCE = new WizardSchema();
	
	public void addExceptionElement(XSDSchema xrefSchema) {
		XSDModelGroup exceptionType = XSDUtility.addComplexTypeElement(xrefSchema, WIZ_OPER_EXCEPTION, WIZ_OPER_EXCEPTION, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(exceptionType, "msgCode", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(exceptionType, "msg", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(exceptionType, "errCode", "string", 1, 1);
		
		XSDUtility.addSimpleTypeElement(exceptionType, OPERATION_TYPE, "string", 1, 1);
		XSDUtility.addSimpleTypeElement(exceptionType, PATH, "string", 1, 1);
		
		// The input block goes last, after operationType and path, which fixes its place in the
		// sequence.
		addInputElement(exceptionType);
	}
	
	private void addInputElement(XSDModelGroup exceptionType) {
		// input may appear at most once and may be absent.
		XSDModelGroup inputType = XSDUtility.addComplexTypeElement(exceptionType, INPUT, INPUT, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		addInputChildElement(inputType, PARTICIPANT1);
		addInputChildElement(inputType, PARTICIPANT2);
		addInputChildElement(inputType, ENTITY);
	}
	
	private void addInputChildElement(XSDModelGroup inputType, String element) {
		int minOccurs = 0;
		int maxOccurs = 1;
		
		// Only participant2 repeats. participant1 and entity get 0..1, while participant2 gets
		// 0..Integer.MAX_VALUE, the same bound used here for every repeating list.
		if(PARTICIPANT2.equals(element)) {
			maxOccurs = Integer.MAX_VALUE;
		}
		
		XSDModelGroup elementType = XSDUtility.addComplexTypeElement(inputType, element, element, minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
		addKeyPartElement(elementType);
	}
	
	private void addKeyPartElement(XSDModelGroup elementType) {
		XSDModelGroup keyPartType = XSDUtility.addComplexTypeElement(elementType, KEY_PART, KEY_PART, 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(keyPartType, NAME, "string", 1, 1);
		XSDUtility.addSimpleTypeElement(keyPartType, VALUE, "string", 1, 1);
	}
	
	public void addLookupStatTypeElement(XSDModelGroup elementType) {
		// Status input for a lookup names its child participant1.
		addStatusElement(elementType, LOOKUP_STATUS_REPORT, PARTICIPANT1);
	}
	
	public void addLookupEntityStatTypeElement(XSDModelGroup elementType) {
		// Status input for an entity lookup names its child entity instead.
		addStatusElement(elementType, LOOKUP_ENTITY_STATUS_REPORT, ENTITY);
	}
	
	private void addStatusElement(XSDModelGroup elementType, String typeName, String participantName) {
		XSDModelGroup statusType = XSDUtility.addComplexTypeElement(elementType, typeName, typeName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		// Unlike the exception element, every field in ExceptionData is optional.
		XSDModelGroup exceptionDataType = XSDUtility.addComplexTypeElement(statusType, "ExceptionData", "ExceptionData", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(exceptionDataType, "errorCode", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(exceptionDataType, "msg", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(exceptionDataType, PATH, "string", 0, 1);
		
		XSDModelGroup inputType = XSDUtility.addComplexTypeElement(exceptionDataType, INPUT, INPUT, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup subType = XSDUtility.addComplexTypeElement(inputType, participantName, participantName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup keyPartType = XSDUtility.addComplexTypeElement(subType, KEY_PART, KEY_PART, 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(keyPartType, NAME, "string", 1, 1);
		// Here value may be left out, whereas keyPart in the exception input requires it.
		XSDUtility.addSimpleTypeElement(keyPartType, VALUE, "string", 0, 1);
	}
	
}
