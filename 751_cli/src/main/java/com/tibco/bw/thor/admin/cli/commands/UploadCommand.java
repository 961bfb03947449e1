/*
 * Uploads an archive file into a domain, optionally under a relative path inside the domain
 * folder. doExecuteInternal resolves the domain from -d or the DOMAIN session value, checks the
 * relative path, and builds a BWAdminDataManager and a BWEarFile. It then looks for applications
 * already deployed from an archive with the same file name and path; if any exist, the upload is
 * refused unless -f is set. With -f, warnings are printed and the upload goes ahead through
 * ApplicationLifecycleCommand. Each outcome is a Result with code 0 on success, 100 when the data
 * manager cannot be created, and 1 otherwise.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarPartialException;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.security.Principal;
import java.util.Collection;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Command used to upload an EAR file to a domain
 * 
 *
 */
@Command(name = "upload", scope = "*", description = "Upload an archive into a Domain.")
public class UploadCommand extends AbstractAdminCommand
{

    @Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
    private String domain;

    @Option(name = "-p", aliases = "-path", description = "Relative Path to the Domain folder where this archive will be stored (Can only contain alpha numeric chars, -, _ ,., /)", required = false, multiValued = false, valueToShowInHelp = "none")
    private String relativePath;

    /**
     * Only passed to uploadEar; it does not get past the deployed-application check, which only -f
     * does.
     */
    @Option(name = "-r", aliases = "-replace", description = "Replace an existing archive at the given relative path", required = false, multiValued = false)
    private boolean replace;
    
    /**
     * Lets the upload proceed when the archive is already in use; it is not itself passed to
     * uploadEar.
     */
    @Option(name = "-f", aliases = "-force", description = "Force Replace an existing archive at the given relative path and undeploy previous archive", required = false, multiValued = false)
    private boolean forceReplace;    

    @Argument(index = 0, name = "location", description = "location of the archive", required = true, multiValued = false)
    private String location;

