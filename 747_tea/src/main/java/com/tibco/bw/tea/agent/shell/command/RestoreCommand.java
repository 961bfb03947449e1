/*
 * Restores BW entities named in a parsed restore command, using the data providers held by the
 * agent configuration. restore reads every option from the command builder and switches on the
 * entity type: domain, appspace, appnode, application, archive or agent. Each branch checks the
 * scope names it needs and queries its provider for entities matching the entity name, where '*'
 * is a wildcard. It then calls the provider's restore once per matching entity and per agent
 * configuration that applies. Empty query results and missing scope names raise TeaException. The
 * first provider failure is also wrapped in a TeaException, which stops the remaining restores;
 * this code does not roll back restores that already ran.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.RestoreCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.neo.exception.BaseException;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;
import java.util.Collection;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only the builder, the configuration and the caller. All the work happens in restore, and
 * the instance changes no state between calls.
 */
public class RestoreCommand {
	private final RestoreCommandBuilder command;
	private final BWTeaAgentConfig bwAgentConfig;
	private final Principal principal;
	private static final Logger LOG = LoggerFactory.getLogger(RestoreCommand.class.getName());

	/**
	 * Constructor
	 * 
	 * @param bwAgentConfig
	 *            Configuration class for Thor-BW Agent config
	 * @param command
	 *            Parsed Restore CLI command
	 * @param principal
	 *            Principal
	 */
	public RestoreCommand(BWTeaAgentConfig bwAgentConfig,
			RestoreCommandBuilder command, Principal principal) {
		this.bwAgentConfig = bwAgentConfig;
		this.command = command;
		// The cast makes construction fail with ClassCastException unless the principal is a
		// TeaPrincipal or null. The principal is passed on by the domain, appspace and agent
		// branches only.
		this.principal = (TeaPrincipal) principal;
	}

