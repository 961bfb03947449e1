/*
 * Creates a domain, AppNode or AppSpace from the arguments held by a command builder, using the
 * providers taken from the agent configuration. create() first caps the requested name at 100
 * characters and rejects it if its normalized form differs in length. It then switches on the
 * lower-cased entity type, fills the matching model object and hands it to the provider. In
 * relaxed mode an entity that already exists is left alone rather than created again. Every
 * exception raised inside the switch, including its own validation errors, is rewrapped in a
 * TeaException naming the type and the name.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.CreateEntityCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of "create" command within the BW Tea Admin Command Line Utility.
 */
public class CreateEntityCommand
{
	private final CreateEntityCommandBuilder	command;
	private final BWTeaAgentConfig			bwAgentConfig;
	/**
	 * May be null; the user name then becomes "<unknown>" for logging and the domain owner, while
	 * the AppNode and AppSpace providers receive the null principal as is.
	 */
	private final Principal							principal;

	private static final Logger			LOG	= LoggerFactory.getLogger(CreateEntityCommand.class.getName());

	public CreateEntityCommand(CreateEntityCommandBuilder command, BWTeaAgentConfig agentConfig, Principal principal) 
	{
		this.command							= command;
		this.bwAgentConfig				= agentConfig;
		this.principal						= principal;
	}

