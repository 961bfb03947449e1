/*
 * Looks up domains, archives, machines, AppSpaces, applications, AppNodes or agents whose names
 * fit a given name and reports what was found as one text message. The single method reads every
 * input from the builder, checks that the domain and AppSpace names needed for the entity type are
 * present, and sends a query to the matching provider from the agent configuration. Each result
 * name goes into one list, and that list becomes the returned message. Provider failures for
 * machines, applications and agents are logged at debug level and rethrown as TeaException.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.ExistsCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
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
import com.tibco.tea.agent.support.TeaException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * To check whether a TEA entity exists.
 */
public class ExistsCommand {

  private final BWTeaAgentConfig bwAgentConfig;
  private final ExistsCommandBuilder command;
  private static final Logger LOG = LoggerFactory.getLogger(ExistsCommand.class
	      .getName());

  public ExistsCommand(BWTeaAgentConfig bwAgentConfig, ExistsCommandBuilder command) {
		this.bwAgentConfig = bwAgentConfig;
		this.command = command;
  }

	/**
	 * Returns a message rather than a boolean, and throws TeaException for a missing domain or
	 * AppSpace name, for an unknown entity type or for a wrapped provider failure. The entity name
	 * must not be null, because it is quoted into the pattern before the switch runs.
	 */
	public String exists() {
	    String dom = command.getDomainName();
	    String name = command.getEntityName();
	    String entity = command.getEntityType();
	    String appSpaceName = command.getAppSpaceName();
	    command.getAppNodeName(); // not used
	    String version = command.getVersion();
	    // Turns the name into a case-insensitive whole-string pattern where "*" matches any run of
	    // characters and everything else is literal. For "ord*", the quoted form "\Qord*\E"
	    // becomes "\Qord\E.*\Q\E", which matches "ord", "Orders" and "ORD-1" but not "myord". Only
	    // the AppNode case uses it; the other cases pass the raw name to the provider as a filter.
	    Pattern pattern = Pattern.compile("^(?i)"+ Pattern.quote(name).replace("*", "\\E.*\\Q") + "(?i)$");
	    Collection<String> matches = new ArrayList<String>();

	    // The entity type is matched exactly as given, with no case folding, so "Domain" ends up
	    // in the default branch and throws.
	    switch (entity) {
	    // Domains need no domain name. The query leaves out domain configuration and reports only
	    // the names.
	    case "domain":
	      DomainProvider provider = bwAgentConfig.getDomainProvider();
	      DomainQuery query = DomainQueryBuilder.newQuery().withFilter(name).withDomainConfig(false).build();
	      Collection<Domain> domains;
	      domains = provider.getDomains(query);
		  for (Domain domain : domains) {
		      matches.add(domain.getName());
          }
	      break;
	    case "archive":
		  // Every case except domain and agent needs a domain name. Null and empty are both
		  // rejected before any provider is called.
		  if (dom == null || "".equals(dom))
		    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
		  EarFileProvider earProvider = bwAgentConfig.getEarFileProvider();
		  EarFileQuery equery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(dom).withFilter(name).build();
		  Collection<EarFile> archives = earProvider.getEarFiles(equery);
          for (EarFile ef : archives) {
        	  matches.add(ef.getFileName()); 
          }  
		  break;
	    case "machine":
	      if (dom == null || "".equals(dom))
		    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
		  MachineProvider mprovider = bwAgentConfig.getMachineProvider();
		  MachineQuery mquery = MachineQuery.newQueryBuilder().withDomain(dom).withFilter(name).build();
		  Collection<Machine> machines;
		  // Provider exceptions are logged with their stack trace only when debug is on, then
		  // rethrown as TeaException carrying the original message and cause.
		  try {
              machines = mprovider.getMachines(mquery);
          } catch (Exception e) {
              String msg = e.getLocalizedMessage();
			  if (LOG.isDebugEnabled()) {
			      LOG.debug(msg, e);
			  }
              throw new TeaException("", msg ,e);
		  }
		  for (Machine m : machines) {
        	  matches.add(m.getName()); 
          }
        break;
	    case "appspace":
	      if (dom == null || "".equals(dom))
		    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
	      AppSpaceProvider appSpaceProvider = bwAgentConfig.getAppSpaceProvider();
		  AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(dom).withFilter(name).deepCopy(false).build();
		  Collection<AppSpace> appSpaces;
		  appSpaces = appSpaceProvider.getAppSpaces(aquery);
          for (AppSpace appSpace : appSpaces) {
        	  matches.add(appSpace.getName()); 
          }
		  break;
      case "application":
		if (dom == null || "".equals(dom))
		    throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
	    // Applications and AppNodes are scoped to an AppSpace, so these cases also need an
	    // AppSpace name.
	    if ("".equals(appSpaceName) || appSpaceName == null)
	        throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
	    ApplicationProvider aprovider = bwAgentConfig.getApplicationProvider();
        // The AppSpace name goes in through withName and the searched application name through
        // withFilter. The version may be null and is passed through unchanged.
        ApplicationQuery asquery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(dom).withName(appSpaceName).withFilter(name).withVersion(version).build();
		Collection<Application> applications;
		try {
		    applications = aprovider.getApplications(asquery);
		} catch (Exception e) {
		    String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
			    LOG.debug(msg, e);
			}
		    throw new TeaException("", msg ,e);
		}
        for (Application a : applications) {
        	// Each match is reported as name and version separated by a space, for example "orders
        	// 1.0", so different versions of one application show as separate lines.
        	String entry= a.getName() + " "+a.getVersion();
            matches.add(entry); 
        }
		  break;
      case "appnode":
      case "node":
        if (dom == null || "".equals(dom))
          throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        if ("".equals(appSpaceName) || appSpaceName == null)
          throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        AppNodeProvider appNodeProvider = bwAgentConfig.getAppNodeProvider();
		  // Lists all AppNodes in the AppSpace without a name filter. The wildcard pattern then
		  // filters them locally.
		  AppSpaceQuery anquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(dom).withName(appSpaceName).build();
		  Collection<ApplicationNode> appNodes;
		  appNodes = appNodeProvider.getAppNodes(anquery);
          for (ApplicationNode appNode : appNodes) {
	         if (pattern.matcher(appNode.getName()).matches())
        	   matches.add(appNode.getName()); 
          }
        break;
    case "agent":
	  AgentProvider agentProvider = bwAgentConfig.getAgentProvider();
	  // Looks up agents by name filter without asking for their status.
	  AgentQuery agquery = AgentQuery.newQueryBuilder().withFilter(name).withStatus(false).build();
	  Collection<AgentInfo> agents;
	  try {
          agents = agentProvider.getAgents(agquery);
      } catch (Exception ex) {
    	  String msg = ex.getLocalizedMessage();
          if (LOG.isDebugEnabled()) {
              LOG.debug(msg, ex);
          }
          throw new TeaException("", msg ,ex);
      }
	  for (AgentInfo ai : agents) {
		  matches.add(ai.getName()); 
      }
      break;

    default:
    	throw new TeaException("Unknown entity");
	}
	// With no matches, the message is formatted with the searched name, plus the version when one
	// was given, for example "orders 1.0".
	if (matches.isEmpty()) {
		name = (version == null) ? name : name + " " + version; 
		return AgentMessageBundle.TEA_BW6_ENTY_EXISTS.format(name);
	}
    // Each match goes on its own line with two leading spaces, after the message formatted without
    // arguments.
    StringBuilder sb = new StringBuilder();
    for(String m: matches) {
        sb.append("\n  ").append(m);
    }
	return AgentMessageBundle.TEA_BW6_ENTY_EXISTS.format() + sb.toString();
  }
	
}
