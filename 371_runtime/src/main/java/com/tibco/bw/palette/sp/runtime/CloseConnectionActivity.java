package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPCloseConnection;
import com.tibco.bw.palette.sp.runtime.primitive.GetFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.PutFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

/**
 * <code>
 * CloseConnectionActivity Can be used to close the connection with server.
 * 
 * Public Type<N> extends SFTPActivityCommon<N> : defines Public Type as a subclass of the SFTPActivityCommon Base Class
 * Public void init() throws ActivityLifecycleFault :	invoked when an activity is being initialized. 
 * Public N execute(N input, ProcessContext<N> context) throws ActivityFault: defines the behaviour for close connection operation
 * Protected SFTPActivity getActivityConfig() : getter for the ActivityConfig Object for the selected command type 
 * Protected SFTPConnectionResource getSFTPConnectionResource() : getter for the SharedResource Object for the SFTP command type
 * Protected String getActivityCommandCode() : to get the Activity Code
 * Protected N processSFTPCommand(N input, ProcessContext<N> context plugin): does nothing for this activity
 * 
 * </code>
 * 
 **/
public class CloseConnectionActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPCloseConnection activityConfig;

	@Property(name = "sftpConnection")
	public SFTPConnectionResource sharedResourceConfig;

	/**
	 * Adds nothing to the base initialization and is kept only as an override point.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
	}

	/**
	 * Closes the connection stored in the process context, if any
	 * 
	 * @param input
	 *            input data of the close request
	 * @param context
	 *            context of the execution
	 **/
	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault{
		SFTPTransport plugin = null;
		try {
			SFTPConnectionResource localSharedCopy = new SFTPConnectionResource(sharedResourceConfig);
			overrideSharedResourceConfig(input, localSharedCopy, context);
			String connectionKey = SFTPTransport.makeConnectionKey(localSharedCopy);
			// With a null context nothing is looked up or closed, and execute just returns null.
			if (context != null) {
				// The connection is detached from the process context before it is closed. Later
				// activities in this process therefore cannot pick it up again, even if closing
				// throws.
				plugin = (SFTPTransport) context.removeProcessResource(connectionKey);
			}
			
			// A missing stored connection is not an error. Running this activity twice in one
			// process leaves the second call with nothing to close.
			if( null != plugin )
			{
				plugin.closeConnection();
			}
				

		} catch (SFTPException fe) {
			throw createCommandExecutionException(getActivityCommandCode(), fe);
		} catch (Exception ie){
			// Every other exception, runtime ones included, is wrapped the same way. Callers only
			// ever see an ActivityFault tagged with "QUIT".
			throw createCommandExecutionException(getActivityCommandCode(), ie);
		}
		finally{
			plugin = null;
		}
		return null;
	}

	/**
	 * <code>getActivityConfig</code> returns the ActivityConfig Object from the selected command type as SFTPCloseConnection object
	 **/
	@Override
	protected SFTPActivity getActivityConfig() {
		return activityConfig;
	}

	/**
	 * <code>getSFTPConnectionResource</code> returns SharedResource Object for the SFTP command type as SFTPConnectionResource object
	 **/
		@Override
	protected SFTPConnectionResource getSFTPConnectionResource() {
		return sharedResourceConfig;
	}

	/**
	 * <code>getActivityCommandCode</code> returns Activity Code
	 **/
	@Override
	protected String getActivityCommandCode() {
		return "QUIT";
	}

	/**
	 * This is present to satisfy the base class contract. All closing work is done in execute
	 * above.
	 */
	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException, GetFilesException, PutFilesException {
		return null;
	}
}
