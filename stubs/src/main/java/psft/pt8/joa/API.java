// Stand-in for the PeopleSoft Java Object Adapter's entry point: only what the project calls.
package psft.pt8.joa;

import com.tibco.bw.runtime.host.PeopleSoftServer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes sessions with the in-memory application servers of {@link PeopleSoftServer}: a session signs in at the
 * server of its address with a user that the server knows, and hands out that server's component interfaces
 * through the generated classes of the component interface (DrariRex.Generated.CompIntfc), as the project's
 * callers take them. An address without a server, or a wrong password, does not sign in.
 */
public class API {

	private static final String GENERATED = "DrariRex.Generated.CompIntfc."; //$NON-NLS-1$

	public static ISession createSession() {
		return new Session();
	}

	private static final class Message implements IPSMessage {
		private final String text;

		Message(String text) {
			this.text = text;
		}

		@Override
		public String getText() {
			return text;
		}
	}

	private static final class Session implements ISession, IPSMessageCollection {
		private PeopleSoftServer server;
		private final List<IPSMessage> messages = new ArrayList<>();

		@Override
		public boolean connect(long version, String address, String user, String password, byte[] extension) {
			return connectS(version, address, user, password, extension, null);
		}

		@Override
		public boolean connectS(long version, String address, String user, String password, byte[] extension,
				String domainPassword) {
			PeopleSoftServer found = PeopleSoftServer.find(address);
			// the texts that the client gives: a server that cannot be reached is DOWN (the Jolt
			// service exception), a wrong sign-in an invalid user ID
			String refusal = found == null ? "Application server " + address + " is DOWNbea.jolt.ServiceException" //$NON-NLS-1$ //$NON-NLS-2$
					: found.signIn(user, password, domainPassword);
			if (refusal != null) {
				messages.add(new Message(refusal));
				return false;
			}
			server = found;
			return true;
		}

		@Override
		public Object getComponent(String name) throws JOAException {
			if (server == null) {
				throw new JOAException("Not connected to an application server"); //$NON-NLS-1$
			}
			PeopleSoftServer.Component component = server.component(name);
			if (component == null) {
				String text = "Component interface " + name + " is not defined on the application server"; //$NON-NLS-1$ //$NON-NLS-2$
				messages.add(new Message(text));
				throw new JOAException(text);
			}
			String type = GENERATED + className(name);
			return wrap(type, new Instance(this, type, component));
		}

		@Override
		public Object getCompIntfc(String name) throws JOAException {
			return getComponent(name);
		}

		@Override
		public boolean disconnect() {
			boolean signedIn = server != null;
			server = null;
			return signedIn;
		}

		@Override
		public IPSMessageCollection getPSMessages() {
			return this;
		}

		@Override
		public long getCount() {
			return messages.size();
		}

		@Override
		public IPSMessage item(long index) {
			return messages.get((int) index);
		}

		@Override
		public IPSMessage first() {
			return messages.isEmpty() ? null : messages.get(0);
		}

		@Override
		public boolean deleteAll() {
			messages.clear();
			return true;
		}
	}

	/** A name such as CI_BARG_UNIT_TBL as its generated class names it: CiBargUnitTbl. */
	static String className(String name) {
		StringBuilder out = new StringBuilder();
		for (String word : name.split("_")) { //$NON-NLS-1$
			if (!word.isEmpty()) {
				out.append(word.substring(0, 1)).append(word.substring(1).toLowerCase());
			}
		}
		return out.toString();
	}

	/** The generated class of that name around the object, or the object itself when there is no such class. */
	static Object wrap(String type, IObject object) throws JOAException {
		try {
			Constructor<?> constructor = Class.forName(type).getConstructor(IObject.class);
			return constructor.newInstance(object);
		} catch (ClassNotFoundException e) {
			return object;
		} catch (ReflectiveOperationException e) {
			throw new JOAException(type + ": " + e); //$NON-NLS-1$
		}
	}

	/** A component interface as a session holds it: the row in its buffer, got, created or found. */
	private static final class Instance implements IObject {
		private final Session session;
		private final String type;
		private final PeopleSoftServer.Component component;
		private final Map<String, Object> buffer = new java.util.LinkedHashMap<>();
		private Map<String, Object> row;

		Instance(Session session, String type, PeopleSoftServer.Component component) {
			this.session = session;
			this.type = type;
			this.component = component;
		}

		Instance(Session session, String type, PeopleSoftServer.Component component, Map<String, Object> row) {
			this(session, type, component);
			this.row = row;
			buffer.putAll(row);
		}

		@Override
		public Object getProperty(String name) throws JOAException {
			if (buffer.containsKey(name)) {
				return buffer.get(name);
			}
			if (component.fields().contains(name)) {
				return ""; //$NON-NLS-1$
			}
			throw new JOAException("No property " + name + " in component interface " + component.name()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		@Override
		public void setProperty(String name, Object value) throws JOAException {
			buffer.put(name, value);
		}

		@Override
		public Object invokeMethod(String name, Object[] arguments) throws JOAException {
			switch (name) {
			case "GetPropertyByName": //$NON-NLS-1$
				return getProperty((String) arguments[0]);
			case "SetPropertyByName": //$NON-NLS-1$
				setProperty((String) arguments[0], arguments[1]);
				return 0L;
			case "Get": //$NON-NLS-1$
				row = component.get(buffer);
				if (row == null) {
					session.messages.add(new Message("No rows exist for the specified keys of " + component.name())); //$NON-NLS-1$
					return false;
				}
				buffer.putAll(row);
				return true;
			case "Create": //$NON-NLS-1$
				if (component.get(buffer) != null) {
					session.messages.add(new Message("A row with these keys already exists in " + component.name())); //$NON-NLS-1$
					return false;
				}
				row = null;
				return true;
			case "Save": //$NON-NLS-1$
				row = component.save(row, buffer);
				return true;
			case "Cancel": //$NON-NLS-1$
				buffer.clear();
				row = null;
				return true;
			case "Find": //$NON-NLS-1$
				List<Object> items = new ArrayList<>();
				for (Map<String, Object> found : component.find(buffer)) {
					items.add(wrap(type, new Instance(session, type, component, found)));
				}
				return wrap(type + "Collection", new Items(items)); //$NON-NLS-1$
			default:
				throw new JOAException("No method " + name + " in component interface " + component.name()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/** The rows that a find gave. */
	private static final class Items implements IObject {
		private final List<Object> items;

		Items(List<Object> items) {
			this.items = items;
		}

		@Override
		public Object getProperty(String name) throws JOAException {
			if ("Count".equals(name)) { //$NON-NLS-1$
				return (long) items.size();
			}
			throw new JOAException("No property " + name); //$NON-NLS-1$
		}

		@Override
		public void setProperty(String name, Object value) throws JOAException {
			throw new JOAException("No property " + name); //$NON-NLS-1$
		}

		@Override
		public Object invokeMethod(String name, Object[] arguments) throws JOAException {
			if ("Item".equals(name)) { //$NON-NLS-1$
				int index = ((Number) arguments[0]).intValue();
				if (index < 0 || index >= items.size()) {
					throw new JOAException("No item " + index); //$NON-NLS-1$
				}
				return items.get(index);
			}
			throw new JOAException("No method " + name); //$NON-NLS-1$
		}
	}
}
