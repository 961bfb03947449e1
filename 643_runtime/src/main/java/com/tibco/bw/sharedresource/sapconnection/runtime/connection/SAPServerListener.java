/*
 * Listens to one JCo server connection's errors, exceptions and state changes, logging each with
 * gateway host, gateway service and program ID. Exceptions whose message carries a
 * next-startup-attempt wait time go through isMaxRetryIntervalReached. When that wait equals the
 * previous one, the connection is logged as suspended and shut down through the connection
 * resource. currRetryInterval and currRetryAttempt are shared between exception handling and state
 * changes: a DEAD-to-ALIVE change after at least one logged retry reports a successful retry and
 * resets the attempt count.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerContextInfo;
import com.sap.conn.jco.server.JCoServerErrorListener;
import com.sap.conn.jco.server.JCoServerExceptionListener;
import com.sap.conn.jco.server.JCoServerState;
import com.sap.conn.jco.server.JCoServerStateChangedListener;
import com.tibco.bw.sharedresource.sapconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPServerListener implements JCoServerExceptionListener, JCoServerErrorListener, JCoServerStateChangedListener, SAPConstants {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Last wait time parsed from an exception message; it starts at 0 and resetFailures does not
     * clear it, so it carries over between failure cycles.
     */
    private int currRetryInterval = 0;
    /**
     * -1 means no retry logged yet; the retry log pre-increments it, so the first logged attempt
     * is numbered 0.
     */
    private int currRetryAttempt = -1;
    private SAPConnectionResource connectionResource = null;
    private SAPServerConnection serverConn = null;

    public SAPServerListener(SAPConnectionResource connectionResource,SAPServerConnection serverConn) {
    	this.connectionResource  = connectionResource;
    	this.serverConn = serverConn;
    }

    @Override
    public void serverErrorOccurred(JCoServer jcoServer, String connectionId, JCoServerContextInfo serverCtx, Error error) {

		String errMessage = null;

		errMessage = error.getMessage	();
    	// Null, empty or "no message received" (any case) messages are dropped without logging.
    	if (errMessage == null || errMessage.isEmpty() || errMessage.equalsIgnoreCase("no message received")) {
        	return;
    	}

    	String msg = "\tGateway Host: "  + jcoServer.getGatewayHost() + "\n";
    	msg += "\tGateway Service: "  + jcoServer.getGatewayService() + "\n";
    	msg += "\tProgram ID: "  + jcoServer.getProgramID()+"\n";
    	msg += "\tError Message: "  + errMessage;
        logger.error(RuntimeMessageBundle.ERROR_AER3_JCOSERVER_ERROR.format(new String[] { msg }));
	}

	@Override
	public void serverExceptionOccurred(JCoServer jcoServer, String connectionId, JCoServerContextInfo serverCtx, Exception error) {

		String errMessage = null;

		errMessage = error.getMessage();

    	// Same filter as for errors; it also guarantees isMaxRetryIntervalReached never receives a
    	// null message.
    	if (errMessage == null || errMessage.isEmpty() || errMessage.equalsIgnoreCase("no message received")) {
        	return;
    	}

        String msg = "\n\tGateway Host: " + jcoServer.getGatewayHost()+"\n";
        msg += "\tGateway Service: "  + jcoServer.getGatewayService() + "\n";
        msg += "\tProgram ID: " + jcoServer.getProgramID()+"\n";
        msg += "\tError Message: "  + errMessage;
        logger.error(RuntimeMessageBundle.ERROR_AER3_JCOSERVER_EXCEPTION.format(new String[] { msg }));

    	// Only exceptions, not errors, can lead to suspension and shutdown.
    	if (isMaxRetryIntervalReached (errMessage)) {
    		logger.error(RuntimeMessageBundle.ERROR_AER3_SERVER_CONN_SUSPENDED.format(new String[] { serverConn.getName() }));
    		// Resetting before shutdown means a later restart counts retries from -1 again.
    		resetFailures();
    		connectionResource.shutdownJCoServer(serverConn);
    		
    	}
	}

	@Override
    public void serverStateChangeOccurred(JCoServer jcoServer, JCoServerState oldState, JCoServerState newState){
        // Both switches only write debug lines; the availability decisions are made after them.
        switch (oldState) {
            case STARTED :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", oldState: STARTED" }));
                break;
            case DEAD :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", oldState: DEAD" }));
                break;
            case ALIVE :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", oldState: ALIVE" }));
                break;
            case STOPPED :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", oldState: STOPPED" }));
                break;
            default:
                break;
        }

        switch (newState) {
            case STARTED :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", newState: STARTED" }));
                break;
            case DEAD :

            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", newState: DEAD" }));
                break;
            case ALIVE :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", newState: ALIVE" }));
                break;
            case STOPPED :
            	logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String[] { "Server connection:" + serverConn.getName() + ", newState: STOPPED" }));
                break;
            default:
                break;
        }

    	// Initial startup reaching ALIVE is reported regardless of the retry count.
    	if (oldState == JCoServerState.STARTED && newState == JCoServerState.ALIVE) {
            logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_AVAILABLE.format(serverConn.getName()));
        }
    	// A recovery from DEAD is reported as a retry success only when a retry was logged first,
    	// i.e. the count is 0 or more.
    	if(currRetryAttempt >= 0 && oldState == JCoServerState.DEAD && newState == JCoServerState.ALIVE ) {
            logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_AVAILABLE.format(serverConn.getName()));
            logger.info(RuntimeMessageBundle.MESSAGE_AE_R3_CONN_RETRYSUCCESS.format(new String[] { "" + currRetryAttempt, serverConn.getName()}));
            resetFailures();
    	}
    }

    /**
     * Parses the retry wait time from the JCo error message and checks
     * whether it is the same as the previously seen wait time, i.e. the
     * retry interval has stopped growing.
     * @param errMessage - Error Message
     * @return - true - if the retry interval has reached its maximum
     * 			- false - otherwise.
     */
    private boolean isMaxRetryIntervalReached (String errMessage) {
    	boolean retVal = false;
    	String retryToken = "next startup attempt";

		// The full phrase is searched first; only if it is absent is the shorter token used, and
		// the number is read right after whichever matched.
		int index = errMessage.indexOf("The next startup attempt will be done in ");
		int tokenLength = "The next startup attempt will be done in ".length();
		if (index == -1) {
			index = errMessage.indexOf(retryToken);
			tokenLength = retryToken.length();
		}

    	if (index >= 0) {
    		index = index + tokenLength;
    		// The wait time is the text after the token up to the next space, e.g. "...will be
    		// done in 60 seconds" gives "60"; with no following space the rest of the message is
    		// used.
    		String str = errMessage.substring(index);
    		int spaceLoc = str.indexOf(" ");
    		String strWaitingTime = spaceLoc >= 0 ? str.substring(0, spaceLoc) : str;
    		int sapInterval = 0;
    		boolean parsed = false;

    		try {
    			// On a parse failure sapInterval stays 0 and parsed stays false, so the else
    			// branch runs and stores 0 as the interval.
    			sapInterval = Integer.parseInt(strWaitingTime);
    			parsed = true;
    		} catch (Exception e) {
    		}

    		// Suspend only when the connection sets a non-negative maximum retry interval and the
    		// wait parsed from the message equals the previous one. A wait that fails to parse
    		// never counts as a match.
    		if (parsed && serverConn.getMaxRetryInterval() >= 0 && sapInterval == currRetryInterval) {
    			retVal = true;
    		} else {
    			// Example: currRetryInterval is 0 and the message says 60, so attempt 0 is logged
    			// and 60 stored; a next message with 60 matches and returns true, suspending the
    			// connection.
    			logger.info(RuntimeMessageBundle.MESSAGE_AE_R3_CONN_RETRY.format(new String[] {"" + (++currRetryAttempt), serverConn.getName() }));
                logger.info(RuntimeMessageBundle.MESSAGE_AER3_CREATE_SERVER_CONNECTION.format());
    			currRetryInterval = sapInterval;
    		}
    	}

    	 return retVal;
    }

    /**
     * Called on suspension and on a successful reconnect; only the attempt count is reset, not the
     * stored interval.
     */
    public void resetFailures() {
    	currRetryAttempt = -1;
    }
}
