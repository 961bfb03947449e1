// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The metadata of a parameter list (import, export, changing or tables) of a function. */
public class JCoListMetaData extends JCoMetaData {
	/** The list of each field in a function's whole interface (IMPORT, EXPORT, CHANGING or TABLES); none in a plain list. */
	private final java.util.List<String> lists = new java.util.ArrayList<>();

	public JCoListMetaData(String name) {
		super(name);
	}

	/** A function's whole interface: the fields of its four parameter lists, each marked with its list. */
	static JCoListMetaData of(JCoFunctionTemplate template) {
		JCoListMetaData all = new JCoListMetaData(template.getName());
		JCoListMetaData[] parts = { template.imports, template.exports, template.changing, template.tables };
		for (JCoListMetaData part : parts) {
			for (int i = 0; part != null && i < part.getFieldCount(); i++) {
				all.names.add(part.names.get(i));
				all.types.add(part.types.get(i));
				all.lengths.add(part.lengths.get(i));
				all.records.add(part.records.get(i));
				all.lists.add(part == template.imports ? "IMPORT" : part == template.exports ? "EXPORT"
						: part == template.changing ? "CHANGING" : "TABLES");
			}
		}
		return all;
	}

	private boolean in(int index, String list) {
		return index < lists.size() ? lists.get(index).equals(list) : getName().equals(list);
	}

	public boolean isImport(int index) {
		return in(index, "IMPORT");
	}

	public boolean isExport(int index) {
		return in(index, "EXPORT");
	}

	public boolean isChanging(int index) {
		return in(index, "CHANGING");
	}

	/** The in-memory system's function interfaces declare no exceptions. */
	public boolean isException(int index) {
		return false;
	}

	/** Every parameter of the in-memory system's functions is required. */
	public boolean isOptional(int index) {
		return false;
	}
}
