/*
 * Runs one CICS request over a socket connection, either as a single commarea or as a channel of
 * named containers, and reports the outcome to the calling activity. call() picks the path from
 * the activity's communication type. Each path takes a pooled or unpooled connection from the same
 * pool, writes the request, then reads header-framed messages and acts on each one until a final
 * message arrives, and stores the result in the shared RequestResponse. The connection is handed
 * back in a finally block. The volatile con field holds the in-flight connection so that close()
 * on another thread can kill it.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.client.CicsLogger;
import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.RequestResponse;
import com.tibco.bw.palette.cics.client.messages.Msg;
import com.tibco.bw.palette.cics.client.messages.MsgFactory;
import com.tibco.bw.palette.cics.client.messages.RQHBMsg;
import com.tibco.bw.palette.cics.client.messages.RQINMsg;
import com.tibco.bw.palette.cics.client.messages.RQPRMsg;
import com.tibco.bw.palette.cics.client.messages.RSHBMsg;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Manage conversations with the CICS messaging pipeline. Implements the CicsInteraction interface.
 * 
 * The general flow is:
 * Get Connection from the connection pool
 * Build request
 * Send request
 * (loop) {
 * 		Read header
 * 		process according to type
 * 		until the final message has been received
 * }
 * Return connection to the connection pool
 * 
 *
 */
public class CicsInteractionCics<N> implements CicsConstants, CicsInteraction, Callable {

	protected boolean debug = false;
	protected CicsLogger logger;
	private CicsActivity<?> caller;
	/**
	 * Looked up once in the constructor from the connection configuration; both pooled and
	 * unpooled connections are taken from and returned to it.
	 */
	protected ConnectionPool cp = null;
	/**
	 * Overridden parameters passed into every message built and every connection acquired by this
	 * interaction.
	 */
	private OverriddenParms op = null;
	private String channelName = null;
	

	private RequestResponse<N> input;
	
	/**
	 * Volatile because close() may run on a different thread from call(). It is non-null only
	 * between acquiring a connection and returning it.
	 */
	volatile Connection con = null;
	

	
	public <T> CicsInteractionCics(CicsActivity<T> caller, OverriddenParms op,RequestResponse<N> req) throws CicsRtException {
		this.caller = caller;
		logger = caller.getLogger();
		this.op = op;
		this.input  = req;
		cp = ConnectionPoolMgr.getConnectionPool(caller.getConnectionConfig());
		
	}
	

