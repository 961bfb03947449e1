// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoResponse;
import com.sap.conn.jco.JCoUnitIdentifier;
import com.sap.conn.jco.ext.ServerDataProvider;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An RFC server: once started it registers its program ID at the system's gateway and serves the
 * calls the system sends there through the handler registered for the function's name.
 */
public class JCoServer {
	private final String name;
	private Properties props = new Properties();
	private volatile JCoServerState state = JCoServerState.STOPPED;
	/**
	 * The count is only stored and reported here, since this stub opens no gateway connections,
	 * whereas JCo keeps that many registered connections open to the gateway.
	 */
	private int connectionCount = 1;
	private DefaultServerHandlerFactory.RequestHandlerFactory callHandlerFactory;
	private JCoServerTIDHandler tidHandler;
	/**
	 * Kept but never called: this stub serves no bgRFC units, so getUnitIdentifier always gives
	 * null, while JCo runs this handler's check, commit, rollback and confirm for each unit it
	 * receives.
	 */
	private JCoServerUnitIDHandler unitIDHandler;
	/**
	 * Stored but unused here: dispatch serves the function it is handed, whereas JCo builds each
	 * incoming call's function from this repository's templates.
	 */
	private JCoRepository repository;
	private final List<JCoServerErrorListener> errorListeners = new CopyOnWriteArrayList<>();
	private final List<JCoServerExceptionListener> exceptionListeners = new CopyOnWriteArrayList<>();
	private final List<JCoServerStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();

	JCoServer(String name) {
		this.name = name;
	}

	void configure(Properties props) {
		this.props = props;
		String count = props.getProperty(ServerDataProvider.JCO_CONNECTION_COUNT);
		if (count != null) connectionCount = Integer.parseInt(count.trim());
	}

	public String getProgramID() {
		return props.getProperty(ServerDataProvider.JCO_PROGID);
	}

	public String getGatewayHost() {
		return props.getProperty(ServerDataProvider.JCO_GWHOST);
	}

	public String getGatewayService() {
		return props.getProperty(ServerDataProvider.JCO_GWSERV);
	}

	public int getConnectionCount() {
		return connectionCount;
	}

	public void setConnectionCount(int connectionCount) {
		this.connectionCount = connectionCount;
	}

	public JCoServerState getState() {
		return state;
	}

	public void setCallHandlerFactory(DefaultServerHandlerFactory.RequestHandlerFactory factory) {
		this.callHandlerFactory = factory;
	}

	public void setTIDHandler(JCoServerTIDHandler tidHandler) {
		this.tidHandler = tidHandler;
	}

	public JCoServerTIDHandler getTIDHandler() {
		return tidHandler;
	}

	public void setUnitIDHandler(JCoServerUnitIDHandler unitIDHandler) {
		this.unitIDHandler = unitIDHandler;
	}

	/** The repository the server takes its function templates from. */
	public void setRepository(JCoRepository repository) {
		this.repository = repository;
	}

	public void addServerErrorListener(JCoServerErrorListener listener) {
		errorListeners.add(listener);
	}

	public void addServerExceptionListener(JCoServerExceptionListener listener) {
		exceptionListeners.add(listener);
	}

	public void addServerStateChangedListener(JCoServerStateChangedListener listener) {
		stateListeners.add(listener);
	}

	private void changeState(JCoServerState newState) {
		JCoServerState old = state;
		state = newState;
		for (JCoServerStateChangedListener listener : stateListeners) listener.serverStateChangeOccurred(this, old, newState);
	}

	public synchronized void start() {
		if (state == JCoServerState.ALIVE || state == JCoServerState.STARTED || state == JCoServerState.DEAD) return;
		changeState(JCoServerState.STARTED);
		if (!AbapSystem.isGatewayHost(getGatewayHost())) {
			Thread retries = new Thread(this::retryStartup, name + "-startup");
			retries.setDaemon(true);
			retries.start();
			return;
		}
		AbapSystem.register(getProgramID(), this);
		changeState(JCoServerState.ALIVE);
	}

	/**
	 * A gateway that is not reached: the server is dead and tries again, each wait twice the last, up to its
	 * maximum startup delay, telling its exception listeners of each failed attempt, until it is stopped.
	 */
	private void retryStartup() {
		int max = Integer.parseInt(props.getProperty("jco.server.max_startup_delay", "3600").trim());
		for (int delay = Math.min(1, max);; delay = Math.min(delay * 2, max)) {
			synchronized (this) {
				if (state == JCoServerState.STOPPING || state == JCoServerState.STOPPED) return;
				if (state != JCoServerState.DEAD) changeState(JCoServerState.DEAD);
			}
			JCoException failure = new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "JCO_ERROR_COMMUNICATION", "Server " + name
					+ " cannot reach the gateway " + getGatewayHost() + ":" + getGatewayService()
					+ ". The next startup attempt will be done in " + delay + " seconds");
			for (JCoServerExceptionListener listener : exceptionListeners) listener.serverExceptionOccurred(this, null, null, failure);
			for (long end = System.currentTimeMillis() + delay * 1000L; System.currentTimeMillis() < end;) {
				if (state == JCoServerState.STOPPING || state == JCoServerState.STOPPED) return;
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public synchronized void stop() {
		if (state == JCoServerState.STOPPED) return;
		changeState(JCoServerState.STOPPING);
		AbapSystem.unregister(getProgramID(), this);
		changeState(JCoServerState.STOPPED);
	}

	/** Serves one call that the system sent: checks the TID, runs the handler, commits or rolls back. */
	public void dispatch(JCoFunction function, String tid, JCoRequest request, JCoResponse response) throws JCoException {
		Context ctx = new Context(function.getName(), tid);
		JCoServerRequestHandler handler = callHandlerFactory == null ? null : callHandlerFactory.getRequestHandler(function.getName());
		if (handler == null) {
			throw new JCoException(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND, "JCO_ERROR_FUNCTION_NOT_FOUND",
					"No handler for function " + function.getName() + " on program ID " + getProgramID());
		}
		if (tid != null && tidHandler != null && !tidHandler.checkTID(ctx, tid)) return;
		try {
			handler.handleRequest(ctx, request, response);
			if (tid != null && tidHandler != null) {
				tidHandler.commit(ctx, tid);
				tidHandler.confirmTID(ctx, tid);
			}
		} catch (JCoException | RuntimeException e) {
			if (tid != null && tidHandler != null) tidHandler.rollback(ctx, tid);
			for (JCoServerExceptionListener listener : exceptionListeners) listener.serverExceptionOccurred(this, ctx.connectionId, ctx, e);
			throw e;
		} catch (Error e) {
			for (JCoServerErrorListener listener : errorListeners) listener.serverErrorOccurred(this, ctx.connectionId, ctx, e);
			throw e;
		}
	}

	private final class Context implements JCoServerContext {
		private final String functionName;
		private final String tid;
		private final String connectionId = String.valueOf(System.nanoTime());

		Context(String functionName, String tid) {
			this.functionName = functionName;
			this.tid = tid;
		}

		public String getFunctionName() {
			return functionName;
		}

		public JCoServer getServer() {
			return JCoServer.this;
		}

		public JCoServerCallType getCallType() {
			return tid == null ? JCoServerCallType.SYNCHRONOUS : JCoServerCallType.BACKGROUND_TASK;
		}

		public JCoAttributes getConnectionAttributes() {
			return AbapSystem.partnerAttributes(name);
		}

		public String getTID() {
			return tid;
		}

		public JCoUnitIdentifier getUnitIdentifier() {
			return null;
		}

		public boolean isInTransaction() {
			return tid != null;
		}
	}
}
