/*
 * Implements the exists shell command. It resolves the entity type, builds a query for that type
 * against the admin data store, collects the names of matching entities and reports them. Exit
 * codes are 0 when at least one match is found, 1 when none is, and 100 for a bad argument, a
 * missing scope or an operation refused in local admin mode. One data manager is created on first
 * use and kept in a static field, so all later runs and instances share it. Domain and AppSpace
 * fall back to the session values when their options are absent, and doExecute clears every field
 * after each run.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

/**
 * Command that checks for the existence of one or more entities for a given
 * entity type and name (i.e. <name> is a mandatory argument). Where no domain
 * or appspace option is passed, the domain and appspace of the session are
 * used (e.g. if session is within domain named "foo", then appspaces,
 * appnodes, and applications are looked up in foo).
 */
@Command(scope = "*", name = "exists", description = "Checks for the existence of one or more entities matching a filter, e.g. "
		+ "domains, appspaces, appnodes, and applications. If a matching entity is found, the result exit code is 0, if not found it is 1. "
		+ "In case of an error with the execution, the exit code is 100.")
public class ExistsCommand extends AbstractAdminCommand {

	/**
	 * Constant names are lower case so that valueOf can take the lower-cased argument directly;
	 * node and appnode are handled by the same case.
	 */
	private enum Entity {
		domain, appspace, appnode, application, archive, agent, machine, node
	}

	/**
	 * Set once by getDataManager and never reset, so the data store properties of the first
	 * session that runs this command are the ones used from then on.
	 */
	private static BWAdminDataManager dataManager = null;

	// ---------------------------------------------------------------------------------
	// Options
	// ---------------------------------------------------------------------------------
	@Option(name = "-d", aliases = { "-domain" }, description = "Domain name", required = false, multiValued = false)
	private String domain;

	/**
	 * Read only for application, appnode and node, whose lookups need an AppSpace scope.
	 */
	@Option(name = "-a", aliases = { "-appspace" }, description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = { "-appnode" }, description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;

	// ---------------------------------------------------------------------------------
	// Arguments
	// ---------------------------------------------------------------------------------
	@Argument(index = 0, name = "entity", description = "Type of entity [domain | machine | agent | appspace | appnode | application | archive]", required = false, multiValued = false)
	private String entity;

	/**
	 * Not declared required, but a null or blank value returns code 100 at run time.
	 */
	@Argument(index = 1, name = "name", description = "Name of entity [Name of application | Name of archive prepended with path | ...]. May contain '*' wildcard to match multiple entries", required = false, multiValued = false)
	private String name;

	/**
	 * Used only in the application query, and appended to the name in the not-found message when
	 * given.
	 */
	@Argument(index = 2, name = "version", description = "Version. Only applies to entity application", required = false, multiValued = false)
	private String version;

	/**
	 * Lazily builds the shared manager from a clone of the store properties, so adding the member
	 * name leaves the properties returned by DataStoreUtil unchanged. Any factory failure is
	 * replaced by a BaseException carrying a general init message.
	 */
	private static BWAdminDataManager getDataManager(CommandSession session)
			throws Exception {
		if (dataManager == null) {
			Properties dataStoreProps = DataStoreUtil
					.getDataStoreProperties(session);
			Properties dsProps = (Properties) dataStoreProps.clone();
			dsProps.put("bw.agent.memberName",
					DataStoreUtil.getCLIMemberName());
			try {
				dataManager = BWAdminDataManagerFactory.getInstance(dsProps);
			} catch (Exception e) {
				throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI);
			}
		}
		return dataManager;
	}

