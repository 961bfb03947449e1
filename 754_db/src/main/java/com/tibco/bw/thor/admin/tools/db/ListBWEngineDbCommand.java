/*
 * Prints the BW engine database details and per-application checkpoint counts for one AppSpace,
 * and optionally one AppNode, as a shell command. Domain, AppSpace and AppNode names come from the
 * command options, or from the session when an option is absent. The AppSpace configuration is
 * loaded into one Properties object, and the AppNode configuration is loaded over it. The engine's
 * database settings are then renamed into the keys BwDbUtil reads. BwDbUtil supplies the
 * connection details and the manual and automatic checkpoint lists that are printed.
 */
package com.tibco.bw.thor.admin.tools.db;

import com.tibco.bw.thor.admin.cli.commands.AbstractAdminCommand;
import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.pvm.im.db.tools.BwDbUtil;
import com.tibco.pvm.im.db.tools.CheckpointType;
import com.tibco.pvm.im.db.tools.util.DbConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.fusesource.jansi.Ansi;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "bwenginedb", description = "Display details of BW Engine database.")
public class ListBWEngineDbCommand extends AbstractAdminCommand {

	public ListBWEngineDbCommand() {
		// Logging goes to the shared framework logger name rather than one derived from this
		// class.
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {

			String domainName = null;
			String appSpaceName = null;
			String appNodeName = null;

			// Each explicit option takes precedence over the value stored in the session under the
			// matching key.
			if (this.domainName != null) {
				domainName = this.domainName;
			} else {
				domainName = (String) session.get("DOMAIN");
			}

			if (this.appSpaceName != null) {
				appSpaceName = this.appSpaceName;
			} else {
				appSpaceName = (String) session.get("APPSPACE");
			}

			if (this.appNodeName != null) {
				appNodeName = this.appNodeName;
			} else {
				appNodeName = (String) session.get("APPNODE");
			}

			// Domain and AppSpace are required, but the AppNode may stay null, in which case only
			// the AppSpace configuration is used.
			if (domainName == null) {
				return new Result(1, "Domain is not set");
			}
			if (appSpaceName == null) {
				return new Result(1, "AppSpace is not");
			}

			// get Engine Config
			Properties engineConfig = new Properties();
			Properties dataStoreProperties = DataStoreUtil.getDataStoreProperties(session);
			// The clone lets the CLI member name be added for the AppSpace lookup while
			// dataStoreProperties stays unchanged for the AppNode lookup below.
			Properties cliHZProps = (Properties) dataStoreProperties.clone();
			cliHZProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
			AppSpace appSpace = AppSpaceProvider.getInstance(cliHZProps).getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withConfigInfo(true).build());
			if (appSpace == null) {
				return new Result(1, "AppSpace [" + appSpaceName + "] not found!");
			} else {
				// An AppSpace with no stored configuration leaves engineConfig empty, which later
				// ends in the memory-mode result.
				if (appSpace.getConfiguration() != null) {
					try (InputStream in = new ByteArrayInputStream(appSpace.getConfiguration())) {
						engineConfig.load(in);
					} catch (IOException ioe) {
						return new Result(1, DbMessageBundle.BW6_ADMIN_TOOLS_CONFIG_FILE_ERROR
								.format("AppSpace", appSpaceName, ioe));
					}
				}
			}

			// Loading the AppNode configuration after the AppSpace one means any key present in
			// both takes the AppNode value, because Properties.load replaces existing entries.
			if (appNodeName != null) {
				ApplicationNode appNode = AppNodeProvider.getInstance(dataStoreProperties).getAppNode(AppNodeQuery.AppNodeQueryBuilder.newQuery()
						.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).withConfigInfo(true).build());
				if (appNode == null) {
					return new Result(1, "AppMode [" + appNodeName + "] not found!");
				} else if (appNode.getConfig() != null) {
					try (InputStream in = new ByteArrayInputStream(appNode.getConfig())) {
						engineConfig.load(in);
					} catch (IOException ioe) {
						return new Result(1, DbMessageBundle.BW6_ADMIN_TOOLS_CONFIG_FILE_ERROR
								.format("AppNode", appNodeName, ioe));
					}
				}
			}

			String persistMode = engineConfig.getProperty("bw.engine.persistenceMode");
			// An absent persistence mode is treated like "memory", so the database is queried only
			// when a mode other than "memory" is configured.
			if (persistMode == null || "memory".equals(persistMode)) {
				return new Result(1, "BW Engine is configured for Memory mode.");
			}
			Properties dbProperties = new Properties();
			String property = null;

