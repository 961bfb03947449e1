// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ExceptionListener;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TemporaryQueue;

import org.apache.activemq.ActiveMQConnectionFactory;

public class TibjmsConnectionFactory implements ConnectionFactory {

	private String serverUrl;

	protected final ActiveMQConnectionFactory broker;

	/** serverUrl: tcp://host:port (or ssl://host:port) of the broker. */
	public TibjmsConnectionFactory(String serverUrl) {
		this.serverUrl = serverUrl;
		broker = serverUrl == null ? new ActiveMQConnectionFactory() : new ActiveMQConnectionFactory(serverUrl);
		// A reply goes to a temporary queue of another connection: without the broker's advisories
		// it is taken to exist, as with EMS, instead of being refused until the advisory arrives.
		broker.setWatchTopicAdvisories(false);
	}

	/** A factory whose server URL, user and password are set afterwards. */
	public TibjmsConnectionFactory() {
		this(null);
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		broker.setBrokerURL(serverUrl);
	}

	public void setUserName(String userName) {
		broker.setUserName(userName);
	}

	public void setUserPassword(String password) {
		broker.setPassword(password);
	}

	/** The password of the SSL private key: the broker's SSL settings come from the JVM's key store. */
	public void setSSLPassword(String password) {
	}

	public String getCurrentUrl() {
		return serverUrl;
	}

	/** Sessions of the connection answer queues as TibjmsQueue, as the EMS client does. */
	@SuppressWarnings("unchecked")
	protected static <T> T wrap(Object delegate, Class<T> type) {
		InvocationHandler handler = (proxy, method, args) -> invoke(delegate, method, args);
		return (T) Proxy.newProxyInstance(type.getClassLoader(), delegate.getClass().getInterfaces(), handler);
	}

	private static Object invoke(Object delegate, Method method, Object[] args) throws Throwable {
		for (int i = 0; args != null && i < args.length; i++) {
			if (args[i] instanceof TibjmsQueue) {
				args[i] = ((TibjmsQueue) args[i]).delegate;
			} else if (args[i] instanceof ExceptionListener) {
				args[i] = terminated((ExceptionListener) args[i]);
			}
		}
		Object result;
		try {
			result = method.invoke(delegate, args);
		} catch (InvocationTargetException e) {
			if ("close".equals(method.getName()) && e.getCause().getCause() instanceof IOException) {
				return null; // the server is gone: closing what it served has nothing left to do
			}
			throw e.getCause();
		}
		if (result instanceof Session) {
			return wrap(result, Session.class);
		}
		return result instanceof TemporaryQueue ? new TibjmsTemporaryQueue((Queue) result)
				: result instanceof Queue ? new TibjmsQueue((Queue) result) : result;
	}

	/** The EMS client reports a lost server as "Connection has been terminated", which its callers look for. */
	private static ExceptionListener terminated(ExceptionListener listener) {
		return e -> listener.onException(e.getCause() instanceof IOException
				? new JMSException("Connection has been terminated: " + e.getMessage()) : e);
	}

	public Connection createConnection() throws JMSException {
		return wrap(broker.createConnection(), Connection.class);
	}

	public Connection createConnection(String userName, String password) throws JMSException {
		return wrap(broker.createConnection(userName, password), Connection.class);
	}

	public JMSContext createContext() {
		return broker.createContext();
	}

	public JMSContext createContext(String userName, String password) {
		return broker.createContext(userName, password);
	}

	public JMSContext createContext(String userName, String password, int sessionMode) {
		return broker.createContext(userName, password, sessionMode);
	}

	public JMSContext createContext(int sessionMode) {
		return broker.createContext(sessionMode);
	}
}
