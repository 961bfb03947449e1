/*
 * Runs one OSGi console command on a single AppNode through the management layer and either prints
 * the reply or writes it to a file. Explicit options take priority over the session's current
 * DOMAIN, APPSPACE and APPNODE scope. Each required name is then checked in turn before the remote
 * call is made. Every outcome is reported as a Result with code 0 on success and 1 on any failure,
 * including a reply text that starts with "Failed". The shell fills the fields before doExecute,
 * which clears them afterwards.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.io.File;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.fusesource.jansi.Ansi;
import org.slf4j.LoggerFactory;

@Command(name = "osgi", scope = "*", description = "Executes all osgi command of current appnode")
public class OsgiCommand extends AbstractAdminCommand {
	
	@Option(name = "-descr", aliases = "-description", description = "Description of entity", required = false, multiValued = false)
	private String description;

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;
	
	/**
	 * When set, output goes only to this file and nothing is printed; a relative path resolves
	 * against the JVM working directory.
	 */
	@Option(name = "-t", aliases = "-outputfile", description = "Output file to which the osgi command output is written", required = false, multiValued = false)
	private String outFile;
	
	/**
	 * Optional to the parser, but doExecuteInternal returns an error Result when it is absent; the
	 * whole string is passed unchanged as the OSGi command.
	 */
	@Argument(index = 0, name = "command", description = "Command to be executed", required = false, multiValued = false)
	private String command;
	
	public OsgiCommand() {
		// Uses the shared framework logger category rather than a per-class logger, so the debug
		// messages below are filed under that name.
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} catch (Exception e) {
			throw e;
		} finally {
			// Cleared in finally so a later run on the same instance starts from empty fields even
			// when this run threw.
			domain = null;
			appnode = null;
			appspace = null;
			description = null;
			command = null;
			outFile = null;
		}
	}

	private Object doExecuteInternal() throws Exception {

		// The same properties are used both to obtain the lifecycle helper and as an argument to
		// the OSGi call.
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);

		// Gather parameters
		String domainName = null;
		if (domain != null) {
			domainName = domain;
		} else {
			// Check if currently in domain scope
			domainName = (String) session.get("DOMAIN");
		}

		String appSpaceName = null;
		if (appspace != null) {
			appSpaceName = appspace;
		} else {
			// check if currently in appspace scope
			appSpaceName = (String) session.get("APPSPACE");
		}

		// The local shadows the field, so the field must be read through this.
		String appnode = null;
		if (this.appnode != null) {
			appnode = this.appnode;
		} else {
			appnode = (String) session.get("APPNODE");
		}
		
		String command = null;
		if (this.command != null) {
			command = this.command;
		} 

		// Checks run in order domain, AppSpace, AppNode, command, so only the first missing value
		// is reported.
		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}

		if (appSpaceName == null) {
			return new Result(1,
					"AppSpace name is not set. Either 'cd' into AppSpace or pass '-a' option.");
		}
		
		if (appSpaceName != null) {
			if (appnode == null) {
				return new Result(1,
						"AppNode name is not set. 'cd' into a AppNode");
			}
		}
		if (command == null) {
			return new Result(1,
					"command is not set execute osgi command.");
		}
		
		String osgiCommandResult = null;
		try {
			AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
			osgiCommandResult = appNodeLifeCycle.executeOsgiCommand(command, dataStoreProps, DataStoreUtil.getCLIMemberName(), appnode, appSpaceName, domainName);
			// A null reply is not treated as a failure and falls through to the output step.
			if (osgiCommandResult != null && osgiCommandResult.startsWith("Failed")) {
				return new Result(1, osgiCommandResult);
			}
			if (outFile != null) {
				File file = null;
				try {
					file = new File(outFile);
					FileUtils.storeString(file, osgiCommandResult);
				} catch (Exception ex) {
					// The guard skips building the formatted message when debug logging is off.
					if(logger.isDebugEnabled()) {		
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
					}
					// A write failure returns here, so the outer Throwable handler never sees it.
					Result result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
					return result;
				}
			} else {
				// The reply is rendered through the Jansi Ansi builder and printed to standard
				// output.
				System.out.println(Ansi.ansi().format(osgiCommandResult));
			}
		} catch (Throwable ex) {
			if(logger.isDebugEnabled()) {		
				logger.debug(BWAdminMessageBundle.BW6_FAILED_TO_EXECUTE_OSGI_COMMAND.format(ex));
			}
			return new Result(1, BWAdminMessageBundle.BW6_FAILED_TO_EXECUTE_OSGI_COMMAND.format(ex));
		}
		return new Result(0,
				BWAdminMessageBundle.BW6_ADMIN_OSGI_COMMAND_EXECUTED_SUCCESSFULLY);
	}
}
