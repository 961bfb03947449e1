/*
 * Undeploys one application version from an appspace. Only the entity type "application" is
 * accepted, and the appspace and domain names come from the options or else the session. The
 * command refuses to run while the session is positioned in an appnode, even when -a is given.
 * ApplicationLifecycleCommand.undeployapp does the work with category "apps", and any exception
 * becomes a code 1 Result. doExecute clears all option and argument fields afterwards.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * This class provides shell commands to undeploy application, specifying their name, version and appspace.
 * 
 */
@Command(name = "undeploy", scope = "*", description = "Undeploy an Application")
public class UndeployCommand extends AbstractAdminCommand
{
	public UndeployCommand()
	{
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;
	
	@Argument(index = 0,   name = "entity", description = "Type of entity [application]", required = true, multiValued = false)
	private String entity;
	
	@Argument(index = 1,   name = "name", description = "Name of the Application", required = true, multiValued = false)
	private String name;
	
	/**
	 * The version is passed to undeployapp unchanged; the bracketed form appears only in the help
	 * text.
	 */
	@Argument(index = 2,   name = "version", description = "Version of the Application [<major>.<minor>]", required = true, multiValued = false)
	private String version;
	
	/**
	 * Completion offers only "application", the single type doExecuteInternal accepts.
	 */
	@CompleterValues(index = 0)
	public List<String> getCompleterValues()
	{
		return Arrays.asList("application");
	}
	@Override
	protected Object doExecute() throws Exception
	{
		try
		{
			return doExecuteInternal();
		}
		finally
		{
			domain = null;
			appspace = null;
			version = null;
			name = null;
			entity = null;
		}
	}
	
	//Here the entity would be application, which needs to be undeployed.
	private Object doExecuteInternal() throws Exception
	{
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		// Matching is case-insensitive, so "Application" is accepted too.
		if ("application".equalsIgnoreCase(entity))
		{
			String appSpaceName =null;
			if (appspace != null)
			{
				appSpaceName = appspace;
			}
			else
			{
				appSpaceName =(String) session.get("APPSPACE");
			}
			
			// The appspace is checked before the appnode and domain, so a missing appspace is
			// reported first.
			if (appSpaceName == null)
			{
				return new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
			}
			// This reads only the session, since the command has no appnode option, so the user
			// must leave the appnode context first.
			if (session.get("APPNODE") != null)
			{
				return new Result(1, "Undeploy command can not be executed at appnode level.");
			}
			
			String domainName = null;

			if (domain != null)
			{
				domainName = domain;
			}
			else
			{
				domainName = (String) session.get("DOMAIN");
			}
	
			// The domain is resolved after the appspace checks, so its error appears only once
			// those pass.
			if (domainName == null)
			{
				return new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
			}
			
			String category = null;
			if ("application".equalsIgnoreCase(entity))
			{
				category = "apps";
			}
			else
			{
				category = "shared";
			}
			
			ApplicationLifecycleCommand appLifeCycle=ApplicationLifecycleCommand.getInstance(dataStoreProps);
			try
			{
				// The session principal and the CLI member name are passed with the application
				// coordinates and the "apps" category.
				appLifeCycle.undeployapp(DataStoreUtil.getCLIMemberName(), name, version, category, appSpaceName, domainName, (Principal) session.get("principal"));
			}
			catch (Exception ex)
			{
				// Any exception becomes code 1 with the name, version and exception message.
				return new Result(1,BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED.format(name, version, ex.getMessage()));
			}
			return new Result(0,BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYED_SUCCESSFULLY.format(name, version));
		}
		else
		{
			return new Result(1, "Unknown entity type :" + entity);
		}
	}
}
