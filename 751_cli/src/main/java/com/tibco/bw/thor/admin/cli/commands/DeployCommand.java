/*
 * Implements the shell "deploy" command, which deploys an archive into an appspace and then
 * reports the outcome. Appspace and domain come from their options or else from the session keys
 * APPSPACE and DOMAIN, and both are required. The archive name's directory part is moved into the
 * upload path before ApplicationProvider.deployApplication runs. The appspace is then read back,
 * and its appnode count and the autostart flag pick the success message. Failures give code 1,
 * while a duplicate deployment is reported with code 0.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.DeployFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateDeploymentException;
import com.tibco.bw.thor.management.domain.exceptions.StartAppFailedException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "deploy", description = "Deploys an application into an AppSpace")
public class DeployCommand extends AbstractAdminCommand {

 @Option(name = "-descr", aliases = { "-description" },multiValued = false, required = false, description = "Description of entity")
 private String description;
 
 @Option(name = "-d", aliases = { "-domain" },multiValued = false, required = false, description = "Domain name")
 private String domain;
 
 @Option(name = "-a", aliases = { "-appspace" },multiValued = false, required = false, description = "AppSpace name")
 private String appspace;
 
 /**
  * Forwarded to deployApplication and also used to choose which success message is shown.
  */
 @Option(name = "-as", aliases = { "-startondeploy" },multiValued = false, required = false, description = "Start applications on the AppNodes after deployment [true | false]")
 private boolean autostart;
 
 /**
  * A bare profile name gets the ".substvar" suffix appended before deployment.
  */
 @Option(name = "-p", aliases = { "-profile" },multiValued = false, required = false, description = "Name of the Application Properties profile to use. If not specified, the default from the application or library archive is used.")
 private String profileName;
 
 @Option(name = "-pf", aliases = { "-profilefile" },multiValued = false, required = false, description = "Location of the Application Properties profile to use instead of the packaged profiles.")
 private String profileFile;
 
 @Option(name = "-path", aliases = { "-path" },multiValued = false, required = false, description = "Relative Path to the domainHome folder where this ear file is uploaded to (Can only contain alpha numeric chars, -, _ ,., /).")
 private String path;
 
 @Option(name = "-r", aliases = { "-replace" },multiValued = false, required = false, description = "Replace an existing version of the same application")
 private boolean replace;
 
 @Argument(index = 0, name = "earFileName", required = true, multiValued = false, description = "Name of the archive")
 private String earFileName;
 
 
 public DeployCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }
	    
    @Override
    protected Object doExecute() throws Exception {
    	try
    	{
    	// Options are held in fields, so the finally block clears them after every run, whether it
    	// succeeds or throws.
    	return doExecuteInternal();
    	}
    	finally
    	{
    		domain = null;
    		appspace = null;
    		profileName = null;
    		profileFile = null;
    		path = null;
    		replace = false;
    		earFileName = null;
    		autostart = false;
    	}
    }
	    
    private Object doExecuteInternal() throws Exception {
        Result result = null;
        // The same property set, tagged with the CLI member name, configures both providers used
        // below.
        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
        
        String appSpaceName = null;
		if (this.appspace != null) { 
			appSpaceName = this.appspace;
		} else{
			appSpaceName = (String)session.get("APPSPACE");
		}
		
		if (appSpaceName == null) { 
			result = new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
			return result;
		}
		
		String domainName = null;
		if (this.domain != null) { 
			domainName = this.domain;
		} else{
			domainName = (String)session.get("DOMAIN");
		}
		if (domainName == null ) { 
			result = new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
			return result;
		}
		
		  // For example, "prod" becomes "prod.substvar", while "prod.substvar" is left unchanged.
		  if (profileName != null && !profileName.endsWith(".substvar")) {
	        	profileName = profileName + ".substvar";
	        }
		    
		    // Defaulting to an empty string lets the leading-slash strip and the resolve below
		    // work on any input.
		    if(path == null)
		    	path="";
		    
		    if(path.startsWith("/"))
		    	path = path.substring(1) ;
		    if(this.earFileName.startsWith("/"))
		    	earFileName = earFileName.substring(1);
		    	  
		    // The directory part of the archive name joins the upload path. For example,
		    // "apps/my.ear" with no -path gives earFileName "my.ear" and path "apps"; with path
		    // "up" it gives "up/apps".
		    Path p = Paths.get(earFileName);
		    earFileName = p.getFileName().toString();
		    java.security.Principal principal = (Principal) session.get("principal");
		    
		   
		    if (p.getParent() != null) {
        		path = Paths.get(path).resolve(p.getParent()).toString().replace("\\", "/");
            }        
		      
		try {
			ApplicationProvider applicationProvider = ApplicationProvider.getInstance(dataStoreProps);			
			AppSpaceProvider appSpaceProvider = AppSpaceProvider.getInstance(dataStoreProps);			
			Application app;
			app = applicationProvider.deployApplication(domainName,	
														appSpaceName, 
														description, 
														autostart, 
														path, 
														earFileName, 
														profileName, 
														profileFile, 
														replace,
														principal);
			
    		 // Reads the appspace back after deployment only to count its appnodes for the message
    		 // choice below.
    		 AppSpaceQuery appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withStatus(false).build();
    		 AppSpace appSpace = appSpaceProvider.getAppSpace(appSpaceQuery);
    		
    		 // With no appnodes, the same no-appnodes message is returned whether or not autostart
    		 // was requested.
    		 if (autostart) {
                 if (appSpace.getAppNodes().size() > 0) {
                     result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYED_AND_STARTED_SUCCESSFULLY.format(app.getName(), app.getVersion(), appSpaceName));
                 } else {
                	 result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYED_NO_APPNODES.format(app.getName(), app.getVersion(), appSpaceName));
                 }
             } else {
                  if (appSpace.getAppNodes().size() > 0) {
                	  result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYED_SUCCESSFULLY.format(app.getName(), app.getVersion()));
                  } else {
                	  result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYED_NO_APPNODES.format(app.getName(), app.getVersion(), appSpaceName));                   
                  }
             }
			
		} catch (DeployFailedException ex) {
			result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(earFileName, ex.getMessage()));
        } catch (StartAppFailedException sfex) {
        	result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYED_BUT_START_FAILED.format(earFileName, sfex.getMessage()));
        } catch (DuplicateDeploymentException e) {
        	result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_ALREADY_DEPLOYED.format(earFileName));
		} catch (Exception ex) {
			// Uses toString rather than getMessage, so the exception class name appears in the
			// text.
			result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(earFileName, ex.toString()));
        }
		
		return result;
    }
	    
}
