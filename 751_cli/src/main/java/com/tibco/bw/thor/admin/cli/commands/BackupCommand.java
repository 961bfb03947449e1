/*
 * Exports persisted domains, AppSpaces, AppNodes or applications into a bwadmin command script
 * that can rebuild them, optionally packed into a zip together with the side files the exports
 * write. doExecuteInternal validates the arguments and resolves the destination path. When -d or
 * -a are absent it fills the scope from the session keys DOMAIN and APPSPACE, which the cd command
 * sets. It then queries the shared data manager and hands each match to a lifecycle command that
 * appends to one StringBuilder, which writeOutput writes out as a script, or writes into a
 * temporary folder and zips recursively. Results use code 0 for success, 100 for bad arguments and
 * 1 for failures.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

/**
 * Allows to create a command script that can recreate the domain structure and contents.
 */
@Command(name = "backup",
		scope = "*",
		description = "Export the current persisted state into a bwadmin command file.\n"
				+ "	The created command file may be fed to the bwadmin utility to recreate "
				+ "the environment, e.g. ./bwadmin -f domain_d1_backup.cmd\n"
				+ "	Additional *.substvar files may be created in the target folder containing "
				+ "the individual application configuration.")
public class BackupCommand extends AbstractAdminCommand {
	
	/**
	 * Shared by every instance and created on first use by getDataManager; dataStoreProps keeps
	 * the properties read from the first session and is passed to all lifecycle commands.
	 */
	private static BWAdminDataManager dataManager;
	private static Properties dataStoreProps;
	/**
	 * Constants are lower case so Entity.valueOf accepts the lower-cased entity argument directly,
	 * e.g. "AppSpace" becomes appspace.
	 */
	private enum Entity { domain, appspace, appnode, application }
	
	@Option(name = "-d", aliases = "-domain",
	        description = "Domain name if entity is 'appspace', 'appnode', or 'application'", required = false, multiValued = false)
	private String domain;
	@Option(name = "-a", aliases = "-appspace",
	        description = "Name of the AppSpace if entity is 'appnode' or 'application'", required = false, multiValued = false)
	private String appspace;
	@Option(name = "-s", aliases = "-destination",
	        description = "Name of the bwadmin command file to create. "
	                    + "Additional profile files may be written to the same folder. The destination "
	        			+ "may be a folder that exists or if it ends with '/' a folder will be created.", required = true, multiValued = false)
	private String destination;
	@Option(name = "-na", aliases = "-noarchives", 
	        description = "If set, the archives will not be backed up", required = false, multiValued = false)
	private boolean noarchives;
	@Option(name = "-z", aliases = "-zipped", 
	description = "If set, store the content in a zip compressed file", required = false, multiValued = false)
	private boolean zipped;
	
	@Argument(index = 0, name = "entity", 
	          description = "Type of entity [domain | appspace | appnode | application]", 
	          required = true, multiValued = false)
	private String entity;
	@Argument(index = 1, name = "name", 
	          description = "Name of entity [ Name of application | Name of archive prepended with path | ...]. "
	        		      + "May contain '*' wildcard to match multiple entries", required = true, multiValued = false)
	private String name;
	@Argument(index = 2, name = "version", 
	          description = "Optional: Version, only applies to 'application' entity", required = false, multiValued = false)
	private String version;
	
