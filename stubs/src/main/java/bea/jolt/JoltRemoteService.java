// Stand-in for the Tuxedo Jolt client's remote service: only what the project calls.
package bea.jolt;

import com.tibco.bw.runtime.host.TuxedoServer;

/** A service of the session's domain: its inputs are set, call() runs it, its outputs are read. */
public class JoltRemoteService extends JoltMessage {

	private final String name;
	private final JoltSession session;
	private final JoltMessage outputs;

	public JoltRemoteService(String name, JoltSession session) throws ServiceException {
		super(definition(name, session));
		this.name = name;
		this.session = session;
		this.outputs = new JoltMessage(session.server().parameters(name));
	}

	private static java.util.Map<String, Integer> definition(String name, JoltSession session) {
		java.util.Map<String, Integer> parameters = session.server().parameters(name);
		if (parameters == null) {
			throw new ServiceException("Service " + name + " is not in the repository");
		}
		return parameters;
	}

	public JoltMessage getInputs() {
		return this;
	}

	public JoltMessage getOutputs() {
		return outputs;
	}

	/** Runs the service on the inputs; a failing service gives an ApplicationException. */
	public void call(Object transaction) throws ServiceException, ApplicationException {
		outputs.clear();
		TuxedoServer server = session.server();
		server.call(name, this, outputs);
	}

	@Override
	public int getOccurrenceCount(String field) { return outputs.getOccurrenceCount(field); }
	@Override
	public short getShortItemDef(String field, int index, short def) { return outputs.getShortItemDef(field, index, def); }
	@Override
	public int getIntItemDef(String field, int index, int def) { return outputs.getIntItemDef(field, index, def); }
	@Override
	public long getLongItemDef(String field, int index, long def) { return outputs.getLongItemDef(field, index, def); }
	@Override
	public byte getByteItemDef(String field, int index, byte def) { return outputs.getByteItemDef(field, index, def); }
	@Override
	public float getFloatItemDef(String field, int index, float def) { return outputs.getFloatItemDef(field, index, def); }
	@Override
	public double getDoubleItemDef(String field, int index, double def) { return outputs.getDoubleItemDef(field, index, def); }
	@Override
	public String getStringItemDef(String field, int index, String def) { return outputs.getStringItemDef(field, index, def); }
}
