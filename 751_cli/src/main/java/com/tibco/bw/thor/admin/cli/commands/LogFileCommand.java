/*
 * Fetches the log file of an agent or of an AppNode and either prints it or stores it in a file
 * given by -t. For an agent the command is refused in local admin mode, and the agent name
 * defaults to the member name in the data store properties. For an AppNode, domain, AppSpace and
 * AppNode name come from the options or else from the shell session, and each must be resolved.
 * Both branches share the same output step, and every failure is reported as a Result with code 1
 * whose message comes from BWAdminMessageBundle.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.io.File;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Command to fetch the log file of the agent, appnode.
 */
@Command(name = "getlogfile", scope = "*", description="Get the log file of the [agent | appnode]")
public class LogFileCommand extends AbstractAdminCommand {
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-t", aliases = "-outputfile", description = "Output file to which the log is written", required = false, multiValued = false)
	private String outFile;
	
	@Argument(index = 0, name = "entity", description = "Type of entity [agent | appnode]", required = true, multiValued = false)
	private String entity;
	
	@Argument(index = 1, name = "name", description = "Name of the entity [agent | appnode]", required = false)
    private String name;
	
	public LogFileCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	/**
	 * Clears the option fields and the name after each run so values do not carry over when this
	 * command instance is reused.
	 */
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appspace = null;
			outFile = null;
			name = null;
		}

	}
	private Object doExecuteInternal() throws Exception {
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		
		// The admin mode string comes from the session; only the agent branch looks at it.
		String adminMode = (String)session.get("bw.admin.mode");

		if("agent".equalsIgnoreCase(entity)) {
			if ("local".equalsIgnoreCase(adminMode)) {
				// Local mode gets its own result code, 100, unlike the code 1 used for the other
				// failures.
				return new Result(100,
						BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
			}
			if (name == null) {
				// This default must be read before the next statement overwrites the property, so
				// it names the configured agent and not the CLI member.
				name = (String) dataStoreProps.get("bw.agent.memberName");
			}
			// Overriding the AgentMemberName with the one running in CLI
			dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
			AgentProvider agentProvider = new AgentProvider(dataStoreProps);
			String logFile = null;
			try {
				// Any failure to get the log is logged at debug level and returned as a code 1
				// result carrying the exception text.
				logFile = agentProvider.getAgentLog(name);
			} catch (Exception ex) {
				if(logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_AGENT_LOGFILE.format(ex));
				}
				return new Result(1, BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_AGENT_LOGFILE.format(ex));
			}
			// With no -t option the whole log text goes to standard output; otherwise it is
			// written to the named file.
			if (outFile == null) {
				System.out.println("Log File:" + logFile);
			} else {
				File file = null;
				try {
					file = new File(outFile);
					FileUtils.storeString(file, logFile);
				} catch (Exception ex) {
					if(logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
					}
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
				}
			}
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_AGENT_LOGFILE_OBTAINED_SUCCESSFULLY);
		} else if("appnode".equalsIgnoreCase(entity)) {
				// Each value prefers its explicit option or argument and falls back to the session
				// value set by 'cd'.
				String domainName = null;
				if(domain != null) {
					domainName = domain;
				} else {
					domainName = (String) session.get("DOMAIN");
				}
				String appSpaceName = null;
				if(appspace != null) {
					appSpaceName = appspace;
				} else {
					appSpaceName = (String)session.get("APPSPACE");
				}
				
				// This local variable shadows the field, so the session default is not stored back
				// into the field.
				String name = null;
				if(this.name != null) {
					name = this.name;
				} else {
					name = (String)session.get("APPNODE");
				}
				if (domainName == null) {
					return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
				}
				if (appSpaceName == null) {
					return new Result(1, "AppSpace name is not set. Either 'cd' into AppSpace or pass '-a' option.");
				}
				
				// Once the checks above pass, only the AppNode name can still be missing.
				if ((appSpaceName != null) && (name == null)) {
					return new Result(1, "AppNode name is not set. 'cd' into a AppNode");
				}
				String logFile = null;
				try {
					AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
					// The CLI member name identifies the caller, while the AppNode is located by
					// name, AppSpace and domain.
					logFile = appNodeLifeCycle.getAppNodeLogFile(dataStoreProps, DataStoreUtil.getCLIMemberName(), name, appSpaceName, domainName, false);
				} catch (Exception ex) {
					if(logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_APPNODE_LOGFILE.format(ex));
					}
					return new Result(1, BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_APPNODE_LOGFILE.format(ex));
				}
				if (outFile == null) {
					System.out.println("Log File:" + logFile);
				} else {
					File file = null;
					try {
						file = new File(outFile);
						FileUtils.storeString(file, logFile);
					} catch (Exception ex) {
						if(logger.isDebugEnabled()) {
							logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
						}
						return new Result(1, BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
					}
				}
				return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_LOGFILE_OBTAINED_SUCCESSFULLY);
			}
			// Any entity other than "agent" or "appnode" (in any case) ends here.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_LOGFILE_INVALID_ARG);
	}
}
