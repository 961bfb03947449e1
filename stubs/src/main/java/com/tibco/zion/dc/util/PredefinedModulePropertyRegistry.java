// Stand-in for the designer's register of predefined module properties: the properties that the
// runtime sets on every module (ApplicationPropertiesImpl's common and module properties), each a string.
package com.tibco.zion.dc.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class PredefinedModulePropertyRegistry {

	public static final PredefinedModulePropertyRegistry INSTANCE = new PredefinedModulePropertyRegistry();

	/** A predefined property's declaration: its XML type. */
	public static class PredefinedModulePropertyExtension {

		private final QName type;

		PredefinedModulePropertyExtension(QName type) {
			this.type = type;
		}

		public QName getType() {
			return type;
		}
	}

	private static final QName STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

	/** Name to default value, in the runtime's order. */
	private final Map<String, String> defaults = new LinkedHashMap<String, String>();

	private PredefinedModulePropertyRegistry() {
		for (String name : new String[] { "BW.DOMAIN.NAME", "BW.APPSPACE.NAME", "BW.APPNODE.NAME",
				"BW.DEPLOYMENTUNIT.NAME", "BW.DEPLOYMENTUNIT.VERSION", "BW.DEPLOYMENTUNIT.TYPE",
				"BW.APPLICATION.NAME", "BW.HOST.NAME", "BW.MODULE.NAME", "BW.MODULE.VERSION" }) {
			defaults.put(name, "Unknown");
		}
		defaults.put("BW.APPLICATION.VERSION", "0");
		defaults.put("BW.ENGINE.NAME", "Main");
	}

	public Set<String> getAllPredefinedModuleProperty() {
		return defaults.keySet();
	}

	public PredefinedModulePropertyExtension getPredefinedModulePropertyExtension(String name) {
		return defaults.containsKey(name) ? new PredefinedModulePropertyExtension(STRING) : null;
	}

	public String getDefaultValue(String name) {
		return defaults.get(name);
	}
}
