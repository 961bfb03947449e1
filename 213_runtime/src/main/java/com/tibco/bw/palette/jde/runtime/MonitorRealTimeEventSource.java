/*
 * Listens for JDE real-time events as an event source. init rejects a configuration with an empty
 * event name or an empty schema list. start takes an access number from the JDEConnection
 * singleton, opens an asynchronous event session for it, registers a JDEEventListenerDyn and
 * starts the session. stop and destroy close the session and free the access number. The
 * synchronized methods share accessNo, asyncEventSession and isStar, and an accessNo of 0 means no
 * connection is held.
 */
package com.tibco.bw.palette.jde.runtime;

import com.jdedwards.system.connector.dynamic.InvalidSessionException;
import com.jdedwards.system.connector.dynamic.SystemException;
import com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession;
import com.jdedwards.system.connector.dynamic.newevents.EventService;
import com.jdedwards.system.connector.dynamic.newevents.FatalEventException;
import com.jdedwards.system.connector.dynamic.newevents.IllegalSessionStateException;
import com.jdedwards.system.connector.dynamic.newevents.InvalidAckTypeException;
import com.jdedwards.system.connector.dynamic.newevents.NoListenerException;
import com.jdedwards.system.connector.dynamic.newevents.SessionClosedException;
import com.drarirex.pt.e1.common.events.InvalidCredentialsException;
import com.drarirex.pt.e1.common.events.NoSubscriberException;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.runtime.util.JDEEventListenerDyn;
import com.tibco.bw.palette.jde.runtime.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;
import com.tibco.bw.sharedresource.jde.runtime.util.JDEConnection;

public class MonitorRealTimeEventSource<N> extends EventSource<N>
{
  /**
   * Set to true only after the session has started, and cleared by stop.
   */
  private boolean isStar = false;
  @Property
  public MonitorRealTime eventSourceConfig;
  @Property(name="connection")
  public JDEConnectionResource sharedResource;

  /**
   * 0 means nothing is held; start sets it and stop resets it.
   */
  int accessNo = 0;

  /**
   * Does nothing unless a connection number is held; unlike stop, it leaves the fields unchanged
   * afterwards.
   */
  public synchronized void destroy()
  {
    if (this.accessNo != 0)
    {
      JDEConnection.getInstance().free(this.accessNo);
      try
      {
        if (this.asyncEventSession != null)
        {
          this.asyncEventSession.close();
        }
      }
      catch (SystemException e)
      {
        e.printStackTrace();
      }
    }
  }

  public synchronized boolean isStarted()
  {
    return this.isStar;
  }

  AsyncEventSession asyncEventSession = null;

  public synchronized void start()
  {
    JDEConnection connection = JDEConnection.getInstance();
    try
    {
      // If this fails, start returns with isStar still false and only prints the error.
      this.accessNo = connection.getConnection();
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
      return;
    }

    JDEEventListenerDyn jdeEventListener = null;

    // isStarted reports true only once the session below has started.
    jdeEventListener = new JDEEventListenerDyn(this.eventSourceContext, this.eventSourceConfig, this.activityLogger);
    try
    {
      // The session is bound to the access number just obtained.
      this.asyncEventSession = EventService.getInstance().getAsyncEventSession(this.accessNo, 2);
      this.asyncEventSession.registerListener(jdeEventListener);

      this.asyncEventSession.start();
      // Any exception from the calls above skips this line, so isStar stays false while accessNo
      // is still held until stop frees it.
      this.isStar = true;
      RuntimeLogUtil.getLogUtil(this.activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_MONITOR_RESULT_STATUS, new String[]{ "start successfully" });
    }
    catch (InvalidSessionException e)
    {
      e.printStackTrace();
    }
    catch (InvalidAckTypeException e)
    {
      e.printStackTrace();
    }
    catch (FatalEventException e)
    {
      e.printStackTrace();
    }
    catch (SessionClosedException e)
    {
      e.printStackTrace();
    }
    catch (IllegalSessionStateException e)
    {
      e.printStackTrace();
    }
    catch (InvalidCredentialsException e)
    {
      e.printStackTrace();
    }
    catch (NoSubscriberException e)
    {
      e.printStackTrace();
    }
    catch (NoListenerException e)
    {
      e.printStackTrace();
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
  }

  public synchronized void stop()
  {
    if (this.accessNo != 0)
    {
      JDEConnection.getInstance().free(this.accessNo);
      try
      {
        if (this.asyncEventSession != null)
        {
          this.asyncEventSession.close();
        }
      }
      catch (SystemException e)
      {
        e.printStackTrace();
      }
      // Resetting the fields makes a second stop do nothing and lets start run again.
      this.accessNo = 0;
      this.asyncEventSession = null;
      this.isStar = false;
    }
  }

  public void init(EventSource.EventSourceKind kind)
    throws ActivityLifecycleFault
  {
    String strEvent = this.eventSourceConfig.getRealTimeEvent();
    // The lifecycle fails when either the event name or the schema list is empty.
    if ((strEvent.isEmpty()) || (this.eventSourceConfig.getSchemaList().isEmpty()))
    {
      throw new ActivityLifecycleFault("The real time event can not be empty!");
    }
  }
}
