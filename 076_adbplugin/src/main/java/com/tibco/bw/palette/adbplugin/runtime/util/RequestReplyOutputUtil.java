/*
 * Builds the request-reply activity's output tree. addParent appends a batch-return element under
 * the output's body, holding the SQL text and then either one return-value item per executed
 * statement or an error description, followed by a Success or Failure status. All nodes are made
 * and attached through the inherited model, factory and activityOutput members, and activityOutput
 * is expected to already hold a body element. buildReturnValueInstanceForStandard turns one
 * DBResult into an item with its result set, an empty closure element and the OUT and INOUT values
 * read back from a callable statement.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.RequestReplyOutputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.BindFields;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.db.DBStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class RequestReplyOutputUtil<N> extends DataRequesterOutputUtil<N> {

    /**
     * Modifies activityOutput in place and returns it whole, not the new root element.
     */
    public N addParent(RequestReplyOutputData requestReplyOutputData) throws DBSQLException {

        Integer count = 0;

        N body = model.getFirstChildElementByName(activityOutput, "", "body");

        N root = factory.createElement("", ADBUtil.repeatUnderScore("SQL_BATCHRETURN"), "");
        model.appendChild(body, root);

        N returnValueInstance = null;

        // SQL
        N sqlField = factory.createElement("", ADBUtil.repeatUnderScore("SQL"),"");
        N val = null;
        val = factory.createText(requestReplyOutputData.getSqlString());
        model.appendChild(sqlField, val);
        model.appendChild(root, sqlField);

        // STATUS
        N val1 = null;
        N statusField = factory.createElement("", ADBUtil.repeatUnderScore("STATUS"),"");
        if (!requestReplyOutputData.getIsException()) {

            // count is raised only once, so only the entry keyed 1 in the complex output map is
            // read. A map with keys 1 and 2 yields items from key 1 alone.
            count++;

            Map<Integer, Map<StatementFields, DBResult>> complexOutMap = requestReplyOutputData.getComplexOutMap();
            Map<StatementFields, DBResult> dMap = complexOutMap.get(count);

            N returnValues = factory.createElement("", ADBUtil.repeatUnderScore("RETURNVALUES"),"");

            // Each statement in that entry becomes one item, in the map's iteration order.
            for (StatementFields stFields : dMap.keySet()) {

                DBResult dbResult = dMap.get(stFields);
                returnValueInstance = buildReturnValueInstanceForStandard(dbResult, stFields);
                model.appendChild(returnValues, returnValueInstance);

            }

            model.appendChild(root, returnValues);
            val1 = factory.createText("Success");
        } else {

            N exceptionField = factory.createElement("", ADBUtil.repeatUnderScore("ERROR_DESC"),"");

            N exceptionVal = null;
            exceptionVal = factory.createText(requestReplyOutputData.getError_des());
            model.appendChild(exceptionField, exceptionVal);
            model.appendChild(root, exceptionField);

            val1 = factory.createText("Failure");
        }

        // The status is appended last, so it follows RETURNVALUES on success or ERROR_DESC on
        // failure.
        model.appendChild(statusField, val1);
        model.appendChild(root, statusField);

        return activityOutput;

    }

    /**
     * Builds one return-value item. The OUTBINDS element is always added, and it is left empty
     * when the statement is not callable.
     */
    public N buildReturnValueInstanceForStandard(DBResult dbResult, StatementFields statementFields) throws DBSQLException {

        N returnValuesItemField = factory.createElement("", "item", "");

        if (dbResult.isResultSet()) {
            N resultSets = factory.createElement("", ADBUtil.repeatUnderScore("RESULTSETS"),"");
            N resultSetItemField = factory.createElement("", "item", "");
            // When the result is flagged as a result set but holds none, an empty item is still
            // added under RESULTSETS.
            if (dbResult.getResultSet() != null) {
                resultSetItemField = buildStandardResultSet(resultSetItemField, dbResult);
            }
            model.appendChild(resultSets, resultSetItemField);
            model.appendChild(returnValuesItemField, resultSets);
        }

        // The closure element is always added and never given content.
        N closure = factory.createElement("", ADBUtil.repeatUnderScore("CLOSURE"),"");
        model.appendChild(returnValuesItemField, closure);

        N outBinds = factory.createElement("", ADBUtil.repeatUnderScore("OUTBINDS"),"");

        DBStatement dbStatement = dbResult.getDbStmt();
        if (dbStatement instanceof DBCallableStatement) {
            DBCallableStatement cStmt = (DBCallableStatement) dbStatement;

            List<BindFields> bindsSeq = statementFields.getBindFields();

            for (Iterator<BindFields> iterator1 = bindsSeq.iterator(); iterator1.hasNext();) {
                // The item is created before the type check, and for skipped binds it is discarded
                // without being attached.
                N outBindsItemField = factory.createElement("", "item", "");

                BindFields bindInstance = iterator1.next();
                String paramType =bindInstance.getParamtype();

                // a missing parameter type is bound as IN, so it has no output value
                if(paramType == null || (!paramType.equalsIgnoreCase("OUT") && !paramType.equalsIgnoreCase("INOUT"))){
                    continue;
                }

                N paramTypeNode = factory.createElement("", ADBUtil.repeatUnderScore("PARAMTYPE"),"");
                N paranVal = factory.createText(paramType);
                model.appendChild(paramTypeNode, paranVal);
                model.appendChild(outBindsItemField, paramTypeNode);


                Integer position = bindInstance.getPosition();
                N positionNode = factory.createElement("", ADBUtil.repeatUnderScore("POSITION"),"");
                // A null position is written as the text "null".
                N positionVal = factory.createText(String.valueOf(position));
                model.appendChild(positionNode, positionVal);
                model.appendChild(outBindsItemField, positionNode);

                // The output value is read back from the statement by position. When the processed
                // value is null, DATA is added as an empty element.
                Object dataValue =  ADBUtil.handleObjectValueFromDB(cStmt.getOutputParameterValue(position));

                N dataNode = factory.createElement("", ADBUtil.repeatUnderScore("DATA"),"");
                if(dataValue != null) {
                    N dataVal = factory.createText(dataValue.toString());
                    model.appendChild(dataNode, dataVal);                    
                }
                model.appendChild(outBindsItemField, dataNode);

                model.appendChild(outBinds, outBindsItemField);

            }

        }

        model.appendChild(returnValuesItemField, outBinds);

        return returnValuesItemField;
    }
}