	/**
	 * Builds the data manager once, and later calls return the cached instance even when a
	 * different session is passed. The properties are cloned so the CLI member name goes only into
	 * the copy given to the factory, leaving dataStoreProps unchanged. If reading the properties
	 * or the factory fails, dataManager stays null and the next call tries again. A factory
	 * failure is rethrown as a BaseException with the generic init message.
	 */
	private static BWAdminDataManager getDataManager(CommandSession session) throws Exception {
		// Created once and reused for later executions
		if ( dataManager == null ) {
			dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
			Properties dsProps = (Properties) dataStoreProps.clone();
			dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
			try {
				dataManager = BWAdminDataManagerFactory.getInstance(dsProps);
			} catch (Exception e) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI);
			}
		}
		return dataManager;
	}
	
	
	public BackupCommand () {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	// completer values for the entity argument
	@CompleterValues(index = 0)
	public List<String> getCompleterValues() {
		return Arrays.asList("domain", "appnode", "appspace", "application");
	}
	
	/**
	 * The finally block clears the options even when the run returns early or throws.
	 */
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// reset option values for the next execution
			this.destination = null;
			this.noarchives = false;
			this.version = null;
			this.zipped = false;
			this.domain = null;
			this.appspace = null;
		}
	}
	
	private Object doExecuteInternal() throws Exception {
		String domainName = (String)this.session.get("DOMAIN");
		String appspaceName = (String)this.session.get("APPSPACE");

		Entity entity;
		try {
			// Any unknown value, and a null entity whose toLowerCase throws, is caught and
			// reported as an invalid argument with code 100.
			entity = Entity.valueOf(this.entity.toLowerCase());
		} catch (Exception e) {
			return new Result(100, BWAdminMessageBundle.BW6_ADMIN_BACKUP_INVALID_ARG.format());
		}

		// A name made only of blanks is rejected, while the destination is only checked for being
		// empty.
		if ( this.name == null || "".equals(this.name.trim()) ) {
			return new Result(100, "Missing mandatory name argument");
		}
		if ( this.destination == null || "".equals(this.destination) ) {
			return new Result(100, "Missing mandatory destination argument");
		}
		
		// Determine the destination folder and the name
		Path destFolder;
		// Three destination forms are handled: a trailing separator means a folder to create, an
		// existing directory is used as is, and anything else is a file path whose parent is
		// created if needed. In both folder forms the file name is derived, e.g. entity domain,
		// name "d*" and -s out/ give out/domain_d_.cmd, or domain_d_.zip with -z.
		Path destFile = Paths.get(this.destination);
		if ( this.destination.endsWith("/") || this.destination.endsWith("\\") ) {
			destFolder = Paths.get(this.destination);
			try {
				destFolder = Files.createDirectories(destFolder);
			} catch (FileAlreadyExistsException e) {
				// ignore
			} catch (Exception ex) {
				return new Result(1, "Failed to create destination folder "+destFolder+", "+ex.toString());
			}
			destFile = destFolder.resolve( entity.name() +'_'+ this.name.replace('*', '_') + (this.zipped ? ".zip" : ".cmd"));
		} else if ( Files.exists(destFile) && Files.isDirectory(destFile) ) {
			destFolder = destFile;
			destFile = destFolder.resolve(entity.name()+'_'+this.name.replace('*', '_')+(zipped ? ".zip" : ".cmd"));
		} else {
			// Naming the destination file *.zip turns on zip mode even without -z.
			if ( destFile.getFileName().toString().toLowerCase().endsWith(".zip") ) {
				this.zipped = true;
			}
			// A bare file name has no parent, so the current working directory is used.
			destFolder = (destFile.getParent() != null ? destFile.getParent() : Paths.get("."));
			if ( !Files.exists(destFolder) ) {
				try {
					Files.createDirectories(destFolder);	
				} catch(Exception ex) {
					return new Result(1, "Failed to create destination folder "+destFolder+", "+ex.toString());
				}
			}
		}
		Path tempFolder = null;
		// In zip mode every export writes into a fresh temporary folder instead. destFile still
		// points at the real zip, and tempFolder remembers the folder so the finally block can
		// remove it.
		if ( this.zipped ) {
			destFolder = Files.createTempDirectory("bwadmin_backup");
			tempFolder = destFolder;
		}
		
		StringBuilder output = new StringBuilder();
		
		writePreamble(output);
		
		// Create the filter for partial matches
		Pattern pattern =  Pattern.compile("^(?i)"+Pattern.quote(this.name).replace("*", "\\E.*\\Q")+"(?i)$");
		
		BWAdminDataManager adm = getDataManager(session);
		DomainLifecycleCommand dlc = new DomainLifecycleCommand();
		try {
			switch (entity) {
				case domain: {
					DomainQuery query = DomainQueryBuilder.newQuery().withFilter(this.name).deepCopy(true).build();
					Collection<Domain> domains = adm.getAllDomains(query);
					// An empty match returns code 1 before any file is written; the finally block
					// still removes a temporary folder.
					if ( domains.isEmpty() ) {
						return new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_MATCH_ERROR.format());
					}
					for (Domain d : domains) {
						dlc.exportDomain(dataStoreProps, d, destFolder, this.noarchives, output, this.zipped);
						System.out.println(BWAdminMessageBundle.BW6_ADMIN_BACKUP_DOMAIN.format(d.getName()));
					}
					break;
				}
				case appspace: {
					// fill with current domain if not set
					this.domain = this.domain != null ? this.domain : domainName;
					if ( this.domain == null ) {
						return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
					}
					AppSpaceLifecycleCommand alc = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
					AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().
								withDomainName(this.domain).withFilter(this.name).deepCopy(true).build();
					
					Collection<AppSpace> appspaces = adm.getAllAppSpaces(aquery);
					if ( appspaces.isEmpty() ) {
						return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_MATCH_ERROR.format());
					}
					for (AppSpace a : appspaces) {
						alc.exportAppSpace(a, destFolder, output, this.zipped);
						System.out.println(BWAdminMessageBundle.BW6_ADMIN_BACKUP_APPSPACE.format(a.getName()));
					}
					
					break;
				}
				case appnode:
					// fill with current domain & appspace if not set
					this.domain = this.domain != null ? this.domain : domainName;
					if ( this.domain == null ) {
						return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
					}
					this.appspace = this.appspace != null ? this.appspace : appspaceName;
					if ( this.appspace == null ) {
						return new Result(100, "AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
					}
	
					// Find all nodes for a specific appspace
					AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().
							withDomainName(this.domain).withName(this.appspace).build();
					// The query selects the AppSpace by exact name, so all of its nodes come back
					// and the name pattern is applied below. If none match, the run still succeeds
					// with only the preamble written.
					Collection<ApplicationNode> appnodes = adm.getAllAppNodes(asquery);
					if ( appnodes.isEmpty() ) {
						return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_MATCH_ERROR.format());
					}
					AppNodeLifecycleCommand anlc = AppNodeLifecycleCommand.getInstance(dataStoreProps);
					for (ApplicationNode n : appnodes) {
						if ( pattern.matcher(n.getName()).matches() ) {
							anlc.exportAppNode(n, destFolder, output, this.zipped);
							System.out.println(BWAdminMessageBundle.BW6_ADMIN_BACKUP_APPNODE.format(n.getName()));							
						}
					}
					break;
				case application:
					// fill with current domain & appspace if not set
					this.domain = this.domain != null ? this.domain : domainName;
					if ( this.domain == null ) {
						return new Result(100, "Domain is not set. Either pass the '-d' option or 'cd' into a domain");
					}
					this.appspace = this.appspace != null ? this.appspace : appspaceName;
					if ( this.appspace == null ) {
						return new Result(100, "AppSpace is not set. Either pass the '-a' option or 'cd' into an AppSpace");
					}

					ApplicationLifecycleCommand aplc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
					asquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().
							withDomainName(this.domain).withName(this.appspace).withAppsFilter(this.name).build();
					
					Collection<Application> applications = adm.getAllApplications(asquery);
					if ( applications.isEmpty() ) {
						return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPLICATION_MATCH_ERROR.format());
					}
					for (Application a : applications) {
						// Filter versions
						if ( this.version == null || a.getVersion().equals(this.version) ) {
							aplc.exportApplication(a, destFolder, output, this.zipped);
							System.out.println(BWAdminMessageBundle.BW6_ADMIN_BACKUP_APPLICATION.format(a.getName()+":"+a.getVersion()));
						}
					}
					
					break;
				default:
					return new Result(1, "Invalid command argument. Unknown entity "+this.entity);
				}
			// An existing destination file is accepted here, and writeOutput then replaces its
			// content, since Files.write truncates by default.
			try {
				Files.createFile(destFile);
			} catch (FileAlreadyExistsException e) {
				// ignore
			}
			writeOutput(output, destFolder, destFile, this.zipped);
		} catch (Exception ex) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_BACKUP_FAILED.format(ex.toString())); 
		} finally {
			if ( tempFolder != null && Files.exists(tempFolder) ) {
				FileUtils.deleteFolder(tempFolder.toFile(), false);
			}
		}
		
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_BACKUP_COMPLETED.format());
	}

	
	/**
	 * Writes a two-line header with the current time in the default locale's short date and time
	 * format.
	 */
	private void writePreamble(StringBuilder output) {
		output.append("# Generated by bwadmin on ").append(DateFormat.getInstance().format(new Date()));
		output.append("\n#\n");
		
	}

	/**
	 * In zip mode the script goes next to the exported files under the same base name, e.g.
	 * domain_d1.zip gives domain_d1.cmd inside the temporary folder. Each top-level file or
	 * subfolder of that folder then becomes an entry named relative to it. Otherwise the script
	 * alone is written to destFile in UTF-8.
	 */
	private void writeOutput(StringBuilder output, Path destFolder, Path destFile, boolean zipped) throws Exception {
		if ( output.length() == 0 ) {
			return;
		}
		if ( zipped ) {
			Path cmdFile = destFolder.resolve(destFile.getFileName().toString().replace(".zip", ".cmd"));
			Files.write(cmdFile, output.toString().getBytes(StandardCharsets.UTF_8));
			
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile.toFile()))) {
				// traverse subentries of destfolder
				try ( DirectoryStream<Path> stream = Files.newDirectoryStream(destFolder) ) {
					for (Path p : stream) {
						if ( Files.isDirectory(p) ) {
							walkDirectory(p.getFileName().toString(), p, out);
						} else {
							writeZipEntry(p.getFileName().toString(), out, p);
						}
					}
				}
			}
			// Removes the temporary folder as soon as the zip is closed; the caller's finally
			// removes it only when this step was not reached.
			FileUtils.deleteFolder(destFolder.toFile(), false);
		} else {
			Files.write(destFile, output.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Recurses depth-first, joining names with '/' to form the entry paths, e.g. apps/x/a.ear;
	 * empty subfolders produce no entry.
	 */
	private void walkDirectory(String prefix, Path dir, ZipOutputStream out) throws Exception {
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
			for (Path f : ds) {
				if ( Files.isDirectory(f) ) {
					walkDirectory(prefix+"/"+f.getFileName().toString(), f, out);
				} else {
					writeZipEntry(prefix+"/"+f.getFileName().toString(), out, f);
				}
			}
		}
	}

	/**
	 * Copies the file in 2048-byte chunks into a new entry, and closes the entry once the whole
	 * file has been copied and the input stream is closed.
	 */
	private void writeZipEntry(String name, ZipOutputStream out, Path in) throws Exception {
		byte[] buffer = new byte[2048];
		ZipEntry entry = new ZipEntry(name);
		out.putNextEntry(entry);
		try (FileInputStream fis = new FileInputStream(in.toFile())) {
			int len;
			while ( (len = fis.read(buffer)) != -1 ) {
				out.write(buffer, 0, len);
			}
		}
		out.closeEntry();
	}


}