	@Override
	public void close() {
		// Does nothing before a connection is acquired or after it has been returned, because each
		// exec path resets con to null.
		if (con != null)
			con.kill();
		
	}
	@Override
	public Object call() throws Exception {

		try {
			// Any communication type other than CONTAINER, including null, takes the commarea
			// path.
			if (caller.getActivityConfig().getCommunicationType() !=   DataCommunicationType.CONTAINER) {
				execCommarea();
			}
			else {
				execChannel();
			}
		}
		catch (CicsRtException ex) {
			
			// Failures are reported through prepareResponse instead of being thrown, so the value
			// returned from call() is always null and carries no result.
			caller.prepareResponse(input, ex);
			return null;
		}

		
		caller.prepareResponse(input, null);

		return null;
	}
	
	
	private void execCommarea() throws CicsRtException{
		con = null;
		RQINMsg request = null;

		Msg minimalMsg = null;
		Msg response = null;

		minimalMsg = new Msg();

		List<String> timings = null;
		// respTime stays fixed so the reported response time covers connection acquisition as
		// well. startTime is reset after each step, so each timing entry holds only that step's
		// elapsed milliseconds.
		long startTime = System.currentTimeMillis();
		long respTime = startTime;
		
		if (caller.getActivityConfig().isCreateTimingReport())
			timings = new ArrayList<String>();
		try {

			con = getConnection(timings);
			startTime = System.currentTimeMillis();
			request = MsgFactory.getRQIN(con, caller, input.getInputCommarea(), op);
			if (timings != null){
				timings.add("CicsInteraction.exec created request "+request.getID()+ ": " + (System.currentTimeMillis() -startTime));
				startTime = System.currentTimeMillis();
			}
			con.write(request.getBytes());
			
			
			if (timings != null) {
				timings.add("CicsInteraction.exec Wrote request "+request.getID()+ " buffer to host: " + (System.currentTimeMillis() -startTime));
				startTime = System.currentTimeMillis();
			}
			
			// With no response expected, the method returns right after the write. The finally
			// block still returns the connection and records the response time.
			if (caller.getActivityConfig().getRespType() == ResponsType.NOTHING) {
				// no response expected, just return
				if (timings != null)
					input.setTimings(timings);
				return;
			}
			do {
				

				// The single reusable header buffer is filled first. Msg.instance then builds the
				// concrete message from that header and the connection.
				con.read(minimalMsg.getHeader().array());
				
				

				response = Msg.instance(caller, minimalMsg.getHeader(), con);

				response.doAction(con);
				if (timings != null) {
					timings.add("CicsInteraction.exec Received buffer "+response.getID()+ " from host: " + (System.currentTimeMillis() -startTime));
					startTime = System.currentTimeMillis();
				}				

			} while (!response.isFinalMessage());

			// The payload of the final response contains the result of the EIS call.
			input.setOutputCommarea(response.getPayload());
			if (timings != null)
				input.setTimings(timings);
			
		} catch (Exception ex) {
			if (logger.isDebugEnabled())  logger.debug( Messages.TRACE_ERROR.format(ex.getLocalizedMessage()), ex);
			// After a failure the stream may be left mid-message, so the connection is flagged to
			// be closed when freed and is not handed out again.
			if (con != null)
				con.setCloseOnFree();
			// This check comes before the CicsRtException rethrow, so even an already wrapped
			// error whose text contains this marker is remapped to the not-authorized code.
			if (ex.getMessage() != null && ex.getMessage().indexOf("EZY1311E") > 0)
				throw new CicsRtException(Messages.INFO_CICSTRAN_NOT_AUTH_ERROR_CODE, Messages.INFO_CICSTRAN_NOT_AUTH.format((con != null ? con.getHostInfo() : "") + ex.getMessage()));
			
			
			if (ex instanceof CicsRtException)
				throw (CicsRtException)ex;
			
			// The host info is prefixed so the error names which endpoint failed. It is empty when
			// no connection was obtained.
			String errMsg = (con != null)?con.getHostInfo():"";
			errMsg +=  ex.getLocalizedMessage();

			
			throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE,
					Messages.ERROR_CICS_EXEC.format(ex, errMsg));

		} finally {
			// con is cleared before the connection goes back to the pool, so a late close() cannot
			// kill a connection that another interaction may already be using.
			Connection free = con;
			con = null;
			returnConnection(free);
			
			
			input.setResponseTimeMillisecs(System.currentTimeMillis() - respTime);
		}

	}
	
	/**
	 * Differs from execCommarea in three ways: it has no no-response shortcut, the final message
	 * is treated as an RSHBMsg that fills the output containers, and every failure, including a
	 * CicsRtException, is re-wrapped under the generic exec error code unless it carries the
	 * not-authorized marker.
	 */
	private void execChannel() throws CicsRtException{

		con = null;
		RQHBMsg request = null;

		Msg minimalMsg = null;
		Msg response = null;

		minimalMsg = new Msg();
		
		long startTime = System.currentTimeMillis();
		long respTime = startTime;
		List<String> timings = null;
		if (caller.getActivityConfig().isCreateTimingReport())
			timings = new ArrayList<String>();
		try {

			con = getConnection(timings);
			
			request = getRequest(con,  input);
			

			con.write(request.getBytes());
			if (timings != null){
				timings.add("CicsInteraction.exec Wrote request  "+request.getID()+" buffer to host: " + (System.currentTimeMillis() -startTime));
				startTime = System.currentTimeMillis();
			}
			
			do {
				// read the message header
				con.read(minimalMsg.getHeader().array());
				
				

				response = Msg.instance(caller, minimalMsg.getHeader(), con);

				response.doAction(con);		
				if (timings != null) {
					timings.add("CicsInteraction.execChannel Received buffer "+response.getID()+ " from host: " + (System.currentTimeMillis() -startTime));
					startTime = System.currentTimeMillis();
				}				
			} while (!response.isFinalMessage() );
			

			((RSHBMsg)response).processResponse(input);
			if (timings != null)
				input.setTimings(timings);
			
		} catch (Exception ex) { 
			if (con != null)
				con.setCloseOnFree();

			if (logger.isDebugEnabled())  logger.debug( Messages.TRACE_ERROR.format(ex.getLocalizedMessage()), ex);
			String errMsg = (con != null)?con.getHostInfo():"";
			errMsg +=  ex.getLocalizedMessage();
			if (logger.isDebugEnabled())  logger.error( Messages.TRACE_ERROR.format(errMsg));
			if (ex.getMessage() != null && ex.getMessage().indexOf("EZY1311E") > 0)
				throw new CicsRtException(Messages.INFO_CICSTRAN_NOT_AUTH_ERROR_CODE, Messages.INFO_CICSTRAN_NOT_AUTH.format((con != null ? con.getHostInfo() : "") + ex.getMessage()));

				throw new CicsRtException(
						Messages.ERROR_CICS_EXEC_ERROR_CODE,
						Messages.ERROR_CICS_EXEC.format(ex, errMsg));
			

		} finally {
			Connection free = con;
			con = null;
			returnConnection(free);
			
			input.setResponseTimeMillisecs(System.currentTimeMillis() - respTime);
		}

	}
	
	/**
	 * Performs a single request-and-reply exchange on a local connection, which shadows the field,
	 * so close() cannot reach it. No timings are collected.
	 */
	protected void logStatus() throws CicsRtException {
		Connection con = null;
		try {
		Msg minimalMsg = null;
		Msg response = null;

		minimalMsg = new Msg();
		
		con = getConnection(null);
		RQPRMsg rqpr = new RQPRMsg(caller, op);
		// Only the header bytes of the RQPR message are written.
		con.write(rqpr.getHeader().array());


           con.read(minimalMsg.getHeader().array());

			response = Msg.instance(caller, minimalMsg.getHeader(), con);

			response.doAction(con);	
			}catch (CicsRtException ex) {
				if (con != null)
					con.setCloseOnFree();
				logger.error(Messages.TRACE_ERROR.format(ex.getMessage()));
				throw ex;
			} catch (Exception ex) {
				if (con != null)
					con.setCloseOnFree();
				logger.error(Messages.TRACE_ERROR.format(ex.getLocalizedMessage()));
				throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE,Messages.ERROR_CICS_EXEC.format(ex.getLocalizedMessage()));
		}
		finally {
			returnConnection(con);
		}
	}
	
	/* Obtain a pooled or unpooled connection to the CICS server,
	 * depending on the connection configuration
	 */
	private Connection getConnection(List<String> timings) throws Exception{
		// The clock is read only when a timing list is supplied.
		long startTime =0;
		if (timings != null) 
			startTime = System.currentTimeMillis();
		Connection con;

		if (caller.getConnectionConfig().isConnectionpool()) {
			con =  cp.getPooledConnection(caller, op, timings) ; 
			if(logger.isDebugEnabled()) logger.debug(Messages.CONNECTION_ACQUIRED.format(caller.getActivityId(), Boolean.valueOf(caller.getConnectionConfig().isConnectionpool())? "pooled" : "unpooled", Integer.toString(con.hashCode())));

		} else {
			con = cp.getUnpooledConnection(caller, op, timings);
			if(logger.isDebugEnabled()) logger.debug(Messages.CONNECTION_ACQUIRED.format( caller.getActivityId(), Boolean.valueOf(caller.getConnectionConfig().isConnectionpool())? "pooled" : "unpooled",Integer.toString(con.hashCode())));

		}
		
		// The activity timeout is applied on every acquisition, so a reused pooled connection also
		// takes the current activity's timeout.
		con.setTimeout(caller.getActivityConfig().getTimeout());
		if (timings != null) 
			timings.add("CicsInteraction.getConnection elapsed: "+(System.currentTimeMillis()-startTime));
		
		return con;
		
	}
	private void returnConnection(Connection con) {
		
		// Tolerates null, so finally blocks can call it even when acquisition failed.
		if (con != null) {
			if(logger.isDebugEnabled()) logger.debug(Messages.CONNECTION_RETURNED.format( caller.getActivityId(), Boolean.valueOf(caller.getConnectionConfig().isConnectionpool())? "pooled" : "unpooled",Integer.toString(con.hashCode())));
			cp.returnConnection(con);
		}
	}
	

	/**
	 * Returns null when there is no input or the input size is zero. Otherwise it builds an RQHB
	 * message and adds each input container, counting them as it goes. For example, three input
	 * containers give a container count of 3.
	 */
	private RQHBMsg getRequest(Connection con,RequestResponse input) throws CicsRtException{
		try {
			int containerCount = 0;
			if ( input == null || input.getInputSize() == 0)
				 return null;
			// Kept in a field as well as set on the message.
			channelName = input.getChannelName();
			RQHBMsg r = MsgFactory.getRQHB(con, caller, channelName, op);


			ArrayList<RequestResponse.Container> inputs = input.getInputContainers();
			for (RequestResponse.Container container : inputs) {
				containerCount++;
				r.setContainer(container.getName(), container.getContents(),container.isInputonly());
			}

			// MRO settings and a commit type are exclusive: an MRO-enabled activity sends the MRO
			// system, transaction and sync flag in place of the commit point.
			if (caller.getActivityConfig().isMroEnabled()) {
				r.setMRO(op.getMrosys(), op.getMrotran(), op.isMrosync());
			} else {
				r.setCommitType(caller.getActivityConfig().getCommitPoint().getLiteral());
			}
			r.setUserId(op.getUserid());
			r.setChannelName(channelName);
			r.setContainerCount(containerCount);
			return r;
		}
		catch (Exception ex) {
			// Any failure while building the message, including one from the factory, is wrapped
			// under the generic exec error code.
			throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format(ex,ex.getLocalizedMessage()));
		}
	}
	
}
