// Stand-in for IBM Toolbox for Java's AS400 (jt400 is served, but no IBM i host can be had here): only what the project calls, signing on to the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.BitSet;

/**
 * A connection to one IBM i system as one user: the services connected, and the server job that
 * runs the commands and programs of the connection (connected on first use, as the toolbox does).
 */
public class AS400 implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int COMMAND = 2;
	public static final int DATABASE = 4;

	private String systemName;
	private String userId;
	private String password;
	private int ccsid;
	private final BitSet services = new BitSet();
	private transient Job serverJob;

	public AS400(String systemName, String userId, String password) {
		this.systemName = systemName;
		this.userId = userId == null ? null : userId.toUpperCase();
		this.password = password;
	}

	/** A new connection to the system of the one given, as its user. */
	public AS400(AS400 system) {
		this(system.systemName, system.userId, system.password);
		this.ccsid = system.ccsid;
	}

	public static void clearPasswordCache() {
		// no password is cached
	}

	/** Makes one of the toolbox's own implementation classes by name (its character converters ask for theirs). */
	static Object loadImpl(String implementation) {
		try {
			java.lang.reflect.Constructor<?> constructor = Class
					.forName(implementation.indexOf('.') < 0 ? "com.ibm.as400.access." + implementation : implementation)
					.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public String getSystemName() {
		return systemName;
	}

	public void setGuiAvailable(boolean guiAvailable) throws PropertyVetoException {
		// no sign-on dialog is shown: a missing or wrong password fails the sign-on
	}

	public void setSocketProperties(SocketProperties socketProperties) {
		// the in-memory system has no sockets
	}

	public void setCcsid(int ccsid) throws PropertyVetoException {
		this.ccsid = ccsid;
	}

	/** The CCSID set, else the system's. */
	public int getCcsid() {
		if (ccsid == 0) {
			IBMiServer system = IBMiServer.find(systemName);
			return system == null ? 37 : system.getCcsid();
		}
		return ccsid;
	}

	public int getBidiStringType() {
		return BidiStringType.DEFAULT;
	}

	/** Signs on to the system and connects the service: an unknown host, user or wrong password fails. */
	public synchronized void connectService(int service) throws AS400SecurityException, IOException {
		IBMiServer system = IBMiServer.find(systemName);
		if (system == null) {
			throw new UnknownHostException(systemName);
		}
		String expected = system.password(userId);
		if (expected == null) {
			throw new AS400SecurityException(AS400SecurityException.USERID_UNKNOWN);
		}
		if (!expected.equals(password)) {
			throw new AS400SecurityException(AS400SecurityException.PASSWORD_INCORRECT);
		}
		if (service == COMMAND && serverJob == null) {
			serverJob = new Job(this, "QZRCSRVS", "QUSER", system.nextJobNumber());
		}
		services.set(service);
	}

	public boolean isConnected() {
		return !services.isEmpty();
	}

	/** Connected, and the system still up. */
	public boolean isConnectionAlive() {
		return isConnected() && IBMiServer.find(systemName) != null;
	}

	public synchronized void disconnectAllServices() {
		services.clear();
		serverJob = null;
	}

	/** The jobs of the service connected: the command server's job. */
	public synchronized Job[] getJobs(int service) {
		return service == COMMAND && serverJob != null ? new Job[] { serverJob } : new Job[0];
	}

	/** The system, the command service connected first when it is not. */
	IBMiServer system() throws AS400SecurityException, IOException {
		connectService(COMMAND);
		return IBMiServer.find(systemName);
	}

	/** The job that runs the connection's commands and programs. */
	synchronized Job commandJob() throws AS400SecurityException, IOException {
		connectService(COMMAND);
		return serverJob;
	}

	/** The object of the library (the job's library list searched for *LIBL), name and type, or null. */
	Object object(String library, String name, String type) throws AS400SecurityException, IOException {
		IBMiServer system = system();
		if (library.equals("*LIBL") || library.equals("%LIBL%")) {
			for (String entry : commandJob().libraryList(system)) {
				Object object = system.object(entry, name, type);
				if (object != null) {
					return object;
				}
			}
			return null;
		}
		return system.object(library, name, type);
	}

	/** The object of an IFS path (/QSYS.LIB/LIBRARY.LIB/NAME.TYPE); a missing one fails. */
	Object object(String path) throws AS400SecurityException, IOException, ObjectDoesNotExistException {
		QSYSObjectPathName name = new QSYSObjectPathName(path);
		Object object = object(name.getLibraryName(), name.getObjectName(), name.getObjectType());
		if (object == null) {
			throw new ObjectDoesNotExistException(path, ObjectDoesNotExistException.OBJECT_DOES_NOT_EXIST);
		}
		return object;
	}

	@Override
	public String toString() {
		return "AS400 (system name: '" + systemName + "' user ID: '" + userId + "')";
	}

	/** Whether this JVM runs on an IBM i system (the toolbox's JDBC driver asks, on every connect it is offered): never here. */
	static boolean onAS400 = false;
}
