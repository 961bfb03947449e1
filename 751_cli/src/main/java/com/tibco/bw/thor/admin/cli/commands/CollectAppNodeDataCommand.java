/*
 * Runs a shell command that collects diagnostic data from one AppNode and reports the outcome. It
 * resolves the domain, AppSpace and AppNode names from options or session values, validates the
 * operation and the options it depends on, and passes everything to
 * AppNodeLifecycleCommand.collectAppNodeData. The returned list becomes a status-0 Result, and
 * anything thrown becomes a status-1 Result. doExecute wraps this work and clears every option
 * field afterwards.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.security.Principal;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "collectappnodedata", scope = "*", description = "Collect AppNode data by performing multiple operations.")
public class CollectAppNodeDataCommand extends AbstractAdminCommand {
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;

	@Option(name = "-p", aliases = "-path", description = "Output file directory path.", required = false, multiValued = false)
	private String path;

	/**
	 * Kept as one raw string and forwarded unparsed; the operation names shown in help are not
	 * checked here.
	 */
	@Option(name = "-i", aliases = "-input", description = "Input list of operations to be performed.", required = false, multiValued = false, valueToShowInHelp = "[\"THREAD_DUMP\", \"HEAP_DUMP\",\"VM_ARGUMENTS\",\"ENVIRONMENT_VARIABLES\",\"THREAD_SNAPSHOT\",\"MEMORY_SNAPSHOT\",\"SYSTEM_PROCESS_INFORMATION\",\"SYSTEM_PROPERTIES\",\"CPU_INFORMATION\",\"osgiCommand1\",\"osgiCommand2\", ..")
	private String input;

	/**
	 * This flag, downloadanddelete and override stay strings; the true or false values are never
	 * parsed or checked in this class.
	 */
	@Option(name = "-al", aliases = "-all", description = "Download all files from specified directory path.[true | false]", required = false, multiValued = false)
	private String all;

	@Option(name = "-dd", aliases = "-downloadanddelete", description = "Delete file after download.[true | false]", required = false, multiValued = false)
	private String downloadanddelete;

	@Option(name = "-dp", aliases = "-downloadpath", description = "Directory path where files will be downloaded.[Mandatory for download operation]", required = false, multiValued = false)
	private String downloadpath;

	@Option(name = "-o", aliases = "-override", description = "Override pervious data.[true | false]", required = false, multiValued = false)
	private String override;

	/**
	 * Optional; a missing or empty value falls back to ALL in doExecuteInternal.
	 */
	@Argument(index = 0, name = "operation", description = "Type of operation [ALL | EXCLUDE | INCLUDE | DOWNLOAD | LIST | DELETE]", required = false, multiValued = false)
	private String operation;

	public CollectAppNodeDataCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appspace = null;
			appnode = null;
			operation = null;
			input = null;
			override = null;
			path = null;
			downloadanddelete = null;
			all = null;
			downloadpath = null;
		}

	}

	private Object doExecuteInternal() throws Exception {
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);

		// An explicit option wins over the session value, which the messages tie to a prior 'cd';
		// the same order applies to AppSpace and AppNode, each checked before the next.
		String domainName = null;
		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}
		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}

		String appSpaceName = null;
		if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) session.get("APPSPACE");
		}
		if (appSpaceName == null) {
			return new Result(1,
					"AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}

		String appNodeName = null;
		if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}
		if (appNodeName == null) {
			return new Result(1,
					"AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
		}

		// The local shadows the field. Uppercasing makes the check case-insensitive, so "list"
		// becomes "LIST" and passes, while "foo" becomes "FOO" and returns status 1.
		String operation = null;
		if (this.operation != null && !this.operation.isEmpty()) {
			operation = this.operation.toUpperCase();
		} else {
			operation = "ALL";
		}
		if (!(operation.equals("ALL")) && !(operation.equals("INCLUDE"))
				&& !(operation.equals("EXCLUDE"))
				&& !(operation.equals("DOWNLOAD")) && !(operation.equals("LIST"))
				&& !(operation.equals("DELETE"))) {
			return new Result(1,
					"Select operation as [ALL, INCLUDE, EXCLUDE, DOWNLOAD, LIST, DELETE]");
		}

		String input = null;
		if (this.input != null && !this.input.isEmpty()) {
			input = this.input;
		}
		// Only INCLUDE requires an input list; EXCLUDE, ALL and the others may proceed with input
		// null.
		if (input == null && operation.equalsIgnoreCase("INCLUDE")) {
			return new Result(1,
					"No operation to perform. Use option -i or -input to input operation list.");
		}

		String override = null;
		// Unlike the other options, an empty string is not turned into null here and is forwarded
		// as is.
		if (this.override != null) {
			override = this.override;
		}

		String path = null;
		if (this.path != null && !this.path.isEmpty()) {
			path = this.path;
		}

		String all = null;
		if (this.all != null && !this.all.isEmpty()) {
			all = this.all;
		}

		String downloadanddelete = null;
		if (this.downloadanddelete != null && !this.downloadanddelete.isEmpty()) {
			downloadanddelete = this.downloadanddelete;
		}

		String downloadpath = null;
		if (this.downloadpath != null && !this.downloadpath.isEmpty()) {
			downloadpath = this.downloadpath;
		}
		// DOWNLOAD is the only operation that requires a target directory; for others,
		// downloadpath may stay null.
		if (downloadpath == null && operation.equalsIgnoreCase("DOWNLOAD")) {
			return new Result(1, "Provide download path using option -dp -downloadpath.");
		}

		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);

		StringBuilder sb = new StringBuilder();

		try {
			// Every value may be null except the three names and the operation; the principal
			// comes from the session and is null if none was stored.
			List<String> result = appNodeLifeCycle.collectAppNodeData(dataStoreProps,
					DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName, domainName, operation, input, path,
					override, all, downloadanddelete, downloadpath,
					(Principal) session.get("principal"));
			if (result != null) {
				// Each entry is preceded by a newline and followed by a comma, so ["a","b"] builds
				// "\na,\nb,".
				for (String str : result) {
					sb.append("\n");
					sb.append(str);
					sb.append(",");
				}
				// Removes the final comma, giving "\na,\nb". The length check skips an empty list,
				// where deleting would throw.
				if (sb.length() != 0)
					sb.deleteCharAt(sb.length() - 1);
			}
		} catch (Throwable ex) {
			// Any Throwable from the lifecycle call, even an Error, becomes status 1 carrying only
			// its message text.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_COLLECT_APPNODE_DATA_FAILED.format(appNodeName,
					appSpaceName, domainName, ex.getMessage()));
		}

		// A null result list still reports success, with an empty detail string.
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_DATA_COLLECTED_SUCESSFULLY.format(appNodeName,
				appSpaceName, domainName, sb.toString()));
	}

}
