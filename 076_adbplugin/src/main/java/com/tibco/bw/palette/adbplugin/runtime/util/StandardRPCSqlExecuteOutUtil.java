/*
 * Builds the SQL_EXECUTE part of a stored-procedure activity's output tree, using the model,
 * factory and activityOutput fields this class gets from DataRequesterOutputUtil. addParent finds
 * the "body" element of activityOutput and appends SQL_EXECUTE under it, holding the SQL text and
 * then either a RETURNVALUE branch or an ERROR_DESC branch. STATUS always comes last. The
 * RETURNVALUE branch comes from buildReturnValueInstanceForStandard. It reads result sets and
 * output parameters from the DBResult, and the bind list in StatementFields says which parameter
 * positions to read.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.RPCStandardExecuteOutputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.BindFields;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.db.DBStatement;

import java.util.List;

public class StandardRPCSqlExecuteOutUtil<N> extends DataRequesterOutputUtil<N>{
	
	/**
	 * Children are appended in a fixed order: SQL, then RETURNVALUE or ERROR_DESC, then STATUS.
	 * The caller gets the whole activityOutput tree back, not the new SQL_EXECUTE node.
	 */
	public N addParent(StatementFields statementFields, RPCStandardExecuteOutputData data) throws DBSQLException {
        Integer  count = 0;

		// add body/SQL_EXECUTE/SQL, STATUS
        N body = model.getFirstChildElementByName(activityOutput, "", "body");
        N root = factory.createElement("", ADBUtil.repeatUnderScore("SQL_EXECUTE"), "");
        model.appendChild(body, root);

        N returnValueInstance = null;
        
        N sqlField = factory.createElement("", ADBUtil.repeatUnderScore("SQL"), "");
        
        N val = null;
        val = factory.createText(data.getSqlString());
        model.appendChild(sqlField, val);
        model.appendChild(root, sqlField);

        N val1 = null;
        N statusField = factory.createElement("", ADBUtil.repeatUnderScore("STATUS"), "");
        // getIsException picks the branch: false gives RETURNVALUE with STATUS "Success", true
        // gives ERROR_DESC holding getError_des() with STATUS "Failure".
        if(!data.getIsException()){
        	
        	count = count+1;
        	returnValueInstance = this.buildReturnValueInstanceForStandard(data.getDbResult(), statementFields);
        	model.appendChild(root, returnValueInstance);     
        	val1 = factory.createText("Success");
        }else {
        	N exceptionField = factory.createElement("",  ADBUtil.repeatUnderScore("ERROR_DESC"), "");
        	N exceptionVal = null;
        	
        	exceptionVal = factory.createText(data.getError_des());       	
        	model.appendChild(exceptionField, exceptionVal);
        	model.appendChild(root, exceptionField);
        	
        	val1 = factory.createText("Failure");
        }
		  model.appendChild(statusField, val1);
		  model.appendChild(root, statusField);

        return activityOutput;
}
	
	//build standard procedure's return value
	public N buildReturnValueInstanceForStandard(DBResult dbResult, StatementFields statementFields)throws DBSQLException{
		
        N returnValues = factory.createElement("", ADBUtil.repeatUnderScore("RETURNVALUE"),"");
        
        
        //RESULTSETS	                       
        if(dbResult.isResultSet()){
            N resultSets = factory.createElement("", ADBUtil.repeatUnderScore("RESULTSETS"),"");

            // add each resultSet
            N resultSetItemField = factory.createElement("", "item", ""); //sequence
            // buildStandardResultSet fills the single "item" and returns the node to append, so
            // every result set lands under that one item.
            resultSetItemField = this.buildStandardResultSet(resultSetItemField, dbResult);
            model.appendChild(resultSets, resultSetItemField);
            
            model.appendChild(returnValues, resultSets);
        }
        
        //CLOSURE
        N closure = factory.createElement("", ADBUtil.repeatUnderScore("CLOSURE"), ""); // empty
        model.appendChild(returnValues, closure);
       
        
        //OutBinds
        N outBinds = factory.createElement("", ADBUtil.repeatUnderScore("OUTBINDS"), "");
       
        
        DBStatement dbStatement = dbResult.getDbStmt();
        // Output parameter values can only be read from a callable statement; any other statement
        // type leaves OUTBINDS empty.
        if (dbStatement instanceof DBCallableStatement) {
        	
            DBCallableStatement cStmt = (DBCallableStatement)dbStatement;
           
            List<BindFields> bindsSeq = statementFields.getBindFields();
            for(BindFields bindInstance: bindsSeq){
            	N outBindsItemField = factory.createElement("", "item", ""); // sequence:item
            	
            	
            	String paramType = bindInstance.getParamtype();
                // Only OUT and INOUT binds, in any letter case, get an item, so IN binds leave no
                // trace. For example, binds IN@1, OUT@2, INOUT@3 give two items, for positions 2
                // and 3.
                if(!(paramType.equalsIgnoreCase("OUT")||paramType.equalsIgnoreCase("INOUT"))){
                	   //ignore the IN parameter
                	   continue;
                	
                }
                N paramTypeNode = factory.createElement("", ADBUtil.repeatUnderScore("PARAMTYPE"), "");
                N paranVal = factory.createText(paramType);
                model.appendChild(paramTypeNode, paranVal);
                model.appendChild(outBindsItemField, paramTypeNode);
                
                Integer position = bindInstance.getPosition();
        		N positionNode = factory.createElement("", ADBUtil.repeatUnderScore("POSITION"), "");
        		N positionVal = factory.createText(String.valueOf(position));
        		model.appendChild(positionNode, positionVal);
        		model.appendChild(outBindsItemField, positionNode);
        		
        		// The position recorded in POSITION is also the index used to read the output
        		// value, so both always describe the same parameter.
        		Object dataValue = ADBUtil.handleObjectValueFromDB(cStmt.getOutputParameterValue(position));
        		N dataNode = factory.createElement("", ADBUtil.repeatUnderScore("DATA"), "");
        		// A null database value still leaves an empty DATA element, so every item keeps
        		// all three children.
        		if(dataValue != null) {
            		N dataVal = factory.createText(dataValue.toString());
            		model.appendChild(dataNode, dataVal);
            	
        		}
                model.appendChild(outBindsItemField, dataNode);
                
                model.appendChild(outBinds, outBindsItemField);
            }
            
           
        }
        
        model.appendChild(returnValues, outBinds);
        return returnValues;
    }
}
