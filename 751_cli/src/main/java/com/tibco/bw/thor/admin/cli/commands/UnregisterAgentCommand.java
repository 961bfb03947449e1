/*
 * Removes a BW agent either from every AppSpace of a domain and then from the domain itself, or
 * from one named AppSpace, as the entity argument chooses. doExecute reads the data store
 * properties and stops unless the admin mode is enterprise. It then takes the domain and AppSpace
 * names from the options or, failing that, from the DOMAIN and APPSPACE session values. The work
 * is handed to AppSpaceLifecycleCommand and DomainLifecycleCommand, and each outcome is a Result
 * with code 0 on success and 1 on failure. A finally block resets every option and argument field,
 * so a reused instance starts each run from defaults.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Domain;

import java.security.Principal;
import java.util.Collection;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Command(name = "unregisteragent", scope = "*", description = "Unregisters a BW Agent from an AppSpace or Domain")
public class UnregisterAgentCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when BWAgent is to be removed/unregistered", required = false, multiValued = false)
	private String appspace;

	/**
	 * Only passed through to each AppSpaceLifecycleCommand.unregisteragent call; nothing else in
	 * this class reads it.
	 */
	@Option(name = "-f", aliases = "-force", description = "Force unregister agent for the domain/appspace by deleting appnode/s and all spanned appspace/s", required = false, multiValued = false)
	private boolean force;

	@Argument(index = 0, name = "entity", description = "Type of entity [ domain/appspace ] from which the agent is to be unregistered", required = true, multiValued = false)
	private String entity;

	@Argument(index = 1, name = "name", description = "Name of BWAgent", required = true, multiValued = false)
	private String name;

	public UnregisterAgentCommand() {
		super(LoggerFactory.getLogger("bw"));
	}

	public UnregisterAgentCommand(Logger logger) {
		super(logger);
	}

	@Override
	protected Object doExecute() throws Exception {

		try {

			// get data store properties
			Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);

			Principal principal = (Principal) session.get("principal");

			// The literal comes first, so a missing bw.admin.mode property gives false here and
			// the command returns code 1 instead of throwing; the comparison is case-sensitive.
			if (!"enterprise".equals(dataStoreProps.get("bw.admin.mode")))
				return new Result(1, "Command is only supported in enterprise mode");

			AppSpaceProvider appSpaceProvider = AppSpaceProvider.getInstance(dataStoreProps);

			AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);

			// unregisterAgent domain
			if ("domain".equalsIgnoreCase(this.entity)) {

				DomainLifecycleCommand dlc = new DomainLifecycleCommand();

				String domainName = null;
				if (this.domain != null) {
					domainName = this.domain;
				} else {
					domainName = (String) session.get("DOMAIN");
				}

				// check inputs
				if (domainName == null) {
					return new Result(1, "Domain name is not set. Provide the domain name with -d or -domain option.");
				}

				Domain domain = dlc.getDomain(dataStoreProps, DataStoreUtil.getCLIMemberName(), domainName, true);

				// An absent domain becomes a code 1 Result before any AppSpace is touched.
				if (domain == null) {
					return new Result(1, "Domain does not exist. Provide a valid domain name.");
				}

				AppSpaceConfig appSpaceConfig = null;

				// Get list of AppSpace of the domain
				AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withAgentName(this.name).withProperties(false).withStatus(true)
						.withContent(false).build();
				
				Collection<AppSpace> appSpaces = appSpaceProvider.getAppSpaces(query);

				// unregisterAgent Agent from the Appspace/s of the Domain
				if (logger.isInfoEnabled()) {
					logger.info(String.format("Unregistering Agent [%s] from Domain [%s]", this.name, domainName));
				}

				String failedToRemoveAppspaces = "";

				// An empty result is only logged, so the domain-level unregistration is still reached
				// when the agent is in no AppSpace of the domain.
				if (appSpaces.size() == 0) {
					if (logger.isInfoEnabled()) {
						logger.info("No appspaces found for the specified Domain and Agent");
					}
				}

				// Every AppSpace is tried even after an earlier one fails, so all failures are
				// reported together. An AppSpace for which getAppspaceConfig returns null for this
				// agent is skipped without a message.
				for (AppSpace appspace : appSpaces) {
					try {

						appSpaceConfig = appSpaceLifeCycle.getAppspaceConfig(appspace, this.name);

						if (appSpaceConfig != null) {
							appSpaceLifeCycle.unregisteragent(DataStoreUtil.getCLIMemberName(), this.name, appspace.getName(), domainName, force, principal);

							if (logger.isInfoEnabled()) {
								logger.info(BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_SUCCESS.format(this.name, appspace.getName()));
							}
						}
					} catch (Exception dax) {
						// Each failure appends a newline-prefixed line, so a non-empty string
						// means at least one AppSpace kept the agent. Example: with three
						// AppSpaces where only the second throws, the first and third are
						// unregistered and this string holds one line.
						failedToRemoveAppspaces += '\n' + BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_FAILED_APPSPACE.format(this.name, appspace.getName(), dax.getMessage());

						if (logger.isInfoEnabled()) {
							logger.info(String.format("Failed to unregister Agent [%s] from Domain [%s]. Remove Appspace [%s] failed. [%s]", this.name, domainName, appspace.getName(),
									dax.getMessage()));
						}
					}
				}

				// Any AppSpace failure ends the command here with code 1, so the domain-level
				// unregistration below runs only when every AppSpace step succeeded or was
				// skipped.
				if (failedToRemoveAppspaces.length() > 0) {
					String msg = BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_FAILED_DOMAIN.format(this.name, domainName, failedToRemoveAppspaces);
					return new Result(1, msg);
				}

				// Finally unregister the agent from the domain
				dlc.unregisterAgent(dataStoreProps, DataStoreUtil.getCLIMemberName(), domain, (Principal) session.get("principal"), this.name);

				return new Result(0, BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_DOMAIN_SUCCESS.format(this.name, domainName));

			}

			// unregisterAgent appspace
			else if ("appspace".equalsIgnoreCase(this.entity)) {

				// The -a option wins over the APPSPACE session value, and the domain is resolved
				// the same way as in the domain branch; both names are required.
				String appSpaceName = null;
				if (this.appspace != null) {
					appSpaceName = this.appspace;
				} else {
					appSpaceName = (String) session.get("APPSPACE");
				}
				// check inputs
				if (appSpaceName == null) {
					return new Result(1, "AppSpace name is not set. Provide the appspace name with -a or -appspace option.");
				}

				String domainName = null;
				if (this.domain != null) {
					domainName = this.domain;
				} else {
					domainName = (String) session.get("DOMAIN");
				}
				// check inputs
				if (domainName == null) {
					return new Result(1, "Domain name is not set. Provide the domain name with -d or -domain option.");
				}
				try {

					// Unlike the domain branch, this unregisters one AppSpace without a
					// getAppspaceConfig check, and any exception becomes a code 1 Result naming
					// that AppSpace.
					appSpaceLifeCycle.unregisteragent(DataStoreUtil.getCLIMemberName(), this.name, appSpaceName, domainName, force, principal);

					return new Result(0, BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_SUCCESS.format(this.name, appSpaceName));
				} catch (Exception dax) {
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_UNREGISTER_FAILED_APPSPACE.format(this.name, appSpaceName, dax.getMessage()));

				}
			}

			// unknown type
			else {
				return new Result(1, "Unknown entity type :" + this.entity);
			}

		} finally {

			// Because the fields are cleared in finally, an early return or an exception still
			// leaves no option value behind for the next run on this instance.
			this.domain = null;
			this.appspace = null;
			this.force = false;
			this.entity = null;
			this.name = null;
		}

	}

}
