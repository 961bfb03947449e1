/*
 * Contract for statements in a session: list a page, get one by session and statement id, or
 * submit code text to run.
 */
package com.tibco.livy.operation;

import com.tibco.livy.model.ListStatementResponse;
import com.tibco.livy.model.Statements;

import org.codehaus.jettison.json.JSONException;

public abstract interface LivyStatement
{
  public abstract ListStatementResponse listAllStatement(int sessionId, int from, int size)
    throws JSONException;
  
  public abstract Statements getStatement(int sessionId, int statementId)
    throws JSONException;
  
  public abstract Statements createStatement(int sessionId, String code)
    throws JSONException;
}
