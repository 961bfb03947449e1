/*
 * Builds one IBM i connection for an AS400Factory. getConnectionCreator returns a new secure or
 * plain creator depending on the resource's SSL setting; create runs the subclass's innards, which
 * must set the connection field, and drops that connection if a step fails. addLibraryListEntries
 * uses the same field, so it must follow a successful create. The protected helpers set socket
 * options and connection properties and connect the requested services, each logging a rejection
 * before rethrowing.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.SocketProperties;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

abstract class AS400FactoryConnectionCreator {
	
	protected final AS400Factory factory;
	protected final ActivityLogger logger;
	protected final AS400Resource as400ConnectSource;
	protected final int[] initialServices;
	
	/**
	 * Set by innards and read by every other method; each creator serves one connection.
	 */
	protected com.ibm.as400.access.AS400 connection = null;
	
	public static AS400FactoryConnectionCreator getConnectionCreator(
			AS400Factory factory, ActivityLogger logger, 
			AS400Resource as400ConnectSource, int[] initialServices) {

		AS400FactoryConnectionCreator creator;
		if (as400ConnectSource.getUseSSL()) {
			creator = new AS400FactorySecureConnectionCreator(
					factory, logger, as400ConnectSource, initialServices);
		} else {
			creator = new AS400FactoryPlainConnectionCreator(
					factory, logger, as400ConnectSource, initialServices);
		}
		
		return creator;
		
	}
		
	protected AS400FactoryConnectionCreator(AS400Factory factory, 
			ActivityLogger logger, 
			AS400Resource as400ConnectSource, int[] initialServices) {

		this.factory = factory;
		this.logger = logger;
		this.as400ConnectSource = as400ConnectSource;
		this.initialServices = initialServices;
		
	}
	
	/**
	 * On any exception the partly built connection has all services disconnected and is cleared
	 * before the same exception is rethrown.
	 */
	public com.ibm.as400.access.AS400 create()
			throws AS400SecurityException, IOException, PropertyVetoException {

		try {
			innards();
			
		} catch (Exception e) {
			if (logger != null && logger.isTraceEnabled()) {
				logger.trace(factory.getFactoryName() + "-createconn: Disconnecting ["
						+ connection.toString() + "]");
			}
			connection.disconnectAllServices();
			connection = null;
			throw e;
			
		}

		return connection;

	}
	
	/**
	 * Runs QSYS/ADDLIBLE for each configured library. A command that returns false is not an
	 * error: its messages are traced and the next library is tried. A thrown exception stops the
	 * loop and is rethrown after logging.
	 */
	public void addLibraryListEntries() throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, InterruptedException, PropertyVetoException {
		
		try {
			CommandCall cmdCall = new CommandCall(connection);
			String[] libraryNames = parseLibraryList();

			for (String libraryName : libraryNames) {

				String cmd = "QSYS/ADDLIBLE LIB(" + libraryName + ")";
							
				boolean returnStatus = cmdCall.run(cmd);				
				if (!returnStatus && logger != null && logger.isTraceEnabled()) {

					for (AS400Message message : cmdCall.getMessageList()) {

						logger.trace(factory.getFactoryName() + "-addlible: "
								+ message.getID() + " " + message.getText());

					}

				}
				
			}

		} catch (AS400SecurityException 	| 
				 ErrorCompletingRequestException | 
				 IOException						|
				 InterruptedException			| 
				 PropertyVetoException e) {
			
			String rejectReason = e.getClass().getCanonicalName() +
					" occurred while adding library list entries: " + e.getMessage();
			
			// An interruption hands the connection to the factory's end-job queue and wakes that
			// queue's task; other failures are only logged, leaving disposal to the caller.
			if (e instanceof InterruptedException) {

				if (logger != null && logger.isDebugEnabled()) {
					logger.debug(factory.getFactoryName() + "-addlible: ENDJOB processing required for ["
							+ connection.toString() + "], " + rejectReason);
				}
				factory.endJobQueue.add(connection);
				synchronized (factory.endJobQueue) {
					factory.endJobQueue.notify();
				}
				
			} else {
	
				if (logger != null && logger.isDebugEnabled()) {
					logger.debug(factory.getFactoryName() + "-addlible: Rejecting ["
							+ connection.toString() + "], " + rejectReason);
				}
				
			}
			
			throw e;
			
		}

	}

	protected abstract void innards()
			throws AS400SecurityException, IOException, PropertyVetoException;

	protected void setSocketProperties() {

		SocketProperties sp = new SocketProperties();
		// Keep-alive lets the socket notice a dropped peer while a connection sits idle.
		sp.setKeepAlive(true);
		connection.setSocketProperties(sp);

	}

	/**
	 * Turns off GUI prompting so the library opens no dialogs, and takes the CCSID from the
	 * resource.
	 */
	protected void setConnectionProperties() throws PropertyVetoException {

		try {
			connection.setGuiAvailable(false);
			connection.setCcsid(as400ConnectSource.getCcsid());

		} catch (PropertyVetoException e) {
			String rejectReason = e.getClass().getCanonicalName() +
					" occurred while setting properties: " + e.getMessage();
			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(factory.getFactoryName() + "-createconn Rejecting ["
						+ connection.toString() + "], " + rejectReason);
			}
			throw e;

		}

	}

	/**
	 * Connects the services in array order; the first failure stops the loop, leaving later
	 * services unconnected.
	 */
	protected void connectServices() throws AS400SecurityException, IOException {

		try {
			for (int service : initialServices) {
				connection.connectService(service);
			}

		} catch (AS400SecurityException | IOException e) {
			String rejectReason = e.getClass().getCanonicalName() +
					" occurred while connecting services: " + e.getMessage();
			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(factory.getFactoryName() + "-createconn Rejecting ["
						+ connection.toString() + "], " + rejectReason);
			}
			throw e;

		}

	}

	/**
	 * Splits on spaces, commas and semicolons, e.g. "LIBA, LIBB;LIBC" gives LIBA, LIBB and LIBC; a
	 * null list yields an empty array, so no commands run.
	 */
	private String[] parseLibraryList() {

		Vector<String> libraryNames = new Vector<String>();

		String libraryList = as400ConnectSource.getLibraryList();
		if (libraryList != null) {

			StringTokenizer delimitedList = new StringTokenizer(libraryList, " ,;");
			while (delimitedList.hasMoreTokens()) {

				String libraryName = delimitedList.nextToken().trim();
				// A token of only tabs or other control characters trims to empty and is skipped.
				if (!libraryName.equals("")) {
					libraryNames.addElement(libraryName);
				}

			}

		}

		return libraryNames.toArray(new String[libraryNames.size()]);

	}	

}
