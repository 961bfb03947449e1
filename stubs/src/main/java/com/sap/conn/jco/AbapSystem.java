// Stand-in for the SAP system that the connector talks to: users, function modules and the
// gateway where RFC servers register, all in memory. A test sets it up; the program reaches it
// only through the connector's own classes.
package com.sap.conn.jco;

import com.sap.conn.jco.server.JCoServer;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbapSystem {
	public static final String SYSTEM_ID = "MEM";
	public static final String RELEASE = "750";
	public static final String CODEPAGE = "4110";

	/** A function module: reads the import and table parameters, fills export and tables. */
	public interface FunctionModule {
		void call(JCoFunction function) throws AbapException;
	}

	private static final Map<String, String> users = new ConcurrentHashMap<>();
	private static final Map<String, JCoFunctionTemplate> templates = new ConcurrentHashMap<>();
	private static final Map<String, FunctionModule> modules = new ConcurrentHashMap<>();
	private static final Set<String> tids = ConcurrentHashMap.newKeySet();
	private static final Map<String, JCoServer> gateway = new ConcurrentHashMap<>();

	public static void addUser(String client, String user, String password) {
		users.put(client + "/" + user.toUpperCase(), password);
	}

	public static void addFunction(JCoFunctionTemplate template, FunctionModule module) {
		templates.put(template.getName(), template);
		modules.put(template.getName(), module);
	}

	/** The calls that the system ran under a TID, by their TID, as it keeps the TID of the IDocs they brought in. */
	public static final Map<String, JCoFunction> transactions = new ConcurrentHashMap<>();

	/** The IDocs the system received through its IDoc inbound function modules. */
	public static final List<JCoFunction> receivedIDocs = new CopyOnWriteArrayList<>();

	static {
		// Every system has the IDoc inbound modules: they take a control and a data record table.
		// Each record field has its length in the record's layout.
		JCoMetaData control = new JCoMetaData("EDI_DC40");
		String[] controlFields = { "TABNAM", "MANDT", "DOCNUM", "DOCREL", "STATUS", "DIRECT", "OUTMOD", "IDOCTYP", "CIMTYP",
				"MESTYP", "SNDPOR", "SNDPRT", "SNDPRN", "RCVPOR", "RCVPRT", "RCVPRN", "CREDAT", "CRETIM", "SERIAL" };
		int[] controlLengths = { 10, 3, 16, 4, 2, 1, 1, 30, 30, 30, 10, 2, 10, 10, 2, 10, 8, 6, 20 };
		for (int i = 0; i < controlFields.length; i++) {
			control.add(controlFields[i], JCoMetaData.TYPE_CHAR, controlLengths[i]);
		}
		JCoMetaData data = new JCoMetaData("EDI_DD40");
		String[] dataFields = { "SEGNAM", "MANDT", "DOCNUM", "SEGNUM", "PSGNUM", "HLEVEL", "SDATA" };
		int[] dataLengths = { 30, 3, 16, 6, 6, 2, 1000 };
		for (int i = 0; i < dataFields.length; i++) {
			data.add(dataFields[i], JCoMetaData.TYPE_CHAR, dataLengths[i]);
		}
		for (String name : new String[] { "IDOC_INBOUND_ASYNCHRONOUS", "IDOC_INBOUND_IN_QUEUE" }) {
			JCoListMetaData tables = new JCoListMetaData("TABLES");
			tables.add("IDOC_CONTROL_REC_40", JCoMetaData.TYPE_TABLE, control).add("IDOC_DATA_REC_40", JCoMetaData.TYPE_TABLE, data);
			addFunction(new JCoFunctionTemplate(name, null, null, null, tables), receivedIDocs::add);
		}
	}

	/** Signs in: a host, a known user of the client and its password. */
	static void logon(Properties logon) throws JCoException {
		if (logon.getProperty("jco.client.ashost") == null && logon.getProperty("jco.client.mshost") == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "JCO_ERROR_CONFIGURATION",
					"Neither an application server nor a message server is given");
		}
		String user = logon.getProperty("jco.client.user", "");
		String password = users.get(logon.getProperty("jco.client.client", "") + "/" + user.toUpperCase());
		if (password == null || !password.equals(logon.getProperty("jco.client.passwd"))) {
			throw new JCoException(JCoException.JCO_ERROR_LOGON_FAILURE, "RFC_ERROR_LOGON_FAILURE",
					"Name or password is incorrect (repeat logon)");
		}
	}

	/** The record type of that name, found among the fields of the functions' parameter lists. */
	static JCoMetaData record(String name) {
		for (JCoFunctionTemplate template : templates.values()) {
			for (JCoMetaData list : new JCoMetaData[] { template.imports, template.exports, template.changing, template.tables }) {
				JCoMetaData found = list == null ? null : record(list, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static JCoMetaData record(JCoMetaData metaData, String name) {
		for (int i = 0; i < metaData.getFieldCount(); i++) {
			JCoMetaData record = metaData.getRecordMetaData(i);
			JCoMetaData found = record == null ? null : name.equals(record.getName()) ? record : record(record, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static JCoFunctionTemplate template(String name) throws JCoException {
		JCoFunctionTemplate template = templates.get(name);
		if (template == null) {
			throw new JCoException(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND, "FU_NOT_FOUND",
					"Function module " + name + " not found");
		}
		return template;
	}

	/** Runs the function's module; with a TID only the first call of that TID runs. */
	static void execute(JCoFunction function, Properties logon, String tid) throws JCoException {
		logon(logon);
		FunctionModule module = modules.get(function.getName());
		if (module == null) template(function.getName());
		if (tid != null && !tids.add(tid)) return;
		if (tid != null) transactions.put(tid, function);
		module.call(function);
		// the answer's tables reach the caller on their first row
		JCoParameterList tables = function.getTableParameterList();
		for (int i = 0; tables != null && i < tables.getFieldCount(); i++) {
			tables.getTable(i).firstRow();
		}
	}

	static void confirm(String tid) {
		tids.remove(tid);
	}

	/** The system's gateway runs on this machine. */
	public static boolean isGatewayHost(String host) {
		return "localhost".equalsIgnoreCase(host) || "127.0.0.1".equals(host);
	}

	/** The gateway: a started server registers under its program ID. */
	public static void register(String programId, JCoServer server) {
		gateway.put(programId, server);
	}

	public static void unregister(String programId, JCoServer server) {
		gateway.remove(programId, server);
	}

	/** The system calls a registered server, as an outbound RFC: synchronous, or with a TID. */
	public static void callServer(String programId, JCoFunction function, String tid) throws JCoException {
		JCoServer server = gateway.get(programId);
		if (server == null) {
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "JCO_ERROR_COMMUNICATION",
					"Program ID " + programId + " is not registered");
		}
		server.dispatch(function, tid, function.request(), function.response());
	}

	/** The attributes a server sees of the system that calls it. */
	public static JCoAttributes partnerAttributes(String serverName) {
		Properties system = new Properties();
		system.setProperty("jco.client.ashost", "localhost");
		return new JCoAttributes(serverName, system);
	}

	/** A function of a template that the test made, to send to a server. */
	public static JCoFunction newFunction(String name) throws JCoException {
		return template(name).getFunction();
	}
}
