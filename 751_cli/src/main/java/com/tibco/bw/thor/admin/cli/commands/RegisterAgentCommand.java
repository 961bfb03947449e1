/*
 * Registers a named BW agent either with a Domain or with an AppSpace, chosen by the
 * case-insensitive entity argument. Both paths require the data store to be in enterprise admin
 * mode, and each resolves names from options or else from the session scope. The domain path
 * builds a DomainConfig and passes it to DomainProvider. The appspace path first registers the
 * agent with the Domain through DomainLifecycleCommand, tolerating an existing registration, and
 * then adds it to the AppSpace. Validation failures and an agent already in the AppSpace give code
 * 1; success gives code 0.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAgentException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppspaceException;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.DomainConfig;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command to register an agent
 *
 */
@Command(name = "registeragent", scope = "*", description = "Registers a BW Agent to a Domain and/or AppSpace")
public class RegisterAgentCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when BWAgent is to be added/registered to an AppSpace", required = false, multiValued = false)
	private String appspace;

	/**
	 * May be null; it is passed unchanged to both the DomainConfig and the Domain registration on
	 * the appspace path.
	 */
	@Option(name = "-home", aliases = "-domainHome", description = "Fully qualified file path to the folder where all the files related to this domain are managed, Defaulted to <bw.home>/domains if not supplied.", required = false, multiValued = false)
	private String domainHome;

	/**
	 * Only "domain" or "appspace" in any letter case are accepted; any other value yields an error
	 * Result.
	 */
	@Argument(index = 0, name = "entity", description = "Type of entity [ domain | appspace ] to which the agent is to be registered", required = true, multiValued = false)
	private String entity;

	@Argument(index = 1, name = "name", description = "Name of BWAgent", required = true, multiValued = false)
	private String name;

	public RegisterAgentCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	/**
	 * Lets a caller supply its own logger instead of the shared framework one.
	 */
	public RegisterAgentCommand(Logger logger) {
		super(logger);
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appspace = null;
			domainHome = null;
			name = null;
		}
	}

	private Object doExecuteInternal() throws Exception {

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		// The comparison is case-sensitive and a missing property also fails, so for example
		// "Enterprise" is rejected as local mode.
		if (!"enterprise".equals(dataStoreProps.get("bw.admin.mode"))) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}
		Principal principal = (Principal) session.get("principal");
		if ("domain".equalsIgnoreCase(entity)) {
			String domainName = null;
			if (domain != null) {
				domainName = domain;
			} else {
				// Check if currently in domain scope
				domainName = (String) session.get("DOMAIN");
			}

			if (domainName == null) {
				return new Result(1,
						"Domain name is not set. Provide the domain name with -d or -domain option.");
			}

			DomainProvider provider = DomainProvider.getInstance(dataStoreProps);
			DomainConfig cf = new DomainConfig();
			cf.setAgentName(name);
			cf.setDomainName(domainName);
			cf.setHome(domainHome);
			// Exceptions from registerAgent are not caught and propagate out of doExecute rather
			// than becoming a Result.
			provider.registerAgent(cf, principal);
			return new Result(0,
					BWAdminMessageBundle.BW6_ADMIN_AGENT_REGISTERED_SUCCESSFULLY.format(name, domainName));
		} else if ("appspace".equalsIgnoreCase(entity)) {
			// The AppSpace name is checked before the Domain name, so when both are missing only
			// the AppSpace error is reported.
			String appSpaceName = null;
			if (appspace != null) {
				appSpaceName = appspace;
			} else {
				// Check if currently in appspace scope
				appSpaceName = (String) session.get("APPSPACE");
			}

			if (appSpaceName == null) {
				return new Result(1,
						"AppSpace name is not set. Provide the appspace name with -a or -appspace option.");
			}

			String domainName = null;
			if (domain != null) {
				domainName = domain;
			} else {
				// Check if currently in domain scope
				domainName = (String) session.get("DOMAIN");
			}

			if (domainName == null) {
				return new Result(1,
						"Domain name is not set. Provide the domain name with -d or -domain option.");
			}
			// A fresh instance is created here, and exceptions other than DuplicateAgentException
			// still propagate.
			DomainLifecycleCommand dlc = new DomainLifecycleCommand();
			try {
				dlc.registerAgent(dataStoreProps, DataStoreUtil.getCLIMemberName(), domainHome, domainName, name,
						(Principal) session.get("principal"));
			} catch (DuplicateAgentException ex) {
				// ignore:
				// Register is called both at Domain level and AppSpace level.
				// In case an agent has been registered with domain, we will get this exception.
			}
			AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
			try {
				// The agent is added to the AppSpace only after the Domain registration above has
				// succeeded or found an existing entry.
				appSpaceLifeCycle.addmachine(DataStoreUtil.getCLIMemberName(), name, appSpaceName,
						domainName,principal);
				return new Result(0,
						BWAdminMessageBundle.BW6_ADMIN_APPSPACE_AGENT_REGISTERED_SUCCESSFULLY.format(appSpaceName, name,
								domainName));
			} catch (DuplicateAppspaceException ex) {
				// DuplicateAppspaceException means the agent is already in this AppSpace and is
				// reported as a code 1 failure.
				return new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPSPACE_AGENT_REGISTERED_ALREADY.format(appSpaceName, name));
			}
			
		} else {
			// For entity "machine" the message reads "Unknown entity type :machine".
			return new Result(1, "Unknown entity type :" + entity);
		}
	}

}
