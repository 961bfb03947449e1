/*
 * Implements a shell "download" command that fetches a domain's application archives from its data
 * store and packages them as one zip in a local folder. The shell fills the option fields, then
 * doExecute runs. doExecuteInternal validates those fields and builds a map from archive or folder
 * names to entry types. ApplicationLifecycleCommand.downloadEar writes the matching content into a
 * temporary staging folder. copyAppArchivetoDestination then zips that folder into a temporary
 * file through the walk helpers and writeZipEntry, and copies the zip to the destination. Input,
 * connection and download problems come back as Result codes (1 or 100) rather than exceptions.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.ArchiveDownloadFailedException;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "download", scope = "*", description = "download an archive from  Domain.")
public class DownloadCommand extends AbstractAdminCommand {

    public DownloadCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    @Option(name = "-d", aliases = { "-domain" }, description = "Domain name",
            required = false, multiValued = false)
    private String domain;
    
	@Option(name = "-p", aliases = { "-path" }, description = "Relative Path to the Archive from Domain folder (Can only contain alpha numeric chars, -, _ ,., /)",
			required = false, multiValued = false, valueToShowInHelp = "none")
	private String relativePath;

	@Option(name = "-s", aliases = { "-destination" }, description = "desitination folder path, where archive will be downloaded",
			required = true, multiValued = false)
	private String destination;
	
	@Option(name = "-a", aliases = { "-archivename" }, description = "Name of the archive file to be downloaded",
			required = false, multiValued = false)
	private String archiveName;

	private ApplicationLifecycleCommand appLifeCycle;

	/**
	 * Clears the option fields after every run, whether it returns or throws, so a later run on
	 * the same instance starts from null instead of the previous values.
	 */
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		}finally {
			domain = null;
			relativePath = null;
			destination = null;
			archiveName = null;
		}
	}

	private Object doExecuteInternal() throws Exception {
		String domainName = null;
		String destFileName = null;
		String archiveDownloadLocation = null;
		boolean isSingleFileDownload = false;
		String parentFolderPath = "";
		Map<String, String> appArchiveTypeMap = new HashMap<String, String>();

		// Set DomainName
		if (domain != null) {
			domainName = domain;
		}
		else {
			// Without -d, the domain comes from the session's DOMAIN attribute, and either source
			// may leave it null.
			domainName = (String) session.get("DOMAIN");
		}

		if (domainName == null)
			return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");

		if(destination == null)
		{
			return new Result(1, "download destination path is not set. pass the destination path with '-s' or '-destination' option.");
		}

    	// The destination must be an existing, writable directory; a missing path or a plain file
    	// is rejected before any data store work starts.
    	File file = new File(destination);
    	if(!(file.isDirectory()) || !(file.canWrite()))
    	{
    		return new Result(1, "Inavalid destination path for download. pass the valid destination path with '-s' or '-destination' option.");
    	}

		if(relativePath != null)
		{
			final String pathValue = relativePath;
			// Deletes every character outside the allowed set and compares the result with the
			// input, so the path is rejected if anything was removed or trimmed.
			String sanitizedPath = pathValue.replaceAll("[^a-zA-Z\\d-_./]*", "").trim();
			if(!relativePath.equals(sanitizedPath))
			{
				return new Result(1, "Unsupported chars in the relative path supplied in -dir <relativePath> ");
			}
			// A separator at either end is rejected: "apps/orders" passes, while "/apps" and
			// "apps/" fail.
			if(relativePath.startsWith("\\") || relativePath.startsWith("/") || relativePath.startsWith("\\\\"))
			{
				return new Result(1, "Relative path supplied in -dir <relativePath> can not start with a path separator");
			}
			if(relativePath.endsWith("\\") || relativePath.endsWith("/") || relativePath.endsWith("\\\\"))
			{
				return new Result(1, "Relative path supplied in -dir <relativePath> can not end with a path separator");
			}
		}

		if (archiveName != null) {
			// Example: "orders" and "orders.ear" both give "orders.zip", and both put the key
			// "orders.ear" into the map, so the name may be given with or without its extension.
			destFileName = archiveName.contains(".ear")? archiveName.replace(".ear", ".zip") : archiveName + ".zip";
			isSingleFileDownload = true;
			appArchiveTypeMap.put(archiveName.endsWith(".ear")? archiveName : archiveName.concat(".ear"), "Application");
		} else {
			destFileName = domainName + "_Archive.zip";
		}
		
		// The zip name is joined to the destination with "/", so a destination "/tmp/out" with no
		// archive name and domain "D1" gives "/tmp/out/D1_Archive.zip".
		archiveDownloadLocation = destination + "/" + destFileName;
		
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		// The member name is added to a copy, so the Properties object returned for the session is
		// left unchanged.
		Properties dsProps = (Properties) dataStoreProps.clone();

		dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(dsProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("upload", ex.getMessage()), ex);
			}
			// Code 100 marks a failure to open the data manager, separate from the code 1 used for
			// input and download errors.
			Result result = new Result(100, BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());
			return result;
		}

		// Three modes feed downloadEar: one named archive (filled above), every archive at the
		// domain root, or one folder given by -p.
		if (!isSingleFileDownload) {

			if (relativePath == null) {
				try {
					// An empty result becomes an exception that the catch below turns into a code
					// 1 Result carrying its message.
					appArchiveTypeMap = adm.getAllArchivesNamesAtRoot(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).build());

					if(appArchiveTypeMap.isEmpty())
					{
						throw new ArchiveDownloadFailedException("No Archives available for download");
					}
				} catch (Exception e) {
					return new Result(1, e.getMessage());
				}
			} else {
				String selectedFolder;
				// Splits at the last "/": "apps/team/orders" gives folder "orders" under parent
				// "apps/team", and a path without "/" gives an empty parent.
				if (relativePath.contains("/")) {
					selectedFolder = relativePath.substring(relativePath.lastIndexOf("/") + 1);
					parentFolderPath = relativePath.substring(0, relativePath.lastIndexOf("/"));
				} else {
					selectedFolder = relativePath;
					parentFolderPath = "";
				}
				appArchiveTypeMap.put(selectedFolder, EarFile.EarFileEntryType.Folder.toString());
			}
		}
		
		Path destFolder =null;

					// Temporary staging folder for the downloaded content. It is deleted once
					// the download completes or fails.
					destFolder = Files.createTempDirectory("bw-archive_backup");
					Path destFile = null;
					try {

					appLifeCycle = ApplicationLifecycleCommand.getInstance(dsProps);

					try {
						// Fills destFolder with the requested content; a download failure returns
						// code 1, and the finally block below still removes the temporary files.
						appLifeCycle.downloadEar(null, appArchiveTypeMap, domainName, parentFolderPath, destFolder);
					} catch (ArchiveDownloadFailedException adfe) {                              
						return new Result(1, adfe.getMessage());                                                                                    
					}
					
					
					// Created in the temporary directory, not the destination. This
					// file is the zip being built before it is copied.
					destFile = Files.createTempFile("bw-archive", ".zip");
			        // This will be zip
			        
			        try {
			            Files.createFile(destFile);
			        } catch (FileAlreadyExistsException e) {
			            
			        } catch (IOException e) {
			            e.printStackTrace();
			        } catch (Exception e) {
			            e.printStackTrace();
			        }

					// Zipping reads the staging folder that downloadEar has just filled, so it
					// must follow the download.
					copyAppArchivetoDestination(destFolder, destFile, isSingleFileDownload , Paths.get(archiveDownloadLocation));
					} finally {
						// Runs on success, on the early return above and on exceptions. The
						// staging folder may already be gone because copyAppArchivetoDestination
						// deletes it, which is why its existence is checked first.
						if (destFile != null) {
							Files.deleteIfExists(destFile);
						}
						if (Files.exists(destFolder)) {
							FileUtils.deleteFolder(destFolder.toFile(), false);
						}
					}
					

				return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DOWNLOADED_SUCCESSFULLY.format(destination));
	}
	
	/**
	 * Writes every file under destFolder into the zip at destFile, closes the zip, then copies it
	 * to archiveDownloadLocation and deletes the staging folder. The boolean picks the entry
	 * naming. In single-archive mode, walkFolder drops folder prefixes. Otherwise walkDirectory
	 * keeps paths relative to destFolder.
	 */
	private void copyAppArchivetoDestination(Path destFolder, Path destFile, boolean isSingleFileDownload, Path archiveDownloadLocation) throws Exception
	{
        //Zip the downloaded content, then copy the file to Actual Destination
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile.toFile()));
             DirectoryStream<Path> stream = Files.newDirectoryStream(destFolder))
        {
        	// Example: a staged file "apps/orders.ear" becomes entry "orders.ear" in
        	// single-archive mode and "apps/orders.ear" otherwise; top-level files keep their bare
        	// names in both.
        	if(isSingleFileDownload) {

            for(Path p : stream)
            {
            	if(Files.isDirectory(p))
            	{
            		walkFolder(p.getFileName().toString(), p, out);           		
            	}
            	else
            	{
            		writeZipEntry(p.getFileName().toString(), out, p);
            	}            	
            }
        	}
        	else {
        		 for(Path p : stream)
                 {
                 	if(Files.isDirectory(p))
                 	{
                 		walkDirectory(p.getFileName().toString(), p, out);           		
                 	}
                 	else
                 	{
                 		writeZipEntry(p.getFileName().toString(), out, p);
                 	}            	
                 }
        	}
        }
		// Runs after the try block has closed the ZipOutputStream, so the copied zip is complete;
		// an existing file with the same name at the destination is overwritten.
		Files.copy(destFile, archiveDownloadLocation, StandardCopyOption.REPLACE_EXISTING);        
        FileUtils.deleteFolder(destFolder.toFile(), false);               
	
	}
	
	// Files of nested folders are written without their folder prefix
	private void walkFolder(String prefix, Path dir, ZipOutputStream out) throws Exception
	{
		// Recurses into subfolders. The prefix grows at each level, but each file is still named
		// by its file name alone.
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir))
        {
            Iterator<Path> it = ds.iterator();
            while(it.hasNext())
            {
                Path f = it.next();
                
                if(Files.isDirectory(f))
                {
                	walkFolder(prefix + "/" + f.getFileName().toString(), f, out);
                }
                else
                {
                	writeZipEntry(f.getFileName().toString(), out, f);
                }
            }
            
            
        }
	}

	/**
	 * Copies one file into the zip as an entry called name, reading it in 2048-byte chunks until
	 * read returns -1.
	 */
	private void writeZipEntry(String name, ZipOutputStream out, Path in) throws Exception
	{
        byte[] buffer = new byte[2048];
        
        // ZipOutputStream throws a ZipException if an entry name already used in this zip is added
        // again.
        ZipEntry entry = new ZipEntry(name);
        out.putNextEntry(entry);
        
        
        try(FileInputStream fis = new FileInputStream(in.toFile())) {
            int len = -1;
            
            while((len = fis.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);;
            }
        }
        
        // Closing the entry after the input stream finishes ends this entry, so the next
        // putNextEntry starts a new one.
        out.closeEntry();
	}
	
	/**
	 * Recurses like walkFolder but keeps the folder structure: each file's entry name is its path
	 * below the staging folder, joined with "/".
	 */
	private void walkDirectory(String prefix, Path dir, ZipOutputStream out) throws Exception
	{
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir))
        {
            Iterator<Path> it = ds.iterator();
            while(it.hasNext())
            {
                Path f = it.next();
                
                if(Files.isDirectory(f))
                {
                	walkDirectory(prefix + "/" + f.getFileName().toString(), f, out);
                }
                else
                {
                	// Example: prefix "apps" and file "team/orders.ear" below it give the entry
                	// "apps/team/orders.ear".
                	writeZipEntry(prefix + "/" + f.getFileName().toString(), out, f);
                }
            }
            
            
        }
	}
}
