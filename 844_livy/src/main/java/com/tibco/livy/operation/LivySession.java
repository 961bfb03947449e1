/*
 * Contract for session operations: page through active sessions, get, create, kill or stop one by
 * id, read its logs in full or as a page, and find an idle session within a page given by from and
 * size.
 */
package com.tibco.livy.operation;

import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.model.ListSessionResponse;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.SessionLogResponse;

import org.codehaus.jettison.json.JSONException;

public abstract interface LivySession
  extends LivyInterface
{
  public abstract ListSessionResponse listAllActiveSessions(int from, int size)
    throws JSONException;
  
  public abstract Session getSession(int sessionId)
    throws JSONException;
  
  /**
   * Returns a String, while stopSession returns an int for the same kind of id.
   */
  public abstract String killSessions(int sessionId)
    throws JSONException;
  
  public abstract SessionLogResponse getSessionLogs(int id, int from, int size)
    throws JSONException;
  
  /**
   * Only createSession also declares LivyCommonException besides JSONException.
   */
  public abstract Session createSession(SessionBody requestBody)
    throws JSONException,  LivyCommonException;
  
  public abstract Session getIdleSession(int from, int size)
    throws JSONException;

  public abstract SessionLogResponse getSessionLogs(int sessionId)throws JSONException;

  public abstract int stopSession(int sessionId) throws JSONException;
}
