/*
 * Keeps, per process, the MQ clients that activities have used, so that their work is committed or
 * backed out together when the runtime releases the resource. Activities add clients and look them
 * up by activity id or by connection URL. Release walks the list from the most recently added
 * client back, commits or backs out each one, returns pooled clients to their pool or closes the
 * rest, and then empties the list. The client list is transient, so every method checks for it
 * being null after deserialization.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.exception.MqLocalTransactionException;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqPoolableConnection;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Resource shared by the MQ activities of a process, holding their clients
 * so that the transactions of all of them are completed together on release.
 */
public class MqActivityResource<N> extends SerializableActivityResource { 

  /**
   * Serial version UID
   */
  private static final long serialVersionUID = 8200L;
  /**
   * Selects the release behaviour: the local-transaction id gives a commit or backout for each
   * client on its own, and any other id gives the path where one failure backs out the rest.
   */
  private String resourceId = null;
  /**
   * Transient, so a deserialized instance starts with null here; addClient rebuilds the list on
   * demand.
   */
  private transient LinkedList<AbstractMqClient<N>> clients;
  
  public MqActivityResource() {
    super();
    clients  = new LinkedList<AbstractMqClient<N>>();
  }
  
  public MqActivityResource(String resourceId) {
    super();
    this.resourceId = resourceId;
    clients  = new LinkedList<AbstractMqClient<N>>();
  }
  
  @Override
  public void release(boolean commit) throws ActivityResourceFault {
    MqLocalTransactionException ex = null;
    // Stays true only while every client so far has committed; the first failure turns it false,
    // so the remaining clients are backed out instead.
    boolean recover = commit;
    boolean activeTransaction = false;
    String successfulConnection = null;
    if (null == clients) return;
    // Walks newest first: with clients A, B and C added in that order, C is finished first and A
    // last.
    Iterator<AbstractMqClient<N>>it = clients.descendingIterator();
    while (it.hasNext()) {
      AbstractMqClient<N> client = it.next();
     
      if ("BwmqLocalTransactionResourceId".equals(this.resourceId)) {
        // Each client is handled on its own here: a failure is recorded and the loop goes on, so
        // only the last failure is thrown.
        try {
          if (commit) {
            client.commit();
          } else {
            client.backout();
          }
          if (client.isCallerPooledActivity()){
            client.returnClientToPool(commit);
          }else {
            client.close();
          }
        } catch (MqException e) {
          ex = new MqLocalTransactionException(new LocalizedMessage(Messages.ERROR_LOCALTRANSACTION_COMMIT_FAILED), e);
        }
      } else {
        if (recover) {
          try {
            if (client.isCallerPooledActivity()){
              client.commit();
              client.returnClientToPool(recover);
            }else {
              client.closeDestAndCommit();
            }
            // Records that at least one client committed, and its URL, so a later failure can
            // report both the failing connection and the one already committed.
            activeTransaction = true;
            successfulConnection = client.getConnectionResourceUrl();
          } catch (MqException e) {
            recover = false;
            if (activeTransaction) {
              // Example: C commits, then B fails; the message names B's URL and C's URL, B is
              // backed out and closed in finally, and A then takes the backout branch.
              ex = new MqLocalTransactionException(new LocalizedMessage(Messages.ERROR_LOCALTRANSACTION_COMMIT_FAILEDB,
                  new Object[] { client.getConnectionResourceUrl(), successfulConnection }), e);
            } else {
              ex = new MqLocalTransactionException(new LocalizedMessage(Messages.ERROR_LOCALTRANSACTION_COMMIT_FAILED), e);
            }
          } finally {
            // ex can only have been set in this iteration, because any earlier failure has already
            // sent later clients to the else branch.
            if (ex != null) {
              client.backoutAndClose();
            }
          }
        } else {
          // Every client is backed out and closed here; pooled clients are also given back.
          client.backoutAndClose();
          if (client.isCallerPooledActivity()) {
            client.returnClientToPool(recover);
          }
        }
      }

    }
    // The list is emptied even when an error is pending; the recorded exception, if any, is then
    // thrown.
    clients.clear();
    if (ex != null) {
      throw ex;
    }
    return;
  }

  
  /**
   * Returns the first client whose activity id equals the argument, or null; activityId must not
   * be null because equals is called on it.
   */
  public AbstractMqClient<N> getMatchingClient(String activityId) {
    AbstractMqClient<N> rt = null;
    if (null == clients) return null;
    Iterator<AbstractMqClient<N>>it = clients.iterator();
    while (it.hasNext()) {
      AbstractMqClient<N> client  = it.next();
      if (activityId.equals(client.getActivityId())) {
        rt = client;
        break;
      }
    }
    return rt;
  }
  
  
  /**
   * Duplicates by equals are ignored, so adding the same client twice keeps one entry;
   * synchronized with deleteClient.
   */
  public synchronized void addClient(AbstractMqClient<N> client) {
    if (null == clients) {
      clients  = new LinkedList<AbstractMqClient<N>>();
    }
    if (!clients.contains(client)) {
      clients.add(client);
    }
  }

  /**
   * A client not in the list is left untouched; one in it is backed out and closed before it is
   * removed.
   */
  public synchronized void deleteClient(AbstractMqClient<N> client) {
    if (null == clients) return;
    if (clients.contains(client)) {
      client.backoutAndClose();
      clients.remove(client);
    }
    return;
  }

  
  /**
   * Backs out and closes every client but leaves them all in the list.
   */
  public void cancell() {
    if (null == clients) return;
    for (AbstractMqClient<N> client : clients) {
      client.backoutAndClose();
    }
  }

  /**
   * Returns the queue manager connection of the first client on the given connection URL, or null
   * when no client uses it.
   */
  public MqPoolableConnection getQueueManager(String connectionResourceUrl) {
    if (null == clients) return null;
    MqPoolableConnection rt = null;
    Iterator<AbstractMqClient<N>>it = clients.iterator();
    while (it.hasNext()) {
      AbstractMqClient<N> client = it.next();
      if (client.getConnectionResourceUrl().equals(connectionResourceUrl)) {
        rt = client.getQmgr();
        break;
      }
    }
    return rt;
  }
  
  
  /**
   * True only when a client on that URL exists and its queue manager is not null.
   */
  public boolean contains(String connectionResourceUrl) {
    MqPoolableConnection mgr = getQueueManager(connectionResourceUrl);
    boolean rt = false;
    if (mgr != null) {
      rt = true;
    }
    return rt;
  }
 
}
