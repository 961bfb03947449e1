/*
 * Test helper that loads the palette plug-ins and builds the inputs a migrator takes. load reads
 * each listed plugin.xml into DesignerWorkspace. report parses configuration XML into an
 * ActivityReport, which the first configProps turns into ConfigProps through the BW5 provider
 * factory. The map-based configProps answers lookups straight from a map of ids to values.
 * processContext gives a context with a logger and an empty BPEL process.
 */
package com.tibco.bw.tools.migrator.v6.palette;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.BPELFactory;
import org.xml.sax.InputSource;

/**
 * The palettes' migration plug-ins, all loaded as the program holds them (the migrator registries are
 * read once), and an older activity's saved configuration as the process builder hands it to a migrator.
 */
public final class PaletteMigrators {

	/**
	 * Each entry is a folder whose plugin.xml is loaded, for example
	 * com/tibco/bw/migration/plugin.xml.
	 */
	private static final String[] PLUGINS = { "com/tibco/bw/migration", "com/tibco/bw/tools/migrator/v6/palette/bc", "com/tibco/bw/tools/migrator/v6/palette/ejb",
			"com/tibco/bw/tools/migrator/v6/palette/ftp", "com/tibco/bw/tools/migrator/v6/palette/cics",
			"com/tibco/bw/tools/migrator/v6/palette/mongodb", "com/tibco/bw/tools/migrator/v6/palette/netsuite",
			"com/tibco/bw/tools/migrator/v6/palette/fileplugin", "com/tibco/bw/tools/migrator/v6/palette/oebs", "com/tibco/bw/tools/migrator/v6/palette/salesforce",
			"com/tibco/bw/tools/migrator/v6/palette/smartmapper", "com/tibco/bw/tools/migrator/v6/palette/rv", "com/tibco/bw/tools/migrator/v6/palette/sp", "com/tibco/bw/tools/migrator/v6/palette/tcp", "com/tibco/bw/tools/migrator/v6/palette/twitter", "com/tibco/bw/tools/migrator/v6/palette/tux", "com/tibco/bw/tools/migrator/v6/palette/drarirex", "com/tibco/bw/tools/migrator/v6/palette/adbplugin", "com/tibco/bw/tools/migrator/v6/palette/sap", "com/tibco/bw/tools/migrator/v6/palette/siebel",
			"com/tibco/bw/tools/migrator/v6/palette/wsdl", "com/tibco/bw/tools/migrator/v6/palette/xmltools",
			"com/tibco/bw/tools/migrator/v6/palette/bpel", "com/tibco/bw/tools/migrator/v6/palette/general/activities", "com/tibco/bw/tools/migrator/v6/palette/http",
			"com/tibco/bw/tools/migrator/v6/palette/jdbc", "com/tibco/bw/tools/migrator/v6/palette/jms", "com/tibco/bw/tools/migrator/v6/palette/mail/activities",
			"com/tibco/bw/tools/migrator/v6/palette/parse/activities", "com/tibco/bw/tools/migrator/v6/palette/xml/activities",
			"com/tibco/bw/tools/migrator/v6/palette/file", "com/tibco/bw/tools/migrator/v6/palette/general", "com/tibco/bw/tools/migrator/v6/palette/java", "com/tibco/bw/tools/migrator/v6/palette/bwmq",
			"com/tibco/bw/tools/migrator/v6/palette/service", "com/tibco/bw/tools/migrator/v6/palette/soap" };

	private PaletteMigrators() {
	}

	/**
	 * Loads each plug-in in list order; tests call this before any migration so the registries see
	 * every migrator.
	 */
	public static void load() {
		for (String plugin : PLUGINS) {
			DesignerWorkspace.loadPlugin(plugin + "/plugin.xml");
		}
	}

	/** The report of an activity of that type and name whose configuration is that XML. */
	public static ActivityReport report(String type, String name, String config) throws Exception {
		// The document's first child, the configuration's root element, becomes the activity's
		// data model.
		XiNode doc = new DefaultXiParser().parse(new InputSource(new StringReader(config)));
		// The activity's process report is built on the engine's repository agent.
		return new ActivityReport(new ProcessReport(Engine.getRepoAgent()), name, type, new DataModel(doc.getChildren().next()));
	}

	public static ConfigProps configProps(ActivityReport report) {
		// The provider is chosen from a descriptor built on the report.
		return new ConfigPropsImpl(new BW5ConfigPropsProviderFactory().getProviderFor(new ActivityDescriptorImpl(report)));
	}

	/** An older configuration of those values by id (a list of configurations where the value is one), for the palettes whose configuration providers the project lacks. */
	public static ConfigProps configProps(Map<Byte, Object> values) {
		return new ConfigProps() {
			public String getPropertyValueAsString(byte id) {
				// An absent id gives null; a value that is not a String throws ClassCastException.
				return (String) values.get(id);
			}

			public boolean getPropertyValueAsBoolean(byte id) {
				// Only Boolean.TRUE gives true; an absent id, null or the string "true" gives
				// false.
				return Boolean.TRUE.equals(values.get(id));
			}

			public ConfigProps getPropertyValueAsConfigProps(byte id) {
				// A single nested configuration is never supported and always comes back null.
				return null;
			}

			@SuppressWarnings("unchecked")
			public List<ConfigProps> getPropertyValueAsConfigPropsList(byte id) {
				// The stored list itself is returned, unchecked; a value of another type fails
				// only when used.
				return (List<ConfigProps>) values.get(id);
			}

			public List<Param> getPropertyValueAsParamList(byte id) {
				// Parameter lists are never supported and always come back null.
				return null;
			}

			public Iterator<Byte> iterator() {
				// Ids are iterated in the map's own key order.
				return values.keySet().iterator();
			}
		};
	}

	/** The context of a process being migrated, with its new process. */
	public static Bw6MigrationContext processContext() {
		// A context with no arguments, so only what is set here is filled.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setLogger(new Logger());
		// A fresh empty BPEL process serves as the new process that migrators add to.
		context.setBw6Process(BPELFactory.eINSTANCE.createProcess());
		return context;
	}
}
