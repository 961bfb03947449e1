// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The interface of a function module: its name and its four parameter lists (any may be null). */
public class JCoFunctionTemplate {
	private final String name;
	final JCoListMetaData imports, exports, changing, tables;

	public JCoFunctionTemplate(String name, JCoListMetaData imports, JCoListMetaData exports, JCoListMetaData changing,
			JCoListMetaData tables) {
		this.name = name;
		this.imports = imports;
		this.exports = exports;
		this.changing = changing;
		this.tables = tables;
	}

	public String getName() {
		return name;
	}

	public JCoFunction getFunction() {
		return new JCoFunction(this);
	}
}
