/*
 * Starts the process starters of one application from the admin shell. Domain, appspace and
 * appnode come from the options when given, or else from the session's "DOMAIN", "APPSPACE" and
 * "APPNODE" attributes. The command checks the required values, defaults the version, and hands
 * the call to an ApplicationLifecycleCommand built from the session's data store properties. Every
 * outcome is a Result: code 1 for a missing value or any failure, code 0 on success.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "startprocessstarters", scope = "*", description = "Start process starters of an Application")
/**
 * This class provides shell commands to start process starters of an application, specifying its name, version and appspace.
 * 
 */
public class StartProcessStartersCommand extends AbstractAdminCommand 
{
	public StartProcessStartersCommand()
	{
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Option(name = "-d", aliases = "-domain", description = "Name of the Domain", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;
	
	@Argument(index = 0,   name = "name", description = "Name of the Application", required = true, multiValued = false)
	private String name;
	
	@Argument(index = 1,   name = "version", description = "Version of the Application", required = false, multiValued = false, valueToShowInHelp = "1.0")
	private String version;

	@Override
	protected Object doExecute() throws Exception
	{
		// The finally block clears every option and argument field after each run. If the same
		// instance runs again, a value left out would otherwise keep the earlier run's value.
		try
		{
			return doExecuteInternal();
		}
		finally
		{
			domain = null;
			appspace = null;
			appnode = null;
			name = null;
			version = null;
		}
	}
	
	private Object doExecuteInternal() throws Exception
	{
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		String domainName = null;

		if (domain != null)
		{
			domainName = domain;
		}
		else
		{
			domainName = (String) session.get("DOMAIN");
		}
		
		String appSpaceName =null;
		if (appspace != null)
		{
			appSpaceName = appspace;
		}
		else
		{
			appSpaceName =(String) session.get("APPSPACE");
		}
		
		// Unlike domain and appspace, the appnode is never checked, so it can reach the lifecycle
		// call as null.
		String appNodeName = null;

		if (appnode != null)
		{
			appNodeName = appnode;
		}
		else
		{
			appNodeName = (String) session.get("APPNODE");
		}
		
		//	Getting domain name from session object. If session object is not set then return error message.
		if (domainName == null)
		{
			return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}
		
		if (appSpaceName == null)
		{
			return new Result(1, "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}
	
		if (name == null)
		{
			return new Result(1, "Application name is a mandatory argument");
		}
		
		// A missing version becomes "1.0", the same value the help text shows:
		// "startprocessstarters myApp" acts on myApp 1.0.
		if (version == null)
		{
			version =  "1.0";
		}
		
		ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
		try {
			// The caller's principal comes from the session's "principal" attribute, and the
			// member name comes from DataStoreUtil.
			appLifeCycle.startProcessStartersOfApplication(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, name, version, (Principal) session.get("principal"));
		} 
		catch (Exception ex)
		{
			// Any exception from the lifecycle call is turned into a code-1 Result that carries
			// the exception message, and it is not rethrown.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED.format(name, version, ex.getMessage()));
		}
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_PROCESS_STARTERS_STARTED_SUCCESSFULLY.format(name, version));
		
	}
}
