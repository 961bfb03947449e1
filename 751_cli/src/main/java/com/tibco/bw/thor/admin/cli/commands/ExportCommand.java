/*
 * Exports configuration for one of four entity kinds chosen by the first argument: a profile
 * pulled out of an archive, an application's configuration, or the config.ini properties of an
 * AppSpace or AppNode written to a file. doExecute delegates to doExecuteInternal and then clears
 * most option values. doExecuteInternal first builds data store properties from the session and
 * resolves the domain and output directory that every branch shares. It then dispatches on the
 * entity name without regard to case. Each outcome is returned as a Result with 1 for failure and
 * 0 for success.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * The first argument picks which of the four export paths runs.
 */
@Command(name = "export", scope = "*", description = "Exports configuration of a given appspace,"
        + " appnode, application or exports a given profile from an archive.")
public class ExportCommand extends AbstractAdminCommand {

    /**
     * Optional; when absent the domain comes from the session key DOMAIN, and a run with neither
     * fails before any export starts.
     */
    @Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
    private String domain;
    
    /**
     * Read by the application and appnode paths, which fall back to the session key APPSPACE; the
     * appspace path takes its AppSpace from the name argument instead.
     */
    @Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
    private String appspace;
    
    @Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
    private String appnode;
    
    @Option(name = "-path", aliases = "-path", description = "Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)", required = false, multiValued = false)
    private String relativePath;
    
    /**
     * Must name an existing path or the run fails; when absent the absolute current directory is
     * used and printed.
     */
    @Option(name = "-dir", aliases = "-dir", description = "The folder where the exported file is created", required = false, multiValued = false)
    private String outputDir;
    
    /**
     * Read only by the archive path; a null value is passed on so the export call picks the
     * profile.
     */
    @Option(name = "-p", aliases = "-profile", description = "Name of the profile to be exported. If not specified, the default from the ear file is used.", required = false, multiValued = false)
    private String profileName;
    
    @Argument(index = 0, name = "entity", description = "Type of entity [appspace | appnode | application | archive]", required = true, multiValued = false)
    private String entity;
    
    /**
     * For archive this is split into folder and file name, e.g. "levelone/leveltwo/archive.ear"
     * gives folder "levelone/leveltwo" and file "archive.ear".
     */
    @Argument(index = 1, name = "name", description = "Name of entity [appspace | appnode | application | archive]."
    		+ " For 'archive' the name needs to include the path if applicable, e.g. levelone/leveltwo/archive.ear", required = true, multiValued = false)
    private String name;

    /**
     * Required by the application path, which fails without it; the other paths ignore it.
     */
    @Argument(index = 2, name = "version", description = "Version of entity. Only applies to entity type application", required = false, multiValued = false)
    private String version;
    
    public ExportCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    
    /**
     * Supplies tab-completion choices for the first argument, matching the four entity names
     * doExecuteInternal accepts.
     */
    @CompleterValues(index = 0)
    public List<String> getCompleterValues() {
        return Arrays.asList("appnode", "appspace", "application", "archive");
    }
    
    @Override
    protected Object doExecute() throws Exception {
    	// The finally block runs on every return and on exceptions, so option values set for one
    	// run are cleared before the same instance handles the next.
    	try {
    		return doExecuteInternal();
    	} finally {
    		domain = null;
    		appspace = null;
    		appnode = null;
        	outputDir = null;
        	profileName = null;
        	relativePath = null;
        	version = null;
    	}
    }
    
