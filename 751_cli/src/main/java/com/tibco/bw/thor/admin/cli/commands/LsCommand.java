/*
 * Lists the child entities of the shell's current position: domains at the top level, AppSpaces
 * inside a domain, and AppNodes inside an AppSpace. The level is worked out from the session's
 * DOMAIN, APPSPACE and APPNODE values, and inside an AppNode there is nothing to list. Lookups go
 * through a static data manager that the first call builds from the session's data store
 * properties; every later call and instance reuses it. The optional filter argument is passed into
 * each query and is cleared after every run. Each entry prints its name, padded to 50 columns,
 * then its description when it has one.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.util.Collection;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

@Command(name = "ls", scope = "*", description = "List the children of the current entity, e.g. domains, appspaces, and appnodes")
public class LsCommand extends AbstractAdminCommand {

	private enum Entities
	{
		Domains,
		AppSpaces,
		AppNodes;
	}

	@Argument(index = 0, name = "filter", description = "The substring to be used to filter the list", required = false, multiValued = false)
	private String filter;

	/**
	 * Shared by all LsCommand instances and created lazily, so the properties of the session that
	 * first runs ls decide how it is configured.
	 */
	private static BWAdminDataManager dataManager = null;

	/**
	 * The properties are cloned before the member name is overridden, so the session's own data
	 * store properties are left as they were. Any creation failure is rethrown as a BaseException
	 * with a general init message, and the cause is not kept.
	 */
	private static BWAdminDataManager getDataManager(CommandSession session) throws Exception {
		if (dataManager == null) {
			Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
			
			// Overriding the AgentMemberName with the one running in CLI
			Properties dsProps = (Properties)dataStoreProps.clone();
			dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
			try {
				dataManager = BWAdminDataManagerFactory.getInstance(dsProps);
			} catch (Exception e) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI);
			}
		}
		return dataManager;
	}

	/**
	 * Constructor
	 */
	public LsCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	@Override
	protected Object doExecute() throws Exception {
		try
		{
			return doExecuteInternal();
		}
		finally
		{
			// Reset so a filter from one listing does not apply to the next run of this instance.
			this.filter = null;
		}
	}
	
	private Object doExecuteInternal() throws Exception {
		String domain = (String)session.get("DOMAIN");
		String appspace = (String)session.get("APPSPACE");
		String appnode = (String) session.get("APPNODE");
		Entities entity;
		
		// The checks go from the top level down: with no domain the level is domains, even if
		// other session keys are set.
		if(domain == null){ //At top level, so domain list
			entity = Entities.Domains;
		} else if (domain != null && appspace == null) {// Inside Domain, so appspace list
			entity = Entities.AppSpaces;
		} else if(domain != null && appspace != null && appnode == null) {// Inside Appspace, so appnode list
			entity = Entities.AppNodes;
		} else {// Must be in an appnode (which has no sub-entities), so no listing
			return new Result(0, BWAdminMessageBundle.BW6_ENTY_NOTHING.format("AppNode"));
		}
		
		BWAdminDataManager adm = getDataManager(session);
		switch (entity) {
		case Domains:
			System.out.println("Domains:");
			DomainQueryBuilder domBuilder = DomainQueryBuilder.newQuery();
			// Domains are fetched without their configuration and without deep copies, which is
			// enough to show the name and description.
			DomainQuery query = domBuilder.withFilter(filter).withDomainConfig(false).deepCopy(false).build();
			Collection<Domain> domains = adm.getAllDomains(query);
			for (Domain d : domains) {
				if (d.getDescription() != null) {
					// %-50s left-justifies the name in 50 characters, so the descriptions line up;
					// e.g. "dev" prints as " dev" followed by 47 spaces, then "  - " and the
					// description.
					System.out.println(String.format(" %-50s  - %s", d.getName(), d.getDescription()));
				} else {
					System.out.println(String.format(" %s", d.getName()));	
				}
			}
			break;
		case AppSpaces:
			System.out.println("AppSpaces:");
			AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withFilter(filter).deepCopy(false).build();
			Collection<AppSpace> appspaces = adm.getAllAppSpaces(aquery);
			for (AppSpace as : appspaces) {
				if (as.getDescription() != null) {
					System.out.println(String.format(" %-50s  - %s", as.getName(), as.getDescription()));
				} else {
					System.out.println(String.format(" %s", as.getName()));	
				}
			}			
			break;
		case AppNodes:
			System.out.println("AppNodes:");
			// AppNodes are queried with an AppSpace query that names both the domain and the
			// current AppSpace.
			AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(appspace).withFilter(filter).build();
			Collection<ApplicationNode> appnodes = adm.getAllAppNodes(asquery);
			for (ApplicationNode node : appnodes) {
				if (node.getDescription() != null) {
					System.out.println(String.format(" %-50s  - %s", node.getName(), node.getDescription()));
				} else {
					System.out.println(String.format(" %s", node.getName()));	
				}
			}			
			break;
		default:
			break;
		}
		// An empty list is still a success with code 0.
		return new Result(0, "");
	}
}