	public ExistsCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));

	}

	@CompleterValues(index = 0)
	public List<String> getCompleterValues() {
		return Arrays.asList("domain", "appnode", "appspace", "application",
				"archive", "agent", "machine", "node");
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			entity = null;
			name = null;
			version = null;
			domain = null;
			appspace = null;
			appnode = null;
		}
	}

	private Object doExecuteInternal() throws Exception {
		// Session scope is read up front; each case below prefers the option values over it.
		String domainName = (String) session.get("DOMAIN");
		String appspaceName = (String) session.get("APPSPACE");
		String adminMode = (String) session.get("bw.admin.mode");
		Entity entity;
		try {
			// A null entity argument throws NullPointerException and an unknown value throws
			// IllegalArgumentException; both end as code 100. Example: "AppSpace" lowercases to
			// appspace and is accepted.
			entity = Entity.valueOf(this.entity.toLowerCase());
		} catch (Exception e) {
			return new Result(
					100,
					"Invalid value for mandatory entity argument. Valid argument values are domain, appspace, appnode, application, archive, agent, and machine.");
		}

		if (name == null || "".equals(name.trim())) {
			return new Result(100, "Missing mandatory name argument");
		}

		// Each '*' becomes '.*', and the match is anchored and case-insensitive. For example,
		// "app*" matches "AppNode1". All other characters are quoted and match literally.
		// Only the appnode and node cases use this pattern; the other
		// entities filter through the query's withFilter.
		Pattern pattern = Pattern.compile("^(?i)"
				+ Pattern.quote(name).replace("*", "\\E.*\\Q") + "(?i)$");

		Collection<String> matches = new ArrayList<String>();

		BWAdminDataManager adm = getDataManager(session);

		switch (entity) {
		case domain: {
			DomainQuery query = DomainQueryBuilder.newQuery().withFilter(name)
					.withDomainConfig(false).build();
			Collection<Domain> domains = adm.getAllDomains(query);
			for (Domain domain : domains) {
				matches.add(domain.getName());
			}
			break;
		}

		case machine: {
			// In local admin mode, machine and agent lookups are refused with code 100 before any
			// query is built.
			if ("local".equalsIgnoreCase(adminMode)) {
				return new Result(100, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
			}
			 
			// Writing the resolved domain back into the field does not leak into later runs,
			// because doExecute clears it afterwards.
			this.domain = (this.domain != null) ? this.domain : domainName;
			MachineQuery mquery = MachineQuery.newQueryBuilder()
					.withDomain(this.domain).withFilter(name).build();
			Collection<Machine> machines = adm.getMachines(mquery);
			for (Machine m : machines) {
				matches.add(m.getName());
			}
			break;
		}
		case agent: {
			if ("local".equalsIgnoreCase(adminMode)) {
				return new Result(100, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
			}

			// Agents are filtered by name only; no domain scope is applied.
			AgentQuery agquery = AgentQuery.newQueryBuilder()
					.withFilter(name).build();
			Collection<AgentInfo> agents = adm.getAllAgents(agquery);
			for (AgentInfo ai : agents) {
				matches.add(ai.getName());
			}
			break;
		}
		case archive: {
			this.domain = (this.domain != null) ? this.domain : domainName;
			EarFileQuery equery = EarFileQuery.EarFileQueryBuilder.newQuery()
					.withDomainName(this.domain).withFilter(name).build();
			Collection<EarFile> archives = adm.getEarFileSummaries(equery);
			for (EarFile ef : archives) {
				// Archives are reported by file name.
				matches.add(ef.getFileName());
			}
			break;
		}
		case application: {
			this.domain = (this.domain != null) ? this.domain : domainName;
			if (this.domain == null) {
				return new Result(100,
						"Domain is not set. Either pass the '-d' option or 'cd' into a domain");
			}
			appspace = (appspace != null) ? appspace : appspaceName;
			if (appspace == null) {
				return new Result(100,
						"AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
			}
			ApplicationQuery asquery;
			// A name containing '*' is passed to withFilter for pattern matching; otherwise
			// withName asks for that exact application. Example: "app*" uses the filter and "app1"
			// uses the name.
			if (name.indexOf('*') != -1) {
				asquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
						.withDomainName(this.domain).withAppSpaceName(appspace)
						.withFilter(name).withCategory("apps")
						.withVersion(version).build();
			} else {
				asquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
						.withDomainName(this.domain).withAppSpaceName(appspace)
						.withName(name).withCategory("apps")
						.withVersion(version).build();
			}
			Collection<Application> applications = adm.getApplications(asquery);
			for (Application a : applications) {
				// Each match is listed as the name and version joined by a space, e.g. "app1 1.0",
				// so different versions of one application appear as separate entries.
				String entry = "" + a.getName() + " " + a.getVersion();
				matches.add(entry);
			}
			break;
		}
		case appspace: {
			this.domain = (this.domain != null) ? this.domain : domainName;
			if (this.domain == null) {
				return new Result(100,
						"Domain is not set. Either pass the '-d' option or 'cd' into a domain");
			}
			AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName(this.domain).withFilter(name)
					.deepCopy(false).build();
			Collection<AppSpace> appSpaces = adm.getAllAppSpaces(aquery);
			for (AppSpace appSpace : appSpaces) {
				matches.add(appSpace.getName());
			}
			break;
		}
		case node:
		case appnode: {
			this.domain = (this.domain != null) ? this.domain : domainName;
			if (this.domain == null) {
				return new Result(100,
						"Domain is not set. Either pass the '-d' option or 'cd' into a domain");
			}
			appspace = (appspace != null) ? appspace : appspaceName;
			if (appspace == null) {
				return new Result(100,
						"AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
			}
			// All AppNodes of the AppSpace are fetched, and the name is matched in the loop below
			// with the compiled pattern rather than by the query.
			AppSpaceQuery anquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName(this.domain).withName(appspace).build();
			Collection<ApplicationNode> appNodes = adm
					.getAllAppNodes(anquery);
			for (ApplicationNode appNode : appNodes) {
				Matcher m = pattern.matcher(appNode.getName());
				if (m.matches()) {
					matches.add(appNode.getName());
				}
			}
			break;
		}
		}

		// Example: name app1 with version 1.0 and no match gives the not-exists message for "app1
		// 1.0" with code 1.
		if (matches.isEmpty()) {
			String msg = (version != null) ? "" + name + " " + version
					: name;
			return new Result(1,
					BWAdminMessageBundle.BW6_ENTY_NOT_EXISTS.format(msg));
		} else {
			// Each match goes on its own line, indented two spaces, after the exists message.
			StringBuilder sb = new StringBuilder();
			for (String m : matches) {
				sb.append("\n  ");
				sb.append(m);
			}
			return new Result(0,
					BWAdminMessageBundle.BW6_ENTY_EXISTS.format() + sb);
		}
	}
}