    private Object doExecuteInternal() throws Exception {
    	// Every provider and lifecycle command below is created from these properties, so the
    	// member name has to be added before any branch runs.
    	Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
    	dataStoreProps.put("bw.agent.memberName",  DataStoreUtil.getCLIMemberName());
    	
		String domainName = null;
		if(domain != null) {
			domainName = domain;
		} else {
			domainName = (String)session.get("DOMAIN");
		}
		// Checked before the output directory, so a missing domain is reported first whatever the
		// entity.
		if(domainName == null) {
			return new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
		}

		if(outputDir != null) {
			Path outDirPath = Paths.get(outputDir);
			// Only existence is checked, not that the path is a directory.
			if(!Files.exists(outDirPath)) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_INVALID_DIRECTORY.format(outputDir));
			}
		} else {
			// The default is stored back into the field, so every branch below sees a non-null
			// output directory for this run.
			outputDir = Paths.get(".").toAbsolutePath().toString();
			System.out.println("No output directory specified. Using current working directory " + outputDir);
		}
		
    	if("archive".equalsIgnoreCase(entity)) {
    		Domain d = null;
    		// Domain config is not requested since only the domain's name is used; if several
    		// domains match, the first one the iterator yields is taken.
    		Collection<Domain> domains = DomainProvider.getInstance(dataStoreProps).getDomains(DomainQueryBuilder.newQuery().withName(domainName).withDomainConfig(false).build());
    		if(domains.isEmpty()) {
    			return new Result(1, "Domain not found");
    		}
    		d = domains.iterator().next();
    		
    		String earFileName = null;
    		if(this.name != null) {
    			earFileName = this.name;
    		} else {
    			earFileName = (String)session.get("ARCHIVE");
    		}
    		
    		Path fileName = Paths.get(earFileName);
			// getParent returns null for a bare name such as "archive.ear", and that null is
			// passed on as the folder.
			Path archivePath = fileName.getParent();
			
			ApplicationLifecycleCommand alc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
			// Seeded with the requested profile so the failure message can still name it when the
			// export throws before returning a value.
			String exportedProfile = profileName;
			try {
				exportedProfile = alc.exportProfileFromEar(DataStoreUtil.getCLIMemberName(), d.getName(), (archivePath != null ? archivePath.toString() : null), fileName.getFileName().toString(), profileName, outputDir);
			} catch(Exception ex) {
				// A null profile becomes an empty string so the formatted message does not show
				// the word null.
				if(exportedProfile == null) 
					exportedProfile = "";
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED.format(exportedProfile, earFileName, ex.getMessage()));
			}
			
			// The success message names the profile the export call returned, which can differ
			// from profileName when none was requested.
			return new Result(0, outputDir == null ? exportedProfile+BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_SUCCESSFUL.format(profileName == null ? "" : profileName, earFileName) :
				BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_SUCCESSFUL.format(exportedProfile, earFileName));
    		
    	} else if("application".equalsIgnoreCase(entity)) {
    		String appNodeName = null;
    		String appSpaceName = null;
    		if(this.appnode != null) {
    			appNodeName = this.appnode;
    		} else {
    			appNodeName = (String)session.get("APPNODE");
    		}
    		if(this.appspace != null) {
    			appSpaceName = this.appspace;
    		} else {
    			appSpaceName = (String)session.get("APPSPACE");
    		}
    		
    		// The AppNode name may stay null and is passed on as is, but the AppSpace must be
    		// known.
    		if(appSpaceName == null) {
    			return new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
    		}
    		
    		ApplicationLifecycleCommand alc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
    		String appName = this.name;
    		String appVersion = this.version;
    		
    		if(appVersion == null) {
    			return new Result(1, "Application version is not provided. Provide application version as a second argument after application name.");
    		}
    		
    		try {
    			// The export call receives outputDir itself, so this method writes no file on this
    			// path.
    			alc.exportConfiguration(DataStoreUtil.getCLIMemberName(), appName, appVersion, "apps", appSpaceName, appNodeName, domainName, outputDir);
			} catch(Exception ex) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_EXPORT_FAILED.format(appName, appVersion, ex.getMessage()));
			}
			
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_EXPORT_SUCCESSFUL.format(appName, appVersion));
    	} else if("appspace".equalsIgnoreCase(entity)) {
    		// Unlike the other paths, the AppSpace here comes only from the name argument, not
    		// from the -a option or the session.
    		String appSpaceName = this.name;
    		AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
    		
    		Map<String, Properties> appSpaceConfigMap = null;
			try {
				appSpaceConfigMap = appSpaceLifeCycle.exportConfiguration(DataStoreUtil.getCLIMemberName(), appSpaceName, domainName);
			} catch (AppspaceNotFoundException e) {
        		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
			} catch (Exception ex) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_EXPORT_FAILED.format(appSpaceName, domainName, ex.getMessage()));
			}
			
			if(appSpaceConfigMap != null) {
				// Only this entry of the returned map is exported; any other entries are ignored.
				Properties props = appSpaceConfigMap.get("appspace.config.ini.props");
				if(props == null) {
            		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_NOT_PRESENT.format(appSpaceName, domainName));
				}
				
				// Lowercased below, so domain "Dev" and AppSpace "AS1" give "dev_as1_config.ini".
				String configFilename = domainName + "_" + appSpaceName +"_"+ "config.ini";
				Path configFilePath = null;
				if(this.outputDir != null) {
					configFilePath = Paths.get(this.outputDir,configFilename.toLowerCase());
				} else {
					configFilePath = Paths.get(configFilename.toLowerCase());
				}
				
				// write props to the config file
            	try (FileOutputStream fos = new FileOutputStream(configFilePath.toFile())) {
            		// Properties.store writes this comment and a date line before the entries.
            		props.store(fos, "Exported from AppSpace " + appSpaceName + " in the Domain " + domainName);
            	} catch(Exception ex) {
            		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_EXPORT_FAILED.format(appSpaceName, domainName, ex.getMessage()));
            	}
				
				return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_EXPORT_SUCCESSFUL.format(appSpaceName, domainName, configFilePath.toAbsolutePath().toString()));
			}
    		// Reached only when the export returned a null map without throwing.
    		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_EXPORT_FAILED.format(appSpaceName, domainName, "Configuration is null"));
    	} else if("appnode".equalsIgnoreCase(entity)) {
    		String appSpaceName = null;
    		if(this.appspace != null) {
    			appSpaceName = this.appspace;
    		} else {
    			appSpaceName = (String)session.get("APPSPACE");
    		}
    		
    		if(appSpaceName == null) {
    			return new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
    		}
    		
    		// The name argument is the AppNode here; the -n option is not read by this path.
    		String appNodeName = this.name;
    		AppNodeConfig config = null;
    		AppNodeProvider appNodeProvider = AppNodeProvider.getInstance(dataStoreProps);
            AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).build();
            // A null config means no AppNode matched all three names.
            config = appNodeProvider.getAppNodeConfig(anQuery);
    		if(config == null) {
    			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
    		}
    		Map<String, String> iniPropertyMap = config.getProperties();
    		// An AppNode with no properties is reported as a failure, so no empty config file is
    		// written.
    		if(iniPropertyMap.size() == 0) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIG_EXPORT_FAILED.format(appNodeName, appSpaceName, domainName, "The configuration is empty"));
    		}
    		
    		Properties props = new Properties();
    		// Copying into Properties lets the map be written with Properties.store in the same
    		// format as the AppSpace export.
    		props.putAll(iniPropertyMap);
    		
			// E.g. "Dev", "AS1" and "Node1" give "dev_as1_node1_config.ini" after lowercasing.
			String configFilename = domainName + "_" + appSpaceName +"_"+ appNodeName + "_" + "config.ini";
			Path configFilePath = null;
			if(this.outputDir != null) {
				configFilePath = Paths.get(this.outputDir,configFilename.toLowerCase());
			} else {
				configFilePath = Paths.get(configFilename.toLowerCase());
			}
			
			// write props to the config file
        	try (FileOutputStream fos = new FileOutputStream(configFilePath.toFile())) {
        		props.store(fos, "Exported from AppNode " + appNodeName + " in " + appSpaceName + " in the Domain " + domainName);
        	} catch(Exception ex) {
        		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIG_EXPORT_FAILED.format(appNodeName, appSpaceName, domainName, ex.getMessage()));
        	}
			
			return new Result(0,
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIG_EXPORT_SUCCESSFUL.format(appNodeName, appSpaceName, domainName, configFilePath.toAbsolutePath().toString()));
    	}
    	
    	// Any entity other than the four names, compared without case, ends here as a failure.
    	return new Result(1, "Unknown entity type :" +entity);
    }

}