    public UploadCommand()
    {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    @Override
    protected Object doExecute()
    	throws Exception
    {
        try
        {
            return doExecuteInternal();
        }
        finally
        {
            // if the same object is used again, then these fields need to be
            // cleared here, hence the try-finally above
            this.domain = null;
            this.relativePath = null;
            this.replace = false;
            this.forceReplace = false;
        }
    }

    private Object doExecuteInternal()
    	throws Exception
    {
        String domainName = null;
        if (domain != null)
        {
            domainName = domain;
        }
        else
        {
            domainName = (String) session.get("DOMAIN"); //$NON-NLS-1$
        }

        // check inputs
        if (domainName == null)
        {
            return new Result(1,
                    "Domain name is not set. Either 'cd' into a domain or pass the '-d' option."); //$NON-NLS-1$
        }
        
        if ( relativePath != null )
        {
        	String temp = relativePath;
			// Everything outside letters, digits, -, _, . and / is stripped, so any difference
			// from the input means a disallowed char was present. Example: apps/v1 comes back
			// unchanged and passes, while apps v1 becomes appsv1 and is rejected.
			String s = temp.replaceAll("[^a-zA-Z\\d-_./]*", "").trim();
			if ( !relativePath.equals( s ) )
			{
				return new Result(1, "Unsupported chars in the relative path supplied in -dir <relativePath> ");
			}
			
			// The path may neither start nor end with a separator; for example, /apps and apps/
			// both fail.
			if (relativePath.startsWith("\\") || relativePath.startsWith("/") || relativePath.startsWith("\\\\") ) {
				return new Result(1, "Relative path supplied in -dir <relativePath> can not start with a path separator");
			}

			if (relativePath.endsWith("\\") || relativePath.endsWith("/") || relativePath.endsWith("\\\\") ) {
				return new Result(1, "Relative path supplied in -dir <relativePath> can not end with a path separator");
			}	        
        }
        
        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        // The member name is set on a clone, so the Properties returned by getDataStoreProperties
        // are not changed by this command.
        Properties dsProps = (Properties) dataStoreProps.clone();
        dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName()); //$NON-NLS-1$
        BWAdminDataManager adm = null;

        try
        {
            adm = BWAdminDataManagerFactory.getInstance(dsProps);
        }
        catch (Exception ex)
        {
            // The cause is logged only at debug level; the user sees a generic message with the
            // distinct code 100.
            if (logger.isDebugEnabled())
            {
                logger.debug(
                		BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("upload",
                                    ex.getMessage()), //$NON-NLS-1$
                                ex);
            }

            Result result = new Result(100,
            		BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());

            return result;
        }

        String rPath = null;
        // The lookup below treats a missing path as the empty string, while uploadEar later
        // receives relativePath itself, which may be null.
        if (relativePath == null)
        {
            rPath = ""; //$NON-NLS-1$
        }
        else
        {
            rPath = relativePath;
        }
        BWEarFile earFile = null;

        try
        {
            // If a BWEarFile cannot be built from the location, the command ends here, before the
            // data store is queried, and the message includes the exception text.
            earFile = new BWEarFile(location);
        }
        catch (Exception ex)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED_DETAIL.format(location, ex.toString()));
        }

        try
        {
            Collection<Application> appsDeployed = null;

            // check if there are any deployed ears to the same domain, path with
            // same name, if yes ask for force replace
            appsDeployed = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery()
            		.withDomainName(domainName).withEarFileName(earFile.getFile().getName())
            		.withEarFilePath(rPath).build());

            StringBuffer apps = new StringBuffer();
            if ( appsDeployed.size() > 0 )
            {
            	// Each AppSpace name is followed by a comma and a space. Example: applications in
            	// AS1 and AS2 give a newline followed by 'AS1, AS2, ', which trim() in the refusal
            	// message turns into 'AS1, AS2,'.
            	apps.append("\n");
            	
	            for (Application app : appsDeployed )
	            {
	            	apps.append(String.format("%s", app.getAppSpaceName()));
	            	apps.append(", ");
	            }
	            
	            if(logger.isDebugEnabled())
	            {
		            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE.format(earFile.getApplicationName(), earFile.getFile().getName(), apps));
	            }
	            
	            // on force replace, only warn that the deployed applications will be out of sync
	            if ( forceReplace )
	            {	            	
	            	// Printed straight to standard output, because the command goes on to the
	            	// upload and its Result carries only the success or failure text.
	            	System.out.println(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE.format(earFile.getApplicationName(), earFile.getFile().getName(), apps));
	            	System.out.println(BWAdminMessageBundle.BW6_ADMIN_APPS_OUTOF_SYNC.format());
	            }
	            else
	            {	            	
	            	// Without -f the upload is refused with code 1, and the message includes an
	            	// upload command for the same domain and location.
	            	return new Result(1,
	            			BWAdminMessageBundle.BW6_ADMIN_APP_UPLOAD_WARNING.format(earFile.getApplicationName(), earFile.getFile().getName(), apps.toString().trim())
	            			+ "\n [" + BWAdminMessageBundle.BW6_ADMIN_APP_UPLOAD_COMMD.format(domainName, location) + "]");
	            }
            }
        }
        catch (Exception ex)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED_DETAIL.format(location, ex.getMessage()));
        }

        ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand
        		.getInstance(dsProps);

        try
        {
            Principal principal = (Principal) this.session.get("principal");
            // The principal's name is used as the uploading user when the session has a principal;
            // otherwise the fixed name bwadmin is passed along with the null principal.
            if ( principal != null )
            {
            	appLifeCycle.uploadEar(principal.getName(), domainName, relativePath, earFile, replace, principal); //$NON-NLS-1$
            }
            else
            {
            	appLifeCycle.uploadEar("bwadmin", domainName, relativePath, earFile, replace, principal); //$NON-NLS-1$
            }
        }
        catch (UploadEarPartialException e)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_PARTIAL.format(location));
        }
        catch (UploadEarFailedException e)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED.format(location));
        }
        catch (BaseException bex)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED_DETAIL.format(location, bex.getMessage()));
        }
        catch (Exception ex)
        {
            return new Result(1,
            		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED_DETAIL.format(location, ex.getMessage()));
        }

        return new Result(0,
        		BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOADED_SUCCESSFULLY.format(location));
    }

}
