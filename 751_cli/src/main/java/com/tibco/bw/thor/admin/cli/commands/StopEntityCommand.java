/*
 * Stops one lifecycle entity: an appspace, appnode, application or library, chosen by the first
 * argument. doExecuteInternal takes the domain, appspace and appnode names from the options, or
 * from the session when an option is absent. It then branches on the entity type and calls the
 * matching lifecycle command, obtained with the session's data store properties. When no entity
 * type is given and an appspace name is known, the type is inferred from whether an appnode name
 * is also known. Every branch returns a Result with code 0 on success and 1 on failure, and
 * doExecute clears all option and argument fields afterwards.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.EmptyAppSpaceException;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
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
 * This class provides shell commands to stop an appspace, appnode, application or library.
 * 
 */
@Command(name = "stop", scope = "*", description = "Stop an entity, e.g appspace, appnode, application")
public class StopEntityCommand extends AbstractAdminCommand
{
	public StopEntityCommand()
	{
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description 
		= "AppSpace name. Applicable when entity is appnode", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-n", aliases = "-appnode", description 
		= "Name of the AppNode. Applicable when entity is application", required = false, multiValued = false)
	private String appnode;
	
	/**
	 * Being a primitive long, this is 0 when -t is omitted. The appspace and appnode stop calls
	 * receive it, and in the appnode branch a value above 0 selects the force-stop failure
	 * message.
	 */
	@Option(name = "-t", aliases = "-timeout", description 
	= "Timeout in minutes.The appnode would be stopped irrespective of the current state of"
			+ " the jobs running.Default value is 0 minutes", required = false, multiValued = false)
	private long timeout;
	
	/**
	 * Optional: when absent it may be inferred from the session context in doExecuteInternal,
	 * otherwise it ends in the unknown-entity result.
	 */
	@Argument(index = 0,   name = "entity", description 
	= "Type of entity [appspace | appnode | application]", required = false, multiValued = false)
	private String entity;

	/**
	 * For appspace and appnode this overrides the name resolved from the option or session; for
	 * application and library it is mandatory.
	 */
	@Argument(index = 1,   name = "name", description 
	= "Name of entity [appspace | appnode | application]", required = false, multiValued = false)
	private String name;
	
	/**
	 * Checked only by the application and library branches, which reject a null version rather
	 * than defaulting it.
	 */
	@Argument(index = 2,   name = "version", description 
	= "Version of entity [application]", required = false, multiValued = false)
	private String version;
	
	/**
	 * Tab completion offers these three types only, although doExecuteInternal also accepts
	 * "library".
	 */
	@CompleterValues(index = 0)
	public List<String> getCompleterValues()
	{
		return Arrays.asList("appspace", "appnode", "application");
	}
	@Override
	protected Object doExecute()  throws Exception
	{
		try
		{
			// The finally block resets every field, including timeout back to its default of 0, so
			// values from one invocation are not seen by a later one on the same instance.
			return doExecuteInternal();
		}
		finally
		{
			domain = null;
			appspace = null;
			appnode = null;
			name = null;
			version = null;
			entity = null;
			timeout = 0;
		}
	}
	
	//Here the entity can be appspace, appnode, application or library
	private Object doExecuteInternal() throws Exception
	{
		// Every lifecycle command instance below is obtained with these properties.
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		
		String memberName = DataStoreUtil.getCLIMemberName();
		
		// The principal is passed to the appspace, application and library stop calls but not to
		// the appnode call.
		Principal principal = (Principal) session.get("principal");
		
		String domainName = null;

		// An explicit -d option takes precedence over the "DOMAIN" session value; the appspace and
		// appnode names below follow the same rule.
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
			return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}
		
		// An explicit entity argument is never overwritten here. Example: session appspace "AS1",
		// appnode "N1", no entity argument gives entity "appnode"; with no appnode it gives
		// "appspace". With no appspace name at all, entity stays null and reaches the
		// unknown-entity result.
		if(appSpaceName!=null)
		{
			if(appNodeName==null)
			{
				if(entity==null) 
					entity="appspace";
			}
			else
			{
				if(entity==null) 
				entity="appnode";
			}
		}
		
