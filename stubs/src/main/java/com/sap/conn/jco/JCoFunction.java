// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** One call of a function module: its parameter lists with values, executed on a destination. */
public class JCoFunction {
	private final JCoFunctionTemplate template;
	final RecordImpl imports, exports, changing, tables;

	JCoFunction(JCoFunctionTemplate template) {
		this.template = template;
		imports = list(template.imports);
		exports = list(template.exports);
		changing = list(template.changing);
		tables = list(template.tables);
	}

	private static RecordImpl list(JCoListMetaData meta) {
		return meta == null ? null : new RecordImpl(meta, false);
	}

	public String getName() {
		return template.getName();
	}

	public JCoFunctionTemplate getFunctionTemplate() {
		return template;
	}

	public JCoParameterList getImportParameterList() {
		return imports;
	}

	public JCoParameterList getExportParameterList() {
		return exports;
	}

	public JCoParameterList getChangingParameterList() {
		return changing;
	}

	public JCoParameterList getTableParameterList() {
		return tables;
	}

	/** A synchronous call (sRFC). */
	public void execute(JCoDestination destination) throws JCoException {
		AbapSystem.execute(this, destination.properties(), null);
	}

	/** A transactional call (tRFC): a TID runs once, however often it is sent. */
	public void execute(JCoDestination destination, String tid) throws JCoException {
		AbapSystem.execute(this, destination.properties(), tid);
	}

	/** A queued call (qRFC): transactional, in the named inbound queue. */
	public void execute(JCoDestination destination, String tid, String queueName) throws JCoException {
		if (queueName.isEmpty()) {
			throw new JCoException(JCoException.JCO_ERROR_ILLEGAL_TID, "JCO_ERROR_ILLEGAL_QUEUE", "Queue name is empty");
		}
		AbapSystem.execute(this, destination.properties(), tid);
	}

	/** The parameters a server receives and those it answers, seen as one request and one response. */
	JCoResponse request() {
		return new ParameterView(getName(), imports, changing, tables);
	}

	JCoResponse response() {
		return new ParameterView(getName(), exports, changing, tables);
	}
}
