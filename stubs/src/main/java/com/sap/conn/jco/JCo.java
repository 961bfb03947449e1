// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Factory of the connector's free-standing objects. */
public class JCo {
	public static JCoCustomRepository createCustomRepository(String name) {
		return new JCoCustomRepository(name);
	}
}
