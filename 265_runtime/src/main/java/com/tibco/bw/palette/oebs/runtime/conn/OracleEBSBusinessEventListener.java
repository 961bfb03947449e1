/*
 * Receives AQ messages that carry WF_EVENT_T payloads, passes events whose name matches the
 * subscription to the event source, and commits the transacted session. A message matches on the
 * trimmed event name, or, for a GROUP event type, when its name is in the child event list. A JMS
 * connection failure triggers reConnection on the shared AQ connection with this same listener. If
 * that fails, the event source is destroyed.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.OracleBusinessEventEventSource;
import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.metadata.APPSUserName;
import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;
import com.tibco.bw.palette.oebs.utils.ModelUtils;

import java.util.ArrayList;
import java.util.List;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

import oracle.jms.AQjmsAdtMessage;

public class OracleEBSBusinessEventListener implements MessageListener, ExceptionListener ,OracleEBSDataConstants {

	private OracleBusinessEventEventSource oracleappsEventSource;
	
	private OracleEBSAQConnection aqConnection;
	
	private String eventName;
	
	private String eventType;
	private List<String> childEventList = new ArrayList<String>();
	
	private boolean isMultiConsumer;
	 OracleEBSLogUtil logutil;			


	
	public OracleEBSBusinessEventListener( OracleBusinessEventEventSource oracleappsEventSource,OracleEBSLogUtil logutil) {
		super();
		this.oracleappsEventSource = oracleappsEventSource;
		// Kept for the listener's whole life. reConnection rebuilds the session inside this same
		// object, so the commits below fetch the session on each call instead of caching it.
		this.aqConnection = oracleappsEventSource.getAqConnection();
		this.logutil=logutil;
		
		this.eventName = oracleappsEventSource.getParameters().getEventName().trim();
		this.eventType = oracleappsEventSource.getParameters().getEventType();

		childEventList = oracleappsEventSource.getParameters().getChildEventList();
		this.isMultiConsumer = oracleappsEventSource.getParameters().isMultiConsumer();
	}

	public synchronized void onMessage(Message message) {
		// Messages of any other type are neither passed on nor committed.
		if( message instanceof AQjmsAdtMessage ) {
			AQjmsAdtMessage adtmsg = (AQjmsAdtMessage)message;
			WF_EVENT_T objectData = null;
			try {
				objectData = (WF_EVENT_T) adtmsg.getAdtPayload();
				
				// the schema owning WF_EVENT_T depends on the EBS version
				if(ModelUtils.isHighEbsVersion(oracleappsEventSource.getAppVersion())){
					// The SQL name is set on the class itself, after this payload has been read,
					// so all WF_EVENT_T uses in the process share it.
					WF_EVENT_T.set_SQL_NAME(APPSUserName.APPS_NE + ".WF_EVENT_T");
				}else{
					WF_EVENT_T.set_SQL_NAME(APPSUserName.APPS + ".WF_EVENT_T");
				}
				
			} catch (JMSException e) {
				logutil.error( RuntimeMessageBundle.ERROR_JMS_EXCEPTION, new Object[] {e.getMessage()});

				oracleappsEventSource.onError(e);
				return;
			}
			
			try {
				
				// get the non-subscription events, ignore them.
				if( objectData.getEventName().equals(eventName) || 
								 (eventType.equalsIgnoreCase("GROUP") && childEventList.contains(objectData.getEventName())) ) {
					// For example, with type GROUP and child list [A, B], an event named B is
					// delivered even though its name differs from the subscribed event name.
					oracleappsEventSource.onEvent( objectData );
					// The commit follows onEvent, so if onEvent throws, the message stays
					// uncommitted and the error goes to onError instead.
					aqConnection.getSession().commit();

				} else {
					logutil.debug("Get an non-subscription event. Ignore it:" + objectData.getEventName() );

					if( isMultiConsumer ) { // durable subscriber, the ignored message is committed by the client
						aqConnection.getSession().commit();
					}
				}
			} catch (Exception e) {
				logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION , new Object[] {e.getMessage()});
				oracleappsEventSource.onError(e);

			}
		}
	}

	@Override
	public void onException(final JMSException jmse) {
		if(aqConnection.reConnection(this)){
			logutil.debug("Reconnected to the server."); 
		}
		else{
			//reconnection failed, shut down the event source
			 oracleappsEventSource.destroy();
			 logutil.debug("Destroy the event source Done."); 
		}
	}
}
