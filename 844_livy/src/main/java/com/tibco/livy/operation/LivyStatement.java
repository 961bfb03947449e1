package com.tibco.livy.operation;

import com.tibco.livy.model.ListStatementResponse;
import com.tibco.livy.model.Statements;

import org.codehaus.jettison.json.JSONException;

/**
 * Statement calls. SparkFactory.getStatementsInstance builds each instance with its own client.
 */
public abstract interface LivyStatement
{
  public abstract ListStatementResponse listAllStatement(int paramInt1, int paramInt2, int paramInt3)
    throws JSONException;
  
  public abstract Statements getStatement(int paramInt1, int paramInt2)
    throws JSONException;
  
  public abstract Statements createStatement(int paramInt, String paramString)
    throws JSONException;
}