		if ("appspace".equalsIgnoreCase(entity))
		{
			// Example: "stop appspace AS2" while the session is in "AS1" stops "AS2".
			if (name != null)
			{
				appSpaceName = name;			
			}
			if (appSpaceName == null)
			{
				return new Result(1, "AppSpace name is not set. AppSpace name is the second argument after the entity type.");
			}
			AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
			String err;

			try
			{
				appSpaceLifeCycle.stopappspace(memberName, appSpaceName,domainName, principal,timeout);
			}
			catch(BW6EntityException bsee)
			{
				err = bsee.getErrMsg();
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_ENTITY_STOP_FAILED.format(bsee.getBWentityType(), appSpaceName, err));
			} 
			catch(EmptyAppSpaceException ae)
			{
				return new Result(0, ae.getMessage());
			}
			catch (Exception ex)
			{
				return new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPSPACE_STOP_FAILED.format(appSpaceName, domainName, ex.getMessage()));
			}
			return new Result(0,BWAdminMessageBundle.BW6_ADMIN_APPSPACE_STOPPED_SUCCESSFULLY.format(appSpaceName, domainName));
		}
		
		else if ("appnode".equalsIgnoreCase(entity))
		{
			if (name != null)
			{
				appNodeName = name;			
			}
			if (appNodeName == null)
			{
				return new Result(1, "AppNode name is not set. Provide the AppNode name as a second argument after the entity type.");
			}

			AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
			String err;

			try 
			{
				// appSpaceName is not checked in this branch, so it may be null when neither -a
				// nor the session supplies it.
				appNodeLifeCycle.stopappnode(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName,appSpaceName, domainName, timeout);
			} 
			catch(BW6EntityException bsee)
			{
				err = bsee.getErrMsg();
				return new Result(1,BWAdminMessageBundle.BW6_ADMIN_ENTITY_STOP_FAILED.format(bsee.getBWentityType(), appNodeName, err));
			}
			catch (Exception ex)
			{
				// The timeout only chooses the message text; both paths return code 1.
				if(timeout>0)
					return new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPNODE_FORCE_STOP.format(appNodeName, domainName, ex.getMessage()));
				else
					return new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_FAILED.format(appNodeName, domainName, ex.getMessage()));
			} 
			return new Result(0,BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOPPED_SUCCESSFULLY.format(appNodeName, domainName));
		}
		else if ("application".equalsIgnoreCase(entity))
		{
			if (name == null)
			{
				 return new Result(1, "Application name is not set. Provide the application name as an argument after the entity type \"application\".");
			}
			if (version == null)
			{
				 return new Result(1, "Application version is not set. Provide the application version as an argument after the application name.");
			}
			ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
			
			String err;
				try {
					// Category "apps" separates applications from libraries, which use "shared"
					// below.
					appLifeCycle.stopapp(DataStoreUtil.getCLIMemberName(),false, domainName, appSpaceName, appNodeName,"apps",name,version,principal);
				}
				catch(BW6EntityException bsee)
				{
					err = bsee.getErrMsg();
					// The entity label is built as "<name> <version> ", with a trailing space.
					return new Result(1,BWAdminMessageBundle.BW6_ADMIN_ENTITY_STOP_FAILED.format(bsee.getBWentityType(), 
							name+" "+version+" ", err));
				} 
				catch (Exception ex)
				{
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(name, version, ex.getMessage()));
				}
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_STOPPED_SUCCESSFULLY.format(name, version));
		}
		else if ("library".equalsIgnoreCase(entity))
		{
			if (name == null)
			{
				 return new Result(1, "Library name is not set. Provide the Library name as an argument after the entity type \"library\".");
			}
			if (version == null)
			{
				 return new Result(1, "Library version is not set. Provide the Library version as an argument after the Library name.");
			}
			ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
			// This call has no try/catch: an exception propagates out of doExecute after the
			// finally block clears the fields, and success reuses the application success message.
			appLifeCycle.stopapp(DataStoreUtil.getCLIMemberName(),false, domainName, appSpaceName, appNodeName,"shared",name,version,principal);
	
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_STOPPED_SUCCESSFULLY.format(name, version));
		}
		else
		{
			// A null entity prints as "null" in this message.
			return new Result(1, "Unknown entity type :" + entity);
		}
	}
}