	/**
	 * Executes the RestoreCommand class method.
	 * 
	 */
	public void restore() {
		final String dom = command.getDomainName();
		final String agentName = command.getAgentName();
		final String name = command.getEntityName();
		final String entity = command.getEntityType();
		final String appSpaceName = command.getAppSpaceName();
		command.getAppNodeName();
		final String version = command.getVersion();
		final String entityName = name;
		// The domain provider is fetched up front because the domain, archive and agent branches
		// all use it.
		DomainProvider dProvider = bwAgentConfig.getDomainProvider();
		// case-insensitive match of the entity name, '*' acting as wildcard
		Pattern pattern = Pattern.compile("^(?i)"
				+ Pattern.quote(entityName).replace("*", "\\E.*\\Q") + "(?i)$");
		// The type is matched without regard to case, so "AppSpace" and "appspace" choose the same
		// branch. A null type throws NullPointerException here. An unlisted type reaches the empty
		// default and returns without restoring anything or raising an error.
		switch (entity.toLowerCase()) {
		case "domain":
			// Empty and null agent names both become null, which leaves the query unrestricted by
			// agent and sends the loop below down its restore-everything path.
			String agName = ("".equals(agentName) || agentName == null) ? null
					: agentName;
			DomainQuery query = DomainQueryBuilder.newQuery()
					.withFilter(entityName).withAgentName(agName).build();
			String msg;
			Collection<Domain> domains = dProvider.getDomains(query);
			if (!domains.isEmpty()) {
				for (Domain d : domains) {
					Collection<DomainConfig> dcs = d.getDomainConfigs();
					for (DomainConfig dc : dcs) {

						// With an agent given, only the domain configurations bound to that agent
						// are restored. A matched domain with no such configuration is skipped
						// without any error.
						if (agName != null) {
							if (dc.getAgentName().equals(agName)) {
								try {
									dProvider.restore(dc, principal);
								} catch (Exception ex) {
									msg = ex.getLocalizedMessage();
									if (LOG.isDebugEnabled()) {
										LOG.debug(msg, ex);
									}
									throw new TeaException(
											"Failed to restore domain",
											msg, ex);
								}
							}

						} else {
							// Without an agent, every configuration of every matched domain is
							// restored, with one provider call each.
							try {
								dProvider.restore(dc, principal);
							} catch (Exception ex) {
								msg = ex.getLocalizedMessage();
								if (LOG.isDebugEnabled()) {
									LOG.debug(msg, ex);
								}
								throw new TeaException(
										"Failed to restore domain", msg, ex);
							}
						}

					}
				}
			} else {
				// Reached when the filter matches no domain at all, so an unmatched name fails
				// instead of silently doing nothing.
				throw new TeaException("Domain mismatch");
			}
			break;
		case "appspace":
			// An appspace is looked up only inside a domain, so a null or empty domain name is
			// rejected before any query runs.
			if (dom != null && !"".equals(dom)) {
				AppSpaceProvider appSpaceProvider = bwAgentConfig
						.getAppSpaceProvider();
				agName = ("".equals(agentName) || agentName == null) ? null
						: agentName;
				AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder
						.newQuery().withDomainName(dom).withAgentName(agName)
						.withFilter(entityName).build();
				// The query narrows by domain, optional agent and the entity-name filter. Each
				// appspace is then restored once per configuration that passes the agent check,
				// using that configuration's agent name.
				Collection<AppSpace> appspaces = appSpaceProvider
						.getAppSpaces(asquery);
				if (!appspaces.isEmpty()) {
					for (AppSpace a : appspaces) {
						{
							Collection<AppSpaceConfig> asc = a
									.getAppspaceConfigs();
							for (AppSpaceConfig ac : asc) {
								if (agName != null) {
									if (ac.getAgentName().equals(agName)) {
										try {
											appSpaceProvider.restore(a,
													ac.getAgentName(),
													principal);
										} catch (Exception ex) {
											msg = ex.getLocalizedMessage();
											if (LOG.isDebugEnabled()) {
												LOG.debug(msg, ex);
											}
											throw new TeaException(
													"Failed to restore appspace",
													msg, ex);
										}
									}
								} else {
									try {
										appSpaceProvider.restore(a,
												ac.getAgentName(), principal);
									} catch (Exception ex) {
										msg = ex.getLocalizedMessage();
										if (LOG.isDebugEnabled()) {
											LOG.debug(msg, ex);
										}
										throw new TeaException(
												"Failed to restore appspace",
												msg, ex);
									}
								}
							}

						}
					}
				} else {
					throw new TeaException("AppSpace mismatch");
				}
			} else {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			break;
		case "appnode":
			agName = ("".equals(agentName) || agentName == null) ? null
					: agentName;
			// Appnodes need both a domain and an appspace name. The domain is checked first, so a
			// request missing both reports the missing domain.
			if (dom != null && !"".equals(dom)) {
				if (!"".equals(appSpaceName) && appSpaceName != null) {
					AppNodeProvider appNodeProvider = bwAgentConfig
							.getAppNodeProvider();
					AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder
							.newQuery().withDomainName(dom)
							.withName(appSpaceName).withAgentName(agName)
							.withFilter(entityName).build();
					// The appspace query carries the node-name filter, and its result is checked
					// again against the compiled pattern below.
					Collection<ApplicationNode> appnodes = appNodeProvider
							.getAppNodes(asquery);
					if (!appnodes.isEmpty()) {
						for (ApplicationNode node : appnodes) {

							// Only nodes whose whole name matches the pattern are restored, and
							// this restore call takes no principal. If the query returns nodes but
							// none match, the branch ends without restoring and without error.
							// Example: "node*" quotes to \Qnode*\E, and the replace turns that
							// into \Qnode\E.*\Q\E, which matches "Node1" and "node" but not
							// "mynode".
							if (pattern.matcher(node.getName()).matches()) {
								try {
									appNodeProvider.restore(node);
								} catch (Exception ex) {
									msg = ex.getLocalizedMessage();
									if (LOG.isDebugEnabled()) {
										LOG.debug(msg, ex);
									}
									throw new TeaException(
											"Failed to restore appnode", msg,
											ex);
								}
							}
						}
					} else {
						throw new TeaException("AppNode mismatch");
					}
				} else {
					throw new TeaException(
							AgentMessageBundle.APPSPACE_NAME_MISSING.format());
				}
			} else {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}

			break;
		case "application":
			agName = ("".equals(agentName) || agentName == null) ? null
					: agentName;
			if (dom != null && !"".equals(dom)) {
				if (!"".equals(appSpaceName) && appSpaceName != null) {
					ApplicationProvider applicationProvider = bwAgentConfig
							.getApplicationProvider();
					AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder
							.newQuery().withDomainName(dom)
							.withAgentName(agName).withName(appSpaceName)
							.withAppsFilter(entityName).build();
					// withAppsFilter selects applications by entity name within the named
					// appspace.
					Collection<Application> applications = applicationProvider
							.getApplications(asquery);
					if (!applications.isEmpty()) {
						
						// The same query object is reused to look up the appspace itself. Clearing
						// the filter and the agent name leaves only the domain and appspace name,
						// so this lookup is not narrowed by agent even when one was given.
						asquery.setFilter(null);
						asquery.setAgentName(null);
						AppSpaceProvider appSpaceProvider = bwAgentConfig
								.getAppSpaceProvider();
						Collection<AppSpace> appspaces = appSpaceProvider
								.getAppSpaces(asquery);
						// The restore calls need exactly one AppSpace object. More than one match,
						// or none, is therefore an error before any application is touched.
						if (appspaces.size() > 1) {
							throw new TeaException(
									AgentMessageBundle.APPSPACE_NOT_UNIQUE
											.format());
						} else if (appspaces.size() == 0) {
							throw new TeaException(
									AgentMessageBundle.APPSPACE_NOT_FOUND
											.format());
						}
						AppSpace appSpace = appspaces.iterator().next();
						Collection<AppSpaceConfig> appspaceconfigs = appSpace
								.getAppspaceConfigs();
						// Each matching application is restored on every agent listed in the
						// appspace's configurations. When a version is supplied, only applications
						// whose version string equals it exactly are restored; the others are
						// skipped without error.
						for (Application a : applications) {
							if (version != null) {
								if (a.getVersion().equals(version)) {
									for (AppSpaceConfig asc : appspaceconfigs) {
										try {
											applicationProvider.restore(a,
													appSpace, asc.getAgentName());
										} catch (Exception ex) {
											msg = ex.getLocalizedMessage();
											if (LOG.isDebugEnabled()) {
												LOG.debug(msg, ex);
											}
											throw new TeaException(
													"Failed to restore application",
													msg, ex);
										}
									}
								}
							} else {
								for (AppSpaceConfig asc : appspaceconfigs) {
									try {
										applicationProvider.restore(a,
												appSpace, asc.getAgentName());
									} catch (Exception ex) {
										msg = ex.getLocalizedMessage();
										if (LOG.isDebugEnabled()) {
											LOG.debug(msg, ex);
										}
										throw new TeaException(
												"Failed to restore application",
												msg, ex);
									}
								}
							}
						}
					} else {
						throw new TeaException("Application mismatch");
					}
				} else {
					throw new TeaException(
							AgentMessageBundle.APPSPACE_NAME_MISSING.format());
				}
			} else {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}

			break;
		case "archive":
			agName = ("".equals(agentName) || agentName == null) ? null
					: agentName;
			// Archives are looked up by domain and name filter. Their restore targets come from
			// the domain's configurations, narrowed to one agent when an agent name is given.
			if (dom != null && !"".equals(dom)) {
				EarFileProvider earProvider = bwAgentConfig
						.getEarFileProvider();
				EarFileQuery equery = EarFileQuery.EarFileQueryBuilder
						.newQuery().withDomainName(dom)
						.withFilter(entityName).build();
				Collection<EarFile> archives = earProvider.getEarFiles(equery);
				if (!archives.isEmpty()) {
					DomainQuery dquery = DomainQueryBuilder.newQuery()
							.withName(dom).withAgentName(agName).build();
					Collection<DomainConfig> dcs = dProvider
							.getDomainConfigs(dquery);
					// Each archive is restored on each configuration's agent, so two archives and
					// three configurations give six restoreEar calls. If no configuration matches,
					// nothing is restored and no error is raised.
					for (EarFile ef : archives) {
						for (DomainConfig dc : dcs) {
							try {
								dProvider.restoreEar(ef, dc.getAgentName());
							} catch (BaseException ex) {
								msg = ex.getLocalizedMessage();
								if (LOG.isDebugEnabled()) {
									LOG.debug(msg, ex);
								}
								throw new TeaException(
										"Failed to restore archive", msg, ex);
							}
						}
					}
				} else {
					throw new TeaException("Archive mismatch");
				}
			} else {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			break;
		case "agent":
			AgentQuery agquery;
			// A '*' anywhere in the name switches from an exact-name lookup to a filter query. The
			// command's agent option plays no part in this branch.
			if (entityName.indexOf('*') != -1) {
				agquery = AgentQuery.newQueryBuilder().withFilter(entityName)
						.build();
			} else {
				agquery = AgentQuery.newQueryBuilder().withName(entityName).build();
			}
			AgentProvider provider = bwAgentConfig.getAgentProvider();
			Collection<AgentInfo> agents = null;
			try {
				agents = provider.getAgents(agquery);
			} catch (Exception ex) {
				msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				// The provider's message serves as both the summary and the detail of the
				// TeaException.
				throw new TeaException(msg, msg, ex);
			}

			if (!agents.isEmpty()) {
				for (AgentInfo agentinfo : agents) {
					// For each matched agent, every domain is fetched again with an empty query.
					// Each domain configuration owned by that agent is then restored, so the
					// domain list is re-read once per agent.
					query = DomainQueryBuilder.newQuery().build();
					Collection<Domain> domain = dProvider.getDomains(query);
					for (Domain d : domain) {
						Collection<DomainConfig> dcs = d.getDomainConfigs();
						for (DomainConfig dc : dcs) {
							if (dc.getAgentName().equals(agentinfo.getName())) {
								try {
									dProvider.restore(dc, principal);
								} catch (Exception ex) {
									msg = ex.getLocalizedMessage();
									if (LOG.isDebugEnabled()) {
										LOG.debug(msg, ex);
									}
									throw new TeaException(
											"Failed to restore agent", msg, ex);
								}
							}
						}
					}
				}
			} else {
				throw new TeaException("No agents match");
			}
			break;

		default:
		}

	}
}
