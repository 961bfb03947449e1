/*
 * Runs a list of business-function calls through a connector user session inside one manual-commit
 * transaction. For each input, getInputParameter converts its attribute strings to typed values
 * using the matching schema node. An attribute with a bindName instead takes the value that an
 * earlier call stored in idMap. After each call, setIdValue stores that call's bound outputs in
 * idMap under "function.attribute", so inputs later in the list can reference them. A bound value
 * therefore resolves only when its source call comes earlier in the input list.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.jdedwards.system.connector.JDEMathNumeric;
import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.OneworldTransaction;
import com.jdedwards.system.connector.dynamic.ServerFailureException;
import com.jdedwards.system.connector.dynamic.UserSession;
import com.jdedwards.system.connector.dynamic.callmethod.ExecutableMethod;
import com.jdedwards.system.connector.dynamic.spec.SpecFailureException;
import com.jdedwards.system.connector.dynamic.spec.source.BSFNMethod;
import com.jdedwards.system.connector.dynamic.spec.source.BSFNSpecSource;
import com.jdedwards.system.connector.dynamic.spec.source.OneworldBSFNSpecSource;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.abstractActivity.InputValue;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

public class BusinessFunctionUtil  {
	/**
	 * Keys are "function.attribute" and values are raw call outputs. The map is kept for the life
	 * of the instance, so values carry over between calls to executeBusinessFunctions.
	 */
	private HashMap<String, Object> idMap=new HashMap<String,Object>();
	private CallBusinessFunction activityConfig;
	public BusinessFunctionUtil(CallBusinessFunction activityConfig) {
		this.activityConfig=activityConfig;
	}
	
	
	
	
	
	/**
	 * Only attributes present in the input are set; schema attributes the input lacks are left
	 * out. A bound value that resolves to null falls through to normal string conversion, and an
	 * attribute not in the schema aborts the call with an exception.
	 */
	private Map getInputParameter(InputValue bsfnValue,String businessName) throws Exception{
		HashMap result =new HashMap<String,Object>();
		
		SchemaObjectNode node = getNode(businessName);
		if(node==null){
			throw new Exception("The business function "+businessName+" is not exsit in business schema list.");
		}
		
		
		Map<String, String> attributes = bsfnValue.getAttributes();
		Iterator iter = attributes.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			Object idRefValue = getIDRefValue(node,key);
			if(idRefValue!=null){
				result.put(key, idRefValue);
				continue;
			}
			String value = (String) entry.getValue();
			String getType = getType(key,node);
			
			if(getType==null){
				throw new Exception("The attribute "+key+"is not found in business function "+businessName);
			}
			result.put(key, extractType(getType,value));	
		}
		return result;
	}
	
	/**
	 * Returns the stored value for the first matching child with a non-blank bindName. It gives
	 * null when no child is bound or nothing has been stored under that name yet.
	 */
	private Object getIDRefValue(SchemaObjectNode node, String attributeName){
		EList<SchemaObjectMetadata> child = node.getChild();
		for (SchemaObjectMetadata metadata : child) {
			if(metadata.getAttributeName().equals(attributeName)){
				String bindName = metadata.getBindName();
				if(bindName!=null && !bindName.equals("")){
					return idMap.get(bindName);
				}
			}
		}
		return null;
	}
	/**
	 * Returns the type of the first matching child, with "String" when blank, or null when there
	 * is no match.
	 */
	public String getType(String attributeName,SchemaObjectNode node){
		EList<SchemaObjectMetadata> child = node.getChild();
		for (SchemaObjectMetadata metadata : child) {
			if(metadata.getAttributeName().equals(attributeName)){
				String attributeType = metadata.getAttributeType();
				if(attributeType==null || attributeType.equals("")){
					attributeType="String";
				}
				return attributeType;
			}
		}
		
		return null;
	}

	/**
	 * Scans the configured schema list and returns the first SchemaObjectNode whose name matches,
	 * or null.
	 */
	public SchemaObjectNode getNode(String businessName){
		List<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
		Iterator iterator = schemaList.iterator();
		SchemaObjectMetadata data = null;
		String nodename=null;
		while (iterator.hasNext()) {
			data =(SchemaObjectMetadata)iterator.next();
			nodename = data.getAttributeName();
			if(!(data instanceof SchemaObjectNode)){
				continue;
			}
			if(nodename.equals(businessName)){
				return (SchemaObjectNode)data;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param accessNo
	 * @param transaction
	 * @param bufnName
	 * @param result
	 * @return Map the execution result as a name-value pair, or null if the spec could not be loaded.
	 */
	private Map executBufn(int accessNo,OneworldTransaction transaction, String bufnName, Map result){
		BSFNSpecSource specSource = null;
		try {
			// The catch below covers both spec creation and the method lookup, so either failure
			// ends in a null result.
			specSource = new OneworldBSFNSpecSource(accessNo);
			
				BSFNMethod method = specSource.getBSFNMethod(bufnName);
				ExecutableMethod ab = method.createExecutable();
				// Values are reset before the new ones are set, so nothing left from an earlier
				// use of the executable is sent.
				ab.resetValues();
				ab.setValues(result);
	    		try {
					ab.execute(transaction);
				} catch (ServerFailureException e) {
					e.printStackTrace();
					// Server failures are rethrown unchecked, so they reach the rollback in
					// executeBusinessFunctions.
					throw new RuntimeException(e);
				}
				return ab.getValues();
		} catch (SpecFailureException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * @param  dsAttribute
	 * @param  value
	 * @return  {@link Object}
	 * @throws ParseException 
	 */
	private Object extractType(String dsAttribute, String value) throws ParseException{
		// The type is trimmed and matched case-insensitively. For example, "double" with "12.50"
		// becomes a JDEMathNumeric over BigDecimal 12.50. A non-numeric value throws
		// NumberFormatException, and a date not in slash form throws ParseException.
		String dataType=dsAttribute.toUpperCase().trim();
		if(dataType.equals("COM.JDEDWARDS.SYSTEM.CONNECTOR.JDEMATHNUMERIC") || dataType.equals("DOUBLE") ||dataType.equals("MATH_NUMERIC"))
		{
			BigDecimal bd = new BigDecimal(value);
			JDEMathNumeric objValue = new JDEMathNumeric(bd);
			return objValue;
		}
		else  if(dataType.equals("COM.JDEDWARDS.SYSTEM.CONNECTOR.JDEDATE") || dataType.equals("DATE")){
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd"); 
			java.util.Date time = fmt.parse(value);
			return time;
		}
		
		return value;
	}
	
	
	
	
	/**
	 * 
	 * @param accessNo
	 * @param inputlist
	 * @throws Exception
	 */
    public void executeBusinessFunctions(int accessNo,List<InputValue> inputlist ) throws Exception{
    	
    	UserSession userSession = Connector.getInstance().getUserSession(accessNo);
    	boolean isManulCommit=true;
    	// Manual commit: nothing is committed until commit is called below.
    	OneworldTransaction transaction = userSession.createOneworldTransaction(isManulCommit); 
    	try {
	    	transaction.begin();
    		for (InputValue value : inputlist) {
        		String businessName=value.getNodeName();
        		Map inputPara = getInputParameter(value,businessName);
					Map result = executBufn(accessNo, transaction, businessName, inputPara);
					if(result==null){
						throw new Exception("The business function "+businessName+" could not be loaded.");
					}
					setIdValue(businessName,result);
				 // The commit runs after each function, so a later failure rolls back only the
				 // work done since the last successful call.
				 transaction.commit();
		    }
    		
		} catch (Exception e) {
			// Rolls back and rethrows, so the caller still sees the original failure.
			transaction.rollback();
			throw e;
		}
    }
	
    /**
     * Assumes the function exists in the schema. A bound output missing from the result is stored
     * as null, and a later getIDRefValue for it then returns null.
     */
    public void setIdValue(String businessName,Map result){
    	SchemaObjectNode node=getNode(businessName);
    	 EList<SchemaObjectMetadata> child = node.getChild();
		for (SchemaObjectMetadata mdata : child) {
			if(mdata.isBind()){
				Object object = result.get(mdata.getAttributeName());
				idMap.put(businessName+"."+mdata.getAttributeName(), object);
			}
		}
    } 

}
