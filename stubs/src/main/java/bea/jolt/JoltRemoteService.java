// Stand-in for the Tuxedo Jolt client's remote service: only what the project calls.
package bea.jolt;

import java.util.Map;

import com.tibco.bw.runtime.host.TuxedoServer;

/** A service of the session's domain: its inputs are set, call() runs it, its outputs are read. */
public class JoltRemoteService {

	private final String name;
	private final JoltSession session;
	private final JoltMessage inputs;
	private final JoltMessage outputs;

	public JoltRemoteService(String name, JoltSession session) throws ServiceException {
		Map<String, Integer> parameters = session.server().parameters(name);
		if (parameters == null) {
			throw new ServiceException("Service " + name + " is not in the repository");
		}
		this.name = name;
		this.session = session;
		this.inputs = new JoltMessage(parameters);
		this.outputs = new JoltMessage(parameters);
	}

	public JoltMessage getInputs() {
		return inputs;
	}

	public JoltMessage getOutputs() {
		return outputs;
	}

	/** Runs the service on the inputs; a failing service gives an ApplicationException. */
	public void call(Object transaction) throws ServiceException, ApplicationException {
		outputs.clear();
		TuxedoServer server = session.server();
		// The transaction argument is ignored in this stub; the Jolt client makes the call within
		// the transaction it is given, or outside one when it is null.
		server.call(name, inputs, outputs);
	}

	public void setShortItem(String field, int index, short value) { inputs.setShortItem(field, index, value); }
	public void setIntItem(String field, int index, int value) { inputs.setIntItem(field, index, value); }
	public void setLongItem(String field, int index, long value) { inputs.setLongItem(field, index, value); }
	public void setByteItem(String field, int index, byte value) { inputs.setByteItem(field, index, value); }
	public void setFloatItem(String field, int index, float value) { inputs.setFloatItem(field, index, value); }
	public void setDoubleItem(String field, int index, double value) { inputs.setDoubleItem(field, index, value); }
	public void setStringItem(String field, int index, String value) { inputs.setStringItem(field, index, value); }
	public void setShort(String field, short value) { inputs.setShort(field, value); }
	public void setInt(String field, int value) { inputs.setInt(field, value); }
	public void setLong(String field, long value) { inputs.setLong(field, value); }
	public void setByte(String field, byte value) { inputs.setByte(field, value); }
	public void setFloat(String field, float value) { inputs.setFloat(field, value); }
	public void setDouble(String field, double value) { inputs.setDouble(field, value); }
	public void setString(String field, String value) { inputs.setString(field, value); }

	public int getOccurrenceCount(String field) { return outputs.getOccurrenceCount(field); }
	public short getShortItemDef(String field, int index, short def) { return outputs.getShortItemDef(field, index, def); }
	public int getIntItemDef(String field, int index, int def) { return outputs.getIntItemDef(field, index, def); }
	public long getLongItemDef(String field, int index, long def) { return outputs.getLongItemDef(field, index, def); }
	public byte getByteItemDef(String field, int index, byte def) { return outputs.getByteItemDef(field, index, def); }
	public float getFloatItemDef(String field, int index, float def) { return outputs.getFloatItemDef(field, index, def); }
	public double getDoubleItemDef(String field, int index, double def) { return outputs.getDoubleItemDef(field, index, def); }
	public String getStringItemDef(String field, int index, String def) { return outputs.getStringItemDef(field, index, def); }
}
