/*
 * Starts SAP connection shared resources through SAPConnectionResourceFactory against the
 * connector's in-memory AbapSystem. The BeforeAll step starts the shared-resource Activator on
 * proxy OSGi objects and registers a user and the Z_ORDER_TOTAL function, whose handler fills
 * orders. start builds a full configuration map, lets the given pairs replace its defaults, and
 * runs the factory's create and then start on a new context. Tests share the static orders list
 * and the system's registrations, so the list is cleared where a test counts calls.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/** The SAP connection resource, made by its factory, against the connector's in-memory system. */
public class SAPConnectionRuntimeTest {

	/**
	 * MATNR values seen by the function handler, one per table row per execution; static because
	 * the handler registered once in BeforeAll writes to it.
	 */
	static final List<String> orders = new ArrayList<>();

	@BeforeAll
	public static void system() throws Exception {
		// The proxy bundle answers only getSymbolicName and getVersion, with the name and version
		// that start puts in .bundle.name and .bundle.version; every other method returns null.
		Bundle module = (Bundle) Proxy.newProxyInstance(SAPConnectionRuntimeTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy's getBundles returns just that bundle, so the Activator starts with
		// one module; all other context calls return null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SAPConnectionRuntimeTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		AbapSystem.addUser("100", "BWUSER", "secret");
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		// QUANTITY is an integer and PRICE a BCD decimal, both declared with length 0.
		imports.add("QUANTITY", JCoMetaData.TYPE_INT, 0).add("PRICE", JCoMetaData.TYPE_BCD, 0);
		JCoListMetaData exports = new JCoListMetaData("EXPORT");
		exports.add("TOTAL", JCoMetaData.TYPE_BCD, 0);
		JCoListMetaData tables = new JCoListMetaData("TABLES");
		// ITEMS is a table parameter whose rows have structure ZITEM with a single 18-character
		// MATNR field.
		tables.add("ITEMS", JCoMetaData.TYPE_TABLE, new JCoMetaData("ZITEM").add("MATNR", JCoMetaData.TYPE_CHAR, 18));
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_TOTAL", imports, exports, null, tables), f -> {
			BigDecimal price = (BigDecimal) f.getImportParameterList().getValue("PRICE");
			int quantity = (Integer) f.getImportParameterList().getValue("QUANTITY");
			// TOTAL is PRICE times QUANTITY in BigDecimal, so 2.50 × 3 gives 7.50 with the price's
			// two decimals kept.
			f.getExportParameterList().setValue("TOTAL", price.multiply(BigDecimal.valueOf(quantity)));
			JCoTable items = f.getTableParameterList().getTable("ITEMS");
			// Every row of ITEMS is made current with setRow and its MATNR recorded, so an
			// execution with one row adds one entry.
			for (int i = 0; i < items.getNumRows(); i++) {
				items.setRow(i);
				orders.add(items.getString("MATNR"));
			}
		});
	}

	/**
	 * Shorthand for a resource whose server connection uses localhost as gateway host.
	 */
	public static BWSharedResourceContext start(String password) throws Exception {
		return start(password, "localhost");
	}

	/** The resource of these settings, and of the further attributes given as name and value pairs. */
	public static BWSharedResourceContext start(String password, String gatewayHost, String... attributes) throws Exception {
		// Defaults for a dedicated application server logon on client 100 as BWUSER plus an
		// enabled server connection; only the password and the gateway host vary unless pairs are
		// given.
		Map<String, Object> config = new HashMap<>();
		config.put(".name", "SAPConnection");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("clientConnName", "client");
		config.put("s_serverConnName", "server");
		config.put("connType", "Dedicated Application Server");
		config.put("appServer", "localhost");
		config.put("client", "100");
		config.put("systemNumber", "00");
		config.put("userName", "BWUSER");
		config.put("password", password);
		config.put("language", "English");
		config.put("maxConnections", 2);
		config.put("isConnectionless", false);
		// A single logon attempt with retry interval 1, so a wrong password stops the start on its
		// first try.
		config.put("maxAttempts", 1);
		config.put("retryInterval", 1);
		config.put("threadNum", 1);
		config.put("rfcTrace", "0");
		config.put("useSAPGUI", "0");
		// All SNC, message-server and server trace settings are put as empty strings, so every one
		// of these keys is in the map.
		for (String key : new String[] { "snc_mode", "snc_partnername", "snc_qop", "snc_lib", "snc_Bsso", "snc_SSOrecv", "snc_x509",
				"msgServer", "systemName", "groupName", "s_rfcTrace", "s_snc_mode", "s_snc_qop", "s_snc_myname", "s_snc_lib" }) {
			config.put(key, "");
		}
		config.put("s_enabled", true);
		config.put("s_connType", "Default");
		// The program ID carries the password, e.g. "BWPROGsecret", so resources started with
		// different passwords register different server programs.
		config.put("s_programID", "BWPROG" + password);
		config.put("s_gatewayHost", gatewayHost);
		config.put("s_gatewayService", "sapgw00");
		config.put("s_maxConnections", 1);
		config.put("s_maxRetryInterval", 1);
		// Extra attributes come as name, value pairs and replace the defaults above, since put
		// overwrites; an odd count makes attributes[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < attributes.length; i += 2) {
			config.put(attributes[i], attributes[i + 1]);
		}
		SAPConnectionResourceFactory factory = new SAPConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// create makes the resource that becomes the context's dependency handler, and only then
		// does start run; the caller reads the resource through getSharedResourceInstance.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		return context;
	}

	@Test
	void anRfcCallTakesTheImportAndTableParametersAndReturnsTheExport() throws Exception {
		SAPClientConnection connection = ((SAPConnectionResource) start("secret").getSharedResourceInstance()).getClientConnection();
		JCoFunction function = connection.getFunction("Z_ORDER_TOTAL");
		// Values are set as strings, "3" and "2.50", and arrive converted to the Integer and
		// BigDecimal that the handler casts to.
		function.getImportParameterList().setValue("QUANTITY", "3");
		function.getImportParameterList().setValue("PRICE", "2.50");
		JCoTable items = function.getTableParameterList().getTable("ITEMS");
		// appendRow adds a row and makes it current, so the following setValue writes MATNR into
		// it.
		items.appendRow();
		items.setValue("MATNR", "PEN-7");
		connection.executeFunction(function, null, null);
		// Read back as a string, the total keeps the two decimals of the price.
		assertEquals("7.50", function.getExportParameterList().getString("TOTAL"));
		assertTrue(orders.contains("PEN-7"));

		// a transactional call runs once for its TID, however often it is sent
		String tid = connection.createTID();
		// Cleared after the first call recorded PEN-7, so the list then counts only the
		// transactional runs.
		orders.clear();
		connection.executeFunction(function, tid, null);
		connection.executeFunction(function, tid, null);
		connection.confirmTransID(tid);
		// Two sends with the same TID leave a single PEN-7, and confirmTransID comes after both
		// sends.
		assertEquals(List.of("PEN-7"), orders);

		JCoException unknown = assertThrows(JCoException.class, () -> connection.getFunction("Z_NO_SUCH_FUNCTION"));
		// An unknown name fails in getFunction itself, with the JCo group for a function that is
		// not found.
		assertEquals(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND, unknown.getGroup());
	}

	@Test
	void stoppingOneResourceLeavesTheServerOfAnotherRegistered() throws Exception {
		// Both resources share password and gateway but differ in program ID and server connection
		// name, so each registers a server of its own.
		SAPConnectionResource kept = (SAPConnectionResource) start("secret", "localhost", "s_programID", "KEPT", "s_serverConnName", "kept")
				.getSharedResourceInstance();
		// The second resource is started and stopped at once by a separate factory instance.
		new SAPConnectionResourceFactory().stop(start("secret", "localhost", "s_programID", "STOPPED", "s_serverConnName", "stopped"));
		// The first resource still reports its server with program ID KEPT on gateway host
		// localhost and service sapgw00.
		assertTrue(kept.isServerRegistered("KEPT", "localhost", "sapgw00"));
	}

	@Test
	void aWrongPasswordStopsTheConnectionOnceItsAttemptsAreUsed() {
		// With the password wrong and maxAttempts 1, start fails; the plug-in exception wraps the
		// connection exception as its cause.
		SAPConnectionPluginSRException fault = assertThrows(SAPConnectionPluginSRException.class, () -> start("wrong"));
		assertInstanceOf(SAPConnectionSRException.class, fault.getCause());
		assertTrue(fault.getCause().getMessage().contains("persistent connection errors"), fault.getCause().getMessage());
		// the fault shows the catalogue's text with the resource's name
		assertTrue(fault.getMessage().endsWith(": Cannot start shared resource SAPConnection"), fault.getMessage());
	}
}
