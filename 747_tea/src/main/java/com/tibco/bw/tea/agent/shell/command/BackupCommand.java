/*
 * Backs up one or more domains, appspaces, applications, appnodes or agents, chosen by the entity
 * type, into a zip-named destination file. The builder supplies the names, version and
 * destination, and the agent config supplies the provider that looks up and exports each kind of
 * entity. Every export writes into one fresh temporary folder and appends to a shared output
 * buffer that starts with a preamble. The buffer, folder and destination are then handed to
 * BWTeaUtil.writeOutput. The temporary folder is deleted in the finally block whether the backup
 * succeeds or fails.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.agent.shell.commandbuilder.BackupCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.tea.agent.support.TeaException;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.regex.Pattern;

public class BackupCommand {
	private final BackupCommandBuilder command;
	private final BWTeaAgentConfig bwAgentConfig;
	
	public BackupCommand(BackupCommandBuilder command, BWTeaAgentConfig bwAgentConfig) {
		this.command = command;
		this.bwAgentConfig = bwAgentConfig;
	}
	
	/**
	 * Returns a success message, or a not-found message when an appspace, application or appnode
	 * lookup comes back empty. Checks made before the try throw their own TeaException. Any
	 * exception inside the try, including the TeaExceptions thrown there for a missing domain or
	 * an unknown type, is rewrapped as "Backup failed".
	 */
	public String backup() {
		
    	String domain = command.getDomainName();
    	String appSpaceName = command.getAppSpaceName();
    	String name  = command.getEntityName();
        if(command.getEntityName() == null) {
    		throw new TeaException("Missing a mandatory argument: name");
    	}
        if(command.getDestination() == null) {
			throw new TeaException("Missing Mandatory argument: destination");
	    }
        Path destFolder = null;
		// For example, an existing directory "/tmp/out" with name "D1" gives "/tmp/out/D1.zip",
		// and a destination "/tmp/b" that is not a directory gives "/tmp/b.zip". "x.ZIP" is kept
		// as is because the suffix check is lower-cased.
		Path destFile = Paths.get(command.getDestination());
		if (Files.exists(destFile) && Files.isDirectory(destFile)) {
	      // default the target file name to <name>.zip inside the directory
	      destFile = destFile.resolve(name + ".zip");
	    } else if (!destFile.getFileName().toString().toLowerCase().endsWith(".zip")) {
	      // default the target file name to <destination>.zip
	      destFile = Paths.get(command.getDestination() + ".zip");
	    }
	    try {
	      // Every export below writes into this folder, and writeOutput reads from it afterwards.
	      destFolder = Files.createTempDirectory("bwadmin_backup");
	    } catch (IOException e) {
	      throw new TeaException("Failed to create temp folder", e.getMessage(), e);
	    }
	    if (destFolder == null) {
	      destFolder = Paths.get(".");
	    }
	    if (!Files.exists(destFolder)) {
	      // create the target folder first
	      try {
	        Files.createDirectories(destFolder);
	      } catch (Exception ex) {
	        throw new TeaException("Failed to create folder containing destination file", ex.toString(), ex);
	      }
	    }
        StringBuilder output = new StringBuilder();
	    BWTeaUtil.writePreamble(output);
	    String resultMessage = null;
	    // Turns a wildcard name into an anchored, case-insensitive regex in which all other
	    // characters match literally. For example, "node*" matches "Node1". Only the appnode case
	    // uses it.
	    Pattern pattern = Pattern.compile("^(?i)" + Pattern.quote(command.getEntityName()).replace("*", "\\E.*\\Q") + "(?i)$");
		try {
			// The type is matched case-sensitively, so "Domain" goes to the default branch. A null
			// type throws NullPointerException, which is wrapped as "Backup failed".
			switch(command.getEntityType()) {
			case "domain":
				// The domain is looked up by exact name with deepCopy set, and every match is
				// exported into the same folder.
				DomainQuery query = DomainQueryBuilder.newQuery().withName(command.getEntityName()).deepCopy(true).build();
				DomainProvider dProvider = bwAgentConfig.getDomainProvider();
				Collection<Domain> domains = dProvider.getDomains(query);
				if(!domains.isEmpty()) {
					for (Domain d : domains) {
						dProvider.exportDomain(d, destFolder, command.noArchives(), output, true);
					}
					resultMessage = "domain(s) backed up";
				}else {
					throw new TeaException("Failed to backup domain(s)");
				}
				break;
			case "appspace":
				if (domain == null) {
      	          throw new TeaException("Domain is not set. Either pass the '-d' option or 'cd' into a domain");
      	        }
				AppSpaceProvider asProvider = bwAgentConfig.getAppSpaceProvider();
				// The entity name is passed as a filter rather than an exact name, so several
				// appspaces of the domain may be exported.
				AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withFilter(command.getEntityName()).build();
				Collection<AppSpace> appspaces = asProvider.getAppSpaces(asquery);
				if(!appspaces.isEmpty()) {
					for (AppSpace appSpace : appspaces) {
						asProvider.exportAppSpace(appSpace, destFolder, output, true);
					}
					resultMessage = "AppSpace(s) backed up";
				}else {
					return "AppSpace not found";
				}
				break;
			case "application":
				if (domain == null) {
			      throw new TeaException("Domain is not set. Either pass the '-d' option or 'cd' into a domain");
			    }
          	    if (appSpaceName == null) {
          		  throw new TeaException("AppSpace name is not set");
          	    }
				ApplicationProvider apProvider = bwAgentConfig.getApplicationProvider();
				// Applications are searched inside the named appspace using the entity name as an
				// apps filter.
				asquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(appSpaceName).withAppsFilter(name).build();
				Collection<Application> applications = apProvider.getApplications(asquery);
				if(applications.isEmpty()) {
					return "No Applications found";
				}else {
					for(Application application : applications ) {
						// With no version given, every found application is exported. Otherwise
						// only those whose version equals it exactly are exported.
						if(command.getVersion() == null || application.getVersion().equals(command.getVersion())) {
							apProvider.exportApplication(application, destFolder, output, true);
						}
					}
					resultMessage = "Application(s) backed up";
				}
				break;
			case "appnode":
				if (domain == null) {
			      throw new TeaException("Domain is not set. Either pass the '-d' option or 'cd' into a domain");
			    }
          	    if (appSpaceName == null) {
          		  throw new TeaException("AppSpace name is not set");
          	    }
				AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(appSpaceName).build();
				AppNodeProvider anProvider = bwAgentConfig.getAppNodeProvider();
				// All appnodes of the appspace are fetched and filtered locally by the pattern.
				// Finding none that match returns the not-found message.
				Collection<ApplicationNode> appnodes = anProvider.getAppNodes(asQuery);
				if(!appnodes.isEmpty()) {
					boolean matched = false;
					for (ApplicationNode node : appnodes) {
						if (pattern.matcher(node.getName()).matches()) {
						    anProvider.exportAppNode(node, destFolder, output, true);
						    matched = true;
						}
					}
					if (!matched) {
						return "AppNode not found";
					}
					resultMessage = "AppNode(s) backed up";
				}else {
					return "AppNode not found";
				}
				break;
			case "agent":
				AgentQuery agquery;
				// A name containing '*', such as "agent*", is sent as a filter. A plain name such
				// as "agent1" is looked up exactly.
				if (command.getEntityName().indexOf('*') != -1) {
				  agquery = AgentQuery.newQueryBuilder().withFilter(command.getEntityName()).build();
				} else {
				  agquery = AgentQuery.newQueryBuilder().withName(command.getEntityName()).build();
				}
				AgentProvider agProvider = bwAgentConfig.getAgentProvider();
				Collection<AgentInfo> agents = agProvider.getAgents(agquery);
				if(agents.isEmpty()) {
					throw new TeaException("Admin agent mismatch");
				}else {
					for(AgentInfo agentinfo : agents) {
						BWTeaUtil.exportAgentInfo(agentinfo, destFolder, output);
					}
					resultMessage = "bwagent(s) backed up";
				}
				break;
			default:
				throw new TeaException("Unknown entity");
			}
			try {
				// The destination file is created if it does not exist yet. An existing file is
				// accepted and handed on to writeOutput.
				Files.createFile(destFile);
			} catch (FileAlreadyExistsException e) {
			}
			BWTeaUtil.writeOutput(output, destFolder, destFile, true);
		} catch(Exception ex) {
			throw new TeaException("Backup failed", ex.getMessage(), ex);
		} finally {
			try {
				// Errors while deleting are swallowed so they cannot replace the result or the
				// exception already on its way out.
				FileUtils.deleteFolder(destFolder.toFile(), false);
			} catch (Exception e) {
			}
		}
		// This is set by each case that falls through to here, so it is never null when reached.
		return resultMessage;
	}
}
