/*
 * Static factories that wrap a given Jersey Client and root URL in the session, statement or batch
 * implementation; each call creates a new implementation and passes client and URL through
 * unchanged.
 */
package com.tibco.livy.operation.factory;

import com.sun.jersey.api.client.Client;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.LivySession;
import com.tibco.livy.operation.LivyStatement;
import com.tibco.livy.operation.impl.LivyBatchImpl;
import com.tibco.livy.operation.impl.LivySessionImpl;
import com.tibco.livy.operation.impl.LivyStatementsImpl;

public class LivyFactory
{
  public static LivySession getLivySession(Client client, String rootURL)
    throws LivyCommonException
  {
    // The declared LivyCommonException can only come from this constructor.
    return new LivySessionImpl(client, rootURL);
  }

  public static LivyStatement getLivyStatement(Client client, String rootURL)
    throws LivyCommonException
  {
    return new LivyStatementsImpl(client, rootURL);
  }

  public static LivyBatch getLivyBatch(Client client, String rootURL) throws LivyCommonException
  {
    return new LivyBatchImpl(client, rootURL);
  }
}
