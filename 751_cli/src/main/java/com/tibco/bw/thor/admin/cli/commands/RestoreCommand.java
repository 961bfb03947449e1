/*
 * Implements the gogo shell command `restore`, which rewrites an agent's local files from the
 * admin data store. The command covers six kinds of entity: domain, appspace, appnode,
 * application, archive and agent. It looks up the matching records through a data manager and
 * passes each match to a domain, AppSpace, AppNode or application lifecycle command, printing one
 * line for each restored item. The -d and -a options fall back to the session's DOMAIN and
 * APPSPACE values, and -g narrows the work to one agent. The data manager and its data store
 * properties are static: they are built on the first run and shared by every instance after that.
 * Results use code 0 for success, 1 for a failed or unmatched operation and 100 for bad arguments.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.security.Principal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "restore", description = "Restore the local file system of a BW Agent to the state of the persistent storage.")
public class RestoreCommand
  extends AbstractAdminCommand
{
  /**
   * Assigned only in getDataManager. Once set, it is reused by every later run and instance,
   * whatever session they come from.
   */
  private static BWAdminDataManager dataManager;
  /**
   * Filled together with dataManager and passed to each lifecycle command. The CLI member name is
   * added only to a clone of these properties, so this object never receives it from this class.
   */
  private static Properties dataStoreProps;
  @Option(name="-d", aliases={"-domain"}, description="Domain name", required=false, multiValued=false)
  private String domain;
  @Option(name="-a", aliases={"-appspace"}, description="Name of the AppSpace", required=false, multiValued=false)
  private String appspace;
  @Option(name="-n", aliases={"-appnode"}, description="Name of the AppNode", required=false, multiValued=false)
  private String appnode;
  @Option(name="-g", aliases={"-agent"}, description="Name of the Agent", required=false, multiValued=false)
  private String agent;
  @Argument(index=0, name="entity", description="Type of entity [domain | agent | appspace | appnode | application | archive]", required=true, multiValued=false)
  private String entity;
  @Argument(index=1, name="name", description="Name of entity [Name of application | Name of archive prepended with path | ...]. May contain '*' wildcard to match multiple entries", required=true, multiValued=false)
  private String name;
  @Argument(index=2, name="version", description="Version. Applies only to application entity", required=false, multiValued=false)
  private String version;
  
  /**
   * Builds the manager on the first call. It reads the session's data store properties, clones
   * them, adds the CLI member name to the clone and hands the clone to the factory. Later calls
   * ignore the session and return the cached manager.
   */
  private static BWAdminDataManager getDataManager(CommandSession session)
    throws Exception
  {
    if (dataManager == null)
    {
      dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
      Properties dsProps = (Properties)dataStoreProps.clone();
      dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
      try
      {
        dataManager = BWAdminDataManagerFactory.getInstance(dsProps);
      }
      catch (Exception e)
      {
        // Any factory exception is replaced by a single general init-error message.
        throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI);
      }
    }
    return dataManager;
  }
  
  public RestoreCommand()
  {
    super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
  }
  
  /**
   * Tab completion for argument 0; it offers the same six names as the Entity constants.
   */
  @CompleterValues(index = 0)
  public List<String> getCompleterValues()
  {
    return Arrays.asList(new String[] { "domain", "appnode", "appspace", "application", "archive", "agent" });
  }
  
  /**
   * Option and argument fields are nulled after every run, including runs that end in an
   * exception, so a later run on the same instance starts without them.
   */
  protected Object doExecute()
    throws Exception
  {
    try
    {
      return doExecuteInternal();
    }
    finally
    {
      this.domain = null;
      this.appspace = null;
      this.appnode = null;
      this.agent = null;
      this.name = null;
      this.version = null;
    }
  }
  
  private Object doExecuteInternal()
    throws Exception
  {
    // Session values are used only as defaults when -d or -a is not given.
    String domainName = (String)this.session.get("DOMAIN");
    String appspaceName = (String)this.session.get("APPSPACE");
    
    String adminMode = (String)this.session.get("bw.admin.mode");
    // Local mode is refused before any argument is checked.
    if ("local".equalsIgnoreCase(adminMode)) {
      return new Result(1, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE
        .format(new Object[0]));
    }
    Entity entity;
    try
    {
      // Lowercasing lets "Domain" or "DOMAIN" resolve to a constant. An unknown name, or a null
      // entity, throws an exception that is caught here and returned as code 100.
      entity = Entity.valueOf(this.entity.toLowerCase());
    }
    catch (Exception e)
    {
      return new Result(100, "Invalid value for mandatory entity argument. Valid argument values are domain, appspace, appnode, application, archive, and agent.");
    }
    // A name that is null, empty or only whitespace is rejected before the data store is touched.
    if ((this.name == null) || ("".equals(this.name.trim()))) {
      return new Result(100, "Missing mandatory name argument");
    }
    // A pattern is built only for appnode. Each '*' becomes '.*' and the result is anchored and
    // case-insensitive, so "node*" gives "^(?i)node.*(?i)$", which matches "Node1". Other regex
    // characters in the name pass through unescaped.
    Pattern pattern = entity == Entity.appnode ? Pattern.compile(new StringBuilder().append("^(?i)").append(this.name.replace("*", ".*")).append("(?i)$").toString()) : null;
    
    // Must run before any lifecycle command is created, because dataStoreProps is only filled
    // inside getDataManager.
    BWAdminDataManager adm = getDataManager(this.session);
    
    DomainLifecycleCommand dlc = new DomainLifecycleCommand();
    
    // Only the appspace and application cases clear this flag; the other cases stop at the first
    // exception instead.
    boolean restoreSuccessful = true;
    switch (entity)
    {
    case domain: 
    {
      // Domains are filtered by name and agent in the query. Each config is then checked again
      // against -g, ignoring case.
      DomainQuery query = DomainQueryBuilder.newQuery().withFilter(this.name).withAgentName(this.agent).build();
      Collection<Domain> domains = adm.getAllDomains(query);
      boolean workdone = false;
      if (!domains.isEmpty())
      {
        for (Domain d : domains)
        {
          Collection<DomainConfig> dcs = d.getDomainConfigs();
          for (DomainConfig dc : dcs)
          {
            if ((this.agent != null) && (!dc.getAgentName().equalsIgnoreCase(this.agent))) {
              continue;
            }
            // An exception here propagates and stops the remaining restores.
            dlc.restoreDomain(dataStoreProps, dc, 
              (Principal)this.session.get("principal"));
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_DOMAIN
              .format(new Object[] { d.getName() }));
            workdone = true;
          }
        }
        // With -g, finding matching domains but no config for that agent is an error. Without -g,
        // workdone is not checked.
        if ((this.agent != null) && (!workdone)) {
          return new Result(1, 
            BWAdminMessageBundle.BW6_ADMIN_AGENT_RESTORE_ERROR
            .format(new Object[] { this.agent, this.name }));
        }
      }
      else
      {
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_MATCH_ERROR
          .format(new Object[0]));
      }
      break;
    }
    case appspace: 
    {
      // The -d option wins over the session's domain.
      this.domain = (this.domain != null ? this.domain : domainName);
      if (this.domain == null) {
        return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
      }
      AppSpaceLifecycleCommand alc = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
      

      AppSpaceQuery aquery = 
      
        AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(this.domain).withAgentName(this.agent).withFilter(this.name).build();
      Collection<AppSpace> appspaces = adm.getAllAppSpaces(aquery);
      if (!appspaces.isEmpty())
      {
        boolean workdone = false;
        // For each AppSpace, every agent config is restored. A failure is printed and the loop
        // continues with the next config.
        for (AppSpace a : appspaces)
        {
          Collection<AppSpaceConfig> appspaceconfigs = a.getAppspaceConfigs();
          for (AppSpaceConfig ac : appspaceconfigs)
          {
            if ((this.agent != null) && (!ac.getAgentName().equalsIgnoreCase(this.agent))) {
              continue;
            }
            try
            {
              // The member name is read from the shared properties, not from the clone given to
              // the data manager factory.
              alc.restoreAppSpace(dataStoreProps.getProperty("bw.agent.memberName"), a, ac.getAgentName(), 
                (Principal)this.session.get("principal"));
              System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APPSPACE
                .format(new Object[] { a.getName() }));
              workdone = true;
            }
            catch (Exception ex)
            {
              System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APPSPACE_CONFIG_FAILED
                .format(new Object[] { ac.getAgentName(), ex.getMessage() }));
              restoreSuccessful = false;
            }
          }
        }
        // This check comes before the success check. With -g and every config failing, workdone
        // stays false, so the agent error is returned rather than the "appspaces failed" result.
        if ((this.agent != null) && (!workdone)) {
          return new Result(1, 
            BWAdminMessageBundle.BW6_ADMIN_APPSPACE_RESTORE_ERROR
            .format(new Object[] { this.agent, this.name }));
        }
        // Unlike the other cases, appspace returns from inside the switch and never reaches the
        // final result.
        if (restoreSuccessful) {
          return new Result(0, BWAdminMessageBundle.BW6_ADMIN_RESTORE_COMPLETED
            .format(new Object[0]));
        }
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_RESTORE_APPSPACES_FAILED
          .format(new Object[0]));
      }
      return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_MATCH_ERROR
        .format(new Object[0]));
    }
    case appnode: 
    {
      // AppNode restore needs both a domain and an AppSpace, each from an option or the session.
      this.domain = (this.domain != null ? this.domain : domainName);
      if (this.domain == null) {
        return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
      }
      this.appspace = (this.appspace != null ? this.appspace : appspaceName);
      if (this.appspace == null) {
        return new Result(100, "AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
      }
      AppNodeLifecycleCommand anlc = AppNodeLifecycleCommand.getInstance(dataStoreProps);
      

      AppSpaceQuery asquery = 
      
        AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(this.domain).withName(this.appspace).withAgentName(this.agent).withFilter(this.name).build();
      // The query filters by name, and each result is checked again against the local pattern.
      Collection<ApplicationNode> appnodes = adm.getAllAppNodes(asquery);
      if (!appnodes.isEmpty())
      {
        for (ApplicationNode node : appnodes) {
          // Nodes that do not match are skipped silently. If none match, the command still ends
          // with code 0.
          if (pattern.matcher(node.getName()).matches())
          {
            // An exception propagates and stops the remaining nodes.
            anlc.restoreAppNode(node);
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APPNODE
              .format(new Object[] { node.getName() }));
          }
        }
      }
      else
      {
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_MATCH_ERROR
          .format(new Object[0]));
      }
      break;
    }
    case application: 
    {
      this.domain = (this.domain != null ? this.domain : domainName);
      if (this.domain == null) {
        return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
      }
      this.appspace = (this.appspace != null ? this.appspace : appspaceName);
      if (this.appspace == null) {
        return new Result(100, "AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
      }
      ApplicationLifecycleCommand aplc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
      

      AppSpaceQuery asquery = 
      
        AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(this.domain).withAgentName(this.agent).withName(this.appspace).withAppsFilter(this.name).build();
      Collection<Application> applications = adm.getAllApplications(asquery);
      if (!applications.isEmpty())
      {
        // Clearing the filter and agent turns the same query into a lookup of the one AppSpace by
        // domain and name. Its configs therefore cover all of its agents, so -g narrows only the
        // application lookup, not the agents that are restored.
        asquery.setFilter(null);
        asquery.setAgentName(null);
        AppSpace appSpace = adm.getAppSpace(asquery);
        
        Collection<AppSpaceConfig> appspaceconfigs = appSpace.getAppspaceConfigs();
        for (Application a : applications)
        {
          // Version is matched exactly and case-sensitively; without a version, every matching
          // version is restored.
          if ((this.version != null) && (!a.getVersion().equals(this.version))) {
            continue;
          }
          boolean restoreApp = true;
          // For each agent, the application is restored and then its instance config. Both calls
          // are in one try, so if the first fails, the second is skipped for that agent.
          for (Iterator iterator = appspaceconfigs.iterator(); iterator.hasNext();)
          {
            AppSpaceConfig asc = (AppSpaceConfig)iterator.next();
            try
            {
              aplc.restoreApplication(a, appSpace, asc.getAgentName());
              aplc.restoreAppInstanceConfig(a, asc.getAgentName());
              System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APPLICATION
                .format(new Object[] { new StringBuilder().append(a.getName()).append(":")
                .append(a.getVersion()).toString(), 
                asc.getAgentName() }));
            }
            catch (Exception ex)
            {
              System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APP_FAILED
                .format(new Object[] { new StringBuilder().append(a.getName()).append(":")
                .append(a.getVersion()).toString(), 
                asc.getAgentName(), ex.getMessage() }));
              
              // A failure on one agent is printed and the remaining agents are still tried. This
              // flag selects the summary line; the command then ends with code 1.
              restoreApp = false;
              restoreSuccessful = false;
            }
          }
          // Each application gets one summary line after all of its agents have been tried.
          if (restoreApp) {
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APP_AGGREGATE
              .format(new Object[] { new StringBuilder().append(a.getName()).append(":")
              .append(a.getVersion()).toString() }));
          } else {
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_APP_AGGREGATE_FAILED
              .format(new Object[] { new StringBuilder().append(a.getName()).append(":")
              .append(a.getVersion()).toString() }));
          }
          System.out.println();
        }
      }
      else
      {
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPLICATION_MATCH_ERROR
          .format(new Object[0]));
      }
      // Any agent failure in any application turns the overall result into code 1, after every
      // application has been attempted.
      if (!restoreSuccessful) {
        return new Result(1, "Restore of one or more applications failed");
      }
      break;
    }
    case archive: 
    {
      // The domain may stay null here because archive does not check it; the value goes into the
      // query as it is.
      this.domain = (this.domain != null ? this.domain : domainName);
      EarFileQuery equery = 
        EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(this.domain).withEntryType(EarFile.EarFileEntryType.File.toString()).withFilter(this.name).build();
      Collection<EarFile> archives = adm.getEarFiles(equery);
      if (!archives.isEmpty())
      {
        // Looks up the domain configs that the archives are restored to, filtered by domain and by
        // -g.
        DomainQuery dquery = DomainQueryBuilder.newQuery().withName(this.domain).withAgentName(this.agent).build();
        Collection<DomainConfig> dcs = adm.getAllDomainConfigs(dquery);
        // With -g, an agent that has no config in the domain is reported as an error.
        if ((this.agent != null) && (dcs.isEmpty())) {
          return new Result(1, 
            BWAdminMessageBundle.BW6_ADMIN_AGENT_RESTORE_ERROR
            .format(new Object[] { this.agent, this.domain }));
        }
        // Each archive is restored once per config. For example, 2 archives and 3 configs give 6
        // restoreEarFile calls. An exception stops the rest.
        for (EarFile ef : archives) {
          for (DomainConfig dc : dcs)
          {
            if ((this.agent != null) && (!this.agent.equalsIgnoreCase(dc.getAgentName()))) {
              continue;
            }
            dlc.restoreEarFile(dataStoreProps, ef, dc.getAgentName());
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_ARCHIVE
              .format(new Object[] { ef.getFileName() }));
          }
        }
      }
      else
      {
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_MATCH_ERROR
          .format(new Object[0]));
      }
      break;
    }
    case agent: 
    {
      AgentQuery agquery;
      // A '*' in the name selects a filter query; otherwise the query uses the exact name.
      if (this.name.indexOf('*') != -1) {
        agquery = AgentQuery.newQueryBuilder().withFilter(this.name).build();
      } else {
        agquery = AgentQuery.newQueryBuilder().withName(this.name).build();
      }
      Collection<AgentInfo> agents = adm.getAllAgents(agquery);
      if (!agents.isEmpty()) {
        for (AgentInfo agentinfo : agents)
        {
          // All domains are fetched again for each matched agent.
          DomainQuery query = DomainQueryBuilder.newQuery().build();
          Collection<Domain> domains = adm.getAllDomains(query);
          for (Domain d : domains)
          {
            Collection<DomainConfig> dcs = d.getDomainConfigs();
            for (DomainConfig dc : dcs)
            {
              // Unlike the -g checks elsewhere, this agent name comparison is case-sensitive.
              if (dc.getAgentName().equals(agentinfo.getName())) {
                dlc.restoreDomain(dataStoreProps, dc, 
                  (Principal)this.session.get("principal"));
              }
            }
          }
          // Printed for every matched agent, even one that had no domain configs.
          System.out.println(BWAdminMessageBundle.BW6_ADMIN_RESTORE_AGENT
            .format(new Object[] { agentinfo.getName() }));
        }
      } else {
        return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_MATCH_ERROR
          .format(new Object[0]));
      }
      break;
    }
    default: 
      return new Result(1, new StringBuilder().append("Invalid command argument. Unknown entity ").append(this.entity).toString());
    }
    // Reached by the domain, appnode, archive and agent cases, and by application when every
    // restore succeeded.
    return new Result(0, BWAdminMessageBundle.BW6_ADMIN_RESTORE_COMPLETED.format(new Object[0]));
  }
  
  /**
   * The constants are lowercase so that valueOf matches the lowercased entity argument.
   */
  private static enum Entity
  {
    domain, 
    appspace, 
    appnode, 
    application, 
    archive, 
    agent;
    
    private Entity() {}
  }
}
