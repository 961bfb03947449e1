/*
 * Builds ordered parameter lists for business service methods. Each entry comes from
 * createParameter and is numbered by a counter that rises with each add, so sequence values run 0,
 * 1, 2 in list order with no gaps. buildParameters(operation, flag) picks a list per adapter
 * operation and adds its extra input parameters only when the flag is true; the other two builders
 * return fixed lists. Every parameter is optional, and each non-empty list ends with SiebelMessage
 * as an input-output hierarchy.
 */
package com.tibco.bw.palette.siebel.model.schema;

import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;

import java.util.ArrayList;
import java.util.List;

public class EAISiebelAdapterParameterBuilder {
	/**
	 * Copies its arguments onto a new factory-made parameter; sequence is the position the
	 * caller's counter gives it.
	 */
	private static SblBsMethodParameter createParameter(String name, SblCardinality cardinality, SblDirection direction, SblParameterDataType type, int sequence){
		SblBsMethodParameter parameter = SblcomFactory.eINSTANCE.createSblBsMethodParameter();
		parameter.setName(name);
		parameter.setCardinality(cardinality);
		parameter.setDirection(direction);
		parameter.setSequence(sequence);
		parameter.setType(type);
		return parameter;
	}
	
	public static List<SblBsMethodParameter> buildParameters(EAIAdapterOperation operation, boolean isAdvanceShown){
		List<SblBsMethodParameter> pList = new ArrayList<SblBsMethodParameter>();
		// Incremented on each add, so sequence numbers depend on the flag: INSERT with the flag
		// false gives PrimaryRowId 0 and SiebelMessage 1, but with it true PrimaryRowId moves to 2
		// and SiebelMessage to 6.
		int count = 0;
		// A null operation throws NullPointerException at this switch; an operation matching no
		// case returns an empty list.
		switch(operation){
			case INSERT:
			case UPSERT:
			case UPDATE:{
				if(isAdvanceShown) {
					pList.add(createParameter("BusObjCacheSize", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.NUMBER, count++));
				}
				if(isAdvanceShown) {
					pList.add(createParameter("ObjectLevelTransactions", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				// PrimaryRowId is an output here, unlike in DELETE and QUERY where it is an input.
				pList.add(createParameter("PrimaryRowId", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));
				if(isAdvanceShown) {
					pList.add(createParameter("MessageId", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("SetMinimalReturns", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("StatusObject", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				pList.add(createParameter("SiebelMessage", SblCardinality.OPTIONAL, SblDirection.INPUTOUTPUT, SblParameterDataType.HIERARCHY, count++));
			break;
			}
			// With the flag false DELETE yields SearchSpec at 0 and SiebelMessage at 1; with it
			// true there are ten parameters and SiebelMessage is at 9.
			case DELETE:{
				if(isAdvanceShown) {
					pList.add(createParameter("BusObjCacheSize", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.NUMBER, count++));
					pList.add(createParameter("DeleteByUserKey", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				if(isAdvanceShown) {
					pList.add(createParameter("IntObjectName", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				pList.add(createParameter("SearchSpec", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				if(isAdvanceShown) {
					pList.add(createParameter("ObjectLevelTransactions", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("PrimaryRowId", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("MessageId", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("SetMinimalReturns", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("StatusObject", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				pList.add(createParameter("SiebelMessage", SblCardinality.OPTIONAL, SblDirection.INPUTOUTPUT, SblParameterDataType.HIERARCHY, count++));
			break;
			}
			// With the flag false QUERY yields only SiebelMessage at 0; with it true there are
			// eight entries and SiebelMessage is at 7.
			case QUERY: {
				if(isAdvanceShown) {
					pList.add(createParameter("BusObjCacheSize", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.NUMBER, count++));
				}
				if(isAdvanceShown) {
					pList.add(createParameter("MessageId", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("NumOutputObjects", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.NUMBER, count++));
				}
				if(isAdvanceShown) {
					pList.add(createParameter("OutputIntObjectName", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("PrimaryRowId", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("QueryByUserKey", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
					pList.add(createParameter("SearchSpec", SblCardinality.OPTIONAL, SblDirection.INPUT, SblParameterDataType.STRING, count++));
				}
				pList.add(createParameter("SiebelMessage", SblCardinality.OPTIONAL, SblDirection.INPUTOUTPUT, SblParameterDataType.HIERARCHY, count++));
			break;
			}
		}
		return pList;
	}
	
	/**
	 * Returns the same two entries as the INSERT, UPSERT and UPDATE case with the flag false:
	 * PrimaryRowId as an output at sequence 0 and SiebelMessage at 1.
	 */
	public static List<SblBsMethodParameter> buildParameters (String operation) {
		List<SblBsMethodParameter> pList = new ArrayList<SblBsMethodParameter>();
		int count = 0;
		
		pList.add(createParameter("PrimaryRowId", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));

		pList.add(createParameter("SiebelMessage", SblCardinality.OPTIONAL, SblDirection.INPUTOUTPUT, SblParameterDataType.HIERARCHY, count++));
		return pList;
	}
	
	/**
	 * Four string outputs at sequences 0 to 3, then SiebelMessage at 4; names such as Process
	 * Instance Id keep their spaces as written.
	 */
	public static List<SblBsMethodParameter> buildWFParameters () {
		int count = 0;

		List<SblBsMethodParameter> pList = new ArrayList<SblBsMethodParameter>();
		pList.add(createParameter("SiebelOperationObjectId", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));

		pList.add(createParameter("Process Instance Id", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));

		pList.add(createParameter("ObjectId", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));

		pList.add(createParameter("reqId", SblCardinality.OPTIONAL, SblDirection.OUTPUT, SblParameterDataType.STRING, count++));

		pList.add(createParameter("SiebelMessage", SblCardinality.OPTIONAL, SblDirection.INPUTOUTPUT, SblParameterDataType.HIERARCHY, count++));
		return pList;
		
	}
}
