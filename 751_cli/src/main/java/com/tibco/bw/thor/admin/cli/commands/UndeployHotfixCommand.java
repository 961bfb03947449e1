/*
 * Removes a hotfix from an application or library version in an appspace. doExecute copies the
 * appspace and domain options into locals and clears those two fields at once, before any check
 * can return. Entity, name and version are not cleared. The appspace and domain fall back to
 * session values, the category is "apps" for an application and "shared" for a library, and
 * ApplicationLifecycleCommand.undeployHotfix is called without a try/catch, so its exceptions
 * reach the caller.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "undeployhotfix", scope = "*", description = "Undeploys hotfix from an application or a library")
public class UndeployHotfixCommand extends AbstractAdminCommand 
{
	public UndeployHotfixCommand()
    {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;
	
	@Argument(index = 0,   name = "entity", description = "Type of entity [ application | library ]", required = true, multiValued = false)
	private String entity;
	
	@Argument(index = 1,   name = "name", description = "Type of entity [ application | library ]", required = true, multiValued = false)
	private String name;
	
	@Argument(index = 2,   name = "version", description = "Type of entity [ application | library ]", required = true, multiValued = false)
	private String version;
	
	@Override
	protected Object doExecute() throws Exception 
	{
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		// Clearing the fields right after copying means every return path below leaves them null
		// without a finally block.
		String appspaceOption = appspace;
		String domainOption = domain;
		appspace = null;
		domain = null;
		// Case-insensitive match; any other value, including null, gives the unknown-entity
		// result.
		if ("application".equalsIgnoreCase(entity) || "library".equalsIgnoreCase(entity))
		{
			String appSpaceName =null;
			if (appspaceOption != null)
			{
				appSpaceName = appspaceOption;
			}
			else
			{
				appSpaceName =(String) session.get("APPSPACE");
			}
			
			if (appSpaceName == null)
			{
				return new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
			}

			String domainName = null;

			if (domainOption != null)
			{
				domainName = domainOption;
			}
			else
			{
				domainName = (String) session.get("DOMAIN");
			}	
			if (domainName == null)
			{
				return new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
			}
			
			String category = null;
			// Example: entity "Library" does not match "application" here, so category becomes
			// "shared".
			if ("application".equalsIgnoreCase(entity))
			{
				category = "apps";
			}
			else
			{
				category = "shared";
			}
			
			ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
			// No principal is passed here, unlike the undeploy command.
			appLifeCycle.undeployHotfix(DataStoreUtil.getCLIMemberName(), name, version, category, appSpaceName, domainName);
			// The fully qualified name selects the management domain's BWAdminMessageBundle rather
			// than the one in this package.
			return new Result(0, com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APP_HF_UNDEPLOY_SUCCESSFUL.format(name, version));
		}
		else
		{
			return new Result(1, "Unknown entity type :" + entity);
		}
	}
}