	public void create() throws TeaException 
	{
		// getEntityName must not be null, since length() is called on it before the try block.
		String entityName = command.getEntityName();

		if (LOG.isTraceEnabled()) {
			LOG.trace("BWTeaAgent.create, entity{" + command.getEntityType() + "}, descr{" + command.getDescription() + "}, name{" + command.getEntityName() + "}");
		}
		
		
		// Overlong names are cut with a warning rather than rejected, so a 120-character name
		// keeps only its first 100 characters.
		if (entityName.length() > 100) {
			if (LOG.isWarnEnabled()) {
				LOG.warn(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
			}
			entityName	= entityName.substring(0, 100);
		}
		
		String normalizedName = BW6DomainManagementUtil.normalizeIdentifier(entityName);
		// This check runs before the try, so its exception reaches the caller without the
		// create-failure wrapping.
		if (normalizedName.length() != entityName.length()) {
			throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format());
		}

		String username = (principal != null ? principal.getName() : "<unknown>");
		
		try {
			// getEntityType must not be null; matching ignores case, so "AppNode" and "APPNODE"
			// both select the appnode branch.
			switch (command.getEntityType().toLowerCase()) {
				case "domain": 
				{
					final DomainProvider domainProvider = bwAgentConfig.getDomainProvider();
					Domain domain = new Domain();
					domain.setName(entityName);
					if (command.getDescription() != null && !"".equals(command.getDescription())) {
						domain.setDescription(command.getDescription());
					}		
					domain.setOwner(username);
					
					DomainConfig dc = new DomainConfig();
					dc.setDomainName(entityName);
					String home = command.getDomainHome();
					// An empty domain home or agent name is stored as null, so the config never
					// carries an empty string for either.
					if ("".equals(command.getDomainHome())) {
						home = null;
					}
					dc.setHome(home);
					if (!"".equals(command.getAgentName())) { 
						dc.setAgentName(command.getAgentName());
					} else {
						dc.setAgentName(null);
					}
					
					if (LOG.isDebugEnabled()) {
						LOG.debug("User [{}] is creating domain [{}]", username, entityName);
					}
					//		just create the domain entity in the domain provider
					if (!command.isRelaxed() || !domainProvider.isDomainExists(entityName)) {
						domainProvider.createDomain(domain, dc);
					}
					if (LOG.isInfoEnabled()) {
						LOG.info("User [{}] created domain [{}]", username, entityName);
					}
					break;
				}
				case "appnode":
				{	
					final AppNodeProvider appNodeProvider = bwAgentConfig.getAppNodeProvider();
					
					String aName = command.getAgentName();
					if ("".equals(aName)) {
						aName = null;
					}
					if (command.getDomainName() != null && !"".equals(command.getDomainName())) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("User [{}] is creatinging AppNode [{}]", username, entityName);
						}

						ApplicationNode appNode = new ApplicationNode();
						// AppNodes require an AppSpace name; a null or empty one aborts with
						// APPSPACE_NAME_MISSING before any port is checked.
						if(!"".equals(command.getAppSpaceName()) && command.getAppSpaceName() != null) {
							appNode.setAppSpaceName(command.getAppSpaceName());
						} else {
							throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
						}
						appNode.setName(entityName);
						appNode.setProductVersion(bwAgentConfig.getVersion());
						if (aName != null) { 
							appNode.setAgentName(aName);
						}
						//Validating HTTP port
						if (command.getHttpPort() == -1) {
							// -1 marks an absent httpPort and gives a 400 error; any other value
							// outside 0..65535, such as 70000 or -5, fails the range check below.
							throw new TeaException(AgentMessageBundle.TEA_BW6_ARG_MISSING.format("httpPort"), AgentMessageBundle.TEA_BW6_ARG_MISSING.format("httpPort"), 400);
						}
						if (command.getHttpPort() >= 0 && command.getHttpPort() < 65536) {
							appNode.setHttpPort(String.valueOf(command.getHttpPort()));
						} else {
							throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_PORT.format("httpPort"), AgentMessageBundle.TEA_BW6_INVALID_PORT.format("httpPort"), 400);
						}
						//Validating OSGi port
						if (command.getOsgiPort() >= 0) {
							if (command.getOsgiPort() < 65536) {
								appNode.setOsgiPort(String.valueOf(command.getOsgiPort()));
							} else {
								throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_PORT.format("osgiPort"), AgentMessageBundle.TEA_BW6_INVALID_PORT.format("osgiPort"), 400);
							}
						}
						if (command.getDescription() != null && !"".equals(command.getDescription())) {
							appNode.setDescription(command.getDescription());
						} 
						
						if (!command.isRelaxed() || !appNodeProvider.isAppNodeExists(command.getDomainName(), command.getAppSpaceName(), entityName)) {
							appNodeProvider.createAppNode(command.getDomainName(), appNode, principal);
						}
						if (LOG.isInfoEnabled()) {
							LOG.info("User [{}] has created AppNode [{}]", username, entityName);
						}

					} else {
						throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
					}
					break;
				}
				case "appspace":
				{
					String agName = null;
					final AppSpaceProvider appSpaceProvider = bwAgentConfig.getAppSpaceProvider();
					if (command.getDomainName() != null && !"".equals(command.getDomainName())) {
						
						if (LOG.isDebugEnabled()) {
							LOG.debug("User [{}] is creating AppSpace [{}]", username, entityName);
						}

						AppSpace appSpace = new AppSpace();
						appSpace.setName(entityName);
						appSpace.setDomainName(command.getDomainName());
						// Every AppSpace is marked elastic, and a minNodes of zero or below falls
						// back to 1, so at least one node is requested.
						appSpace.setElastic(true);
						if(command.getMinNodes() > 0) {
							appSpace.setMinNodes(command.getMinNodes());
						} else {
							appSpace.setMinNodes(1);
						}
						if (command.getDescription() != null && !"".equals(command.getDescription())) { 
							appSpace.setDescription(command.getDescription());
						}
						// Without an explicit version the AppSpace takes the agent's own version,
						// which AppNodes always receive.
						if (!"".equals(command.getVersion()) && command.getVersion() != null){
							appSpace.setVersion(command.getVersion());
						} else {
							appSpace.setVersion(bwAgentConfig.getVersion());
						}
						// agName stays null unless a non-empty agent name was given; it goes to
						// the provider beside the AppSpace model, not inside it.
						if (!"".equals(command.getAgentName())) { 
							agName = command.getAgentName();
						} 
						// The existence check takes the AppSpace name before the domain name, the
						// reverse of the createAppSpace argument order.
						if (!command.isRelaxed() || !appSpaceProvider.isAppSpaceExists(entityName, command.getDomainName())) {
							appSpaceProvider.createAppSpace(command.getDomainName(), appSpace, agName, principal);
						}
						if (LOG.isInfoEnabled()) {
							LOG.info("User [{}] has created AppSpace [{}]", username, entityName);
						}

					} else {
						throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
					}
					break;
				}
				default:
					// Thrown inside the try, so an unknown type also reaches the catch and is
					// wrapped like any other failure.
					throw new TeaException("Unknown entity " + command.getEntityType());
			}
		} 
		catch (Exception e) {			
			// The stack trace is logged only at debug level; the original message is embedded in
			// the formatted text alongside the type and the possibly truncated name, and is also
			// kept as the detail message of the new exception, with e as its cause.
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_TEA_SHELL_FAILED_TO_CREATE_ENTITY.format(command.getEntityType(), entityName, msg), msg, e);
		}
	}
	

	
}