			// Each engine setting is copied only when present, so a missing setting leaves its
			// db.connection key unset rather than mapping it to null.
			property = engineConfig.getProperty("bw.engine.db.jdbcDriver");
			if (property != null) {
				dbProperties.put("db.connection.driverClass", property);
			}

			property = engineConfig.getProperty("bw.engine.db.url");
			if (property != null) {
				dbProperties.put("db.connection.url", property);
			}

			property = engineConfig.getProperty("bw.engine.db.userName");
			if (property != null) {
				dbProperties.put("db.connection.username", property);
			}

			property = engineConfig.getProperty("bw.engine.db.password");
			if (property != null) {
				dbProperties.put("db.connection.password", property);
			}

			if (persistMode != null) {
				dbProperties.put("db.persist.mode", persistMode);
			}

			BwDbUtil dbUtil = new BwDbUtil(dbProperties);

			DbConfig dbConfig = dbUtil.dumpDbInfo();

			System.out.println(Ansi.ansi().bold().format("Database Info:").reset().toString());
			System.out.println(Ansi.ansi().bold().a("\tDB Type: ").reset().a(dbConfig.getDbType().name()));
			System.out.println(Ansi.ansi().bold().a("\tDB Driver: ").reset().a(dbConfig.getDriverClass()));
			System.out.println(Ansi.ansi().bold().a("\tDB URL: ").reset().a(dbConfig.getURL()));
			System.out.println(Ansi.ansi().bold().a("\tDB User: ").reset().a(dbConfig.getUsername()));
			System.out.println();

			// max len to format string
			int maxLen = -1;
			// Maps each application name to its checkpoint count summed over both checkpoint
			// types; maxLen tracks the longest distinct name for column width.
			Map<String, Integer> cpInfoMap = new HashMap<String, Integer>();

			// Every occurrence of a name in the returned list counts as one checkpoint. For
			// example, MANUAL [A, A] and AUTO [A, B] give A=3 and B=1.
			List<String> checkpointAppNames = dbUtil.activeCheckpointsAppNames(CheckpointType.MANUAL);
			if ((checkpointAppNames != null) && !checkpointAppNames.isEmpty()) {
				for (String appName : checkpointAppNames) {
					if (cpInfoMap.containsKey(appName)) {
						cpInfoMap.put(appName, cpInfoMap.get(appName) + 1);
					} else {
						cpInfoMap.put(appName, 1);

						// Only a name's first occurrence can widen the column, since repeats have
						// the same length.
						if (appName.length() > maxLen) {
							maxLen = appName.length();
						}
					}
				}
			}

			checkpointAppNames = dbUtil.activeCheckpointsAppNames(CheckpointType.AUTO);
			if ((checkpointAppNames != null) && !checkpointAppNames.isEmpty()) {
				for (String appName : checkpointAppNames) {
					if (cpInfoMap.containsKey(appName)) {
						cpInfoMap.put(appName, cpInfoMap.get(appName) + 1);
					} else {
						cpInfoMap.put(appName, 1);

						if (appName.length() > maxLen) {
							maxLen = appName.length();
						}
					}
				}
			}
			// Having no checkpoints is reported as success with code 0, not as an error.
			if (cpInfoMap.isEmpty()) {
				return new Result(0, "No checkpoints found for any application.");
			}
			// Adds five spaces of padding to the name column; a longest name of 8 characters gives
			// a "%-13s" field.
			maxLen += 5;
			System.out.println(Ansi.ansi().bold().format("Application Checkpoints in Database:").reset().toString());
			System.out.println(Ansi.ansi().bold()
					.format("\t%-"+maxLen+"s\t%-15s", "Application Name", "Number of CheckPoints").reset().toString());
			// Rows follow HashMap iteration order, which is not sorted by name or count.
			for (String appName : cpInfoMap.keySet()) {
				final Integer cpCount = cpInfoMap.get(appName);
				System.out.println(String.format("\t%-"+maxLen+"s\t%-15s",
						appName, String.valueOf(cpCount)));
			}
		} catch (Exception e) {
			// Any exception from the lookups, the database access or printing becomes a code 1
			// result carrying the formatted error.
			return new Result(1, DbMessageBundle.BW6_ADMIN_TOOLS_DB_COMMAND_ERROR.format(e));
		}

		// On success the output has already been printed, so the result message is empty.
		return new Result(0, "");
	}

	/**
	 * When omitted, the domain is taken from the session's DOMAIN entry.
	 */
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domainName;

	/**
	 * When omitted, the AppSpace is taken from the session's APPSPACE entry.
	 */
	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appSpaceName;

	/**
	 * When omitted and the session has no APPNODE entry, only the AppSpace configuration is read.
	 */
	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appNodeName;
}
