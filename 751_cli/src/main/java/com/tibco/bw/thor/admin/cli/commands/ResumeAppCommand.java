/*
 * Implements the gogo shell command `resumeapp`, which resumes a paused application through
 * ApplicationLifecycleCommand. The domain, AppSpace and AppNode names come from options or,
 * failing those, from the session. A missing domain, AppSpace or application name ends the command
 * with code 1, and a missing version defaults to "1.0". The lifecycle call receives the CLI member
 * name and the session principal. Any exception from it becomes a code-1 result carrying the
 * exception's message, and the fields are cleared after every run.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "resumeapp", description = "Resume a previously paused Application")
public class ResumeAppCommand
  extends AbstractAdminCommand
{
  @Option(name="-d", aliases={"-domain"}, description="Name of the Domain", required=false, multiValued=false)
  private String domain;
  @Option(name="-a", aliases={"-appspace"}, description="Name of the AppSpace", required=false, multiValued=false)
  private String appspace;
  @Option(name="-n", aliases={"-appnode"}, description="Name of the AppNode", required=false, multiValued=false)
  private String appnode;
  @Argument(index=0, name="name", description="Name of the Application", required=true, multiValued=false)
  private String name;
  @Argument(index=1, name="version", description="Version of the Application", required=false, multiValued=false, valueToShowInHelp="1.0")
  private String version;
  
  public ResumeAppCommand()
  {
    super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
  }
  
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
      this.name = null;
      this.version = null;
    }
  }
  
  private Object doExecuteInternal()
    throws Exception
  {
    // The data store properties are loaded again on every run; nothing here caches them.
    Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);
    
    String domainName = null;
    if (this.domain != null) {
      domainName = this.domain;
    } else {
      domainName = (String)this.session.get("DOMAIN");
    }
    String appSpaceName = null;
    if (this.appspace != null) {
      appSpaceName = this.appspace;
    } else {
      appSpaceName = (String)this.session.get("APPSPACE");
    }
    // The AppNode may stay null, because it is not validated before being passed on.
    String appNodeName = null;
    if (this.appnode != null) {
      appNodeName = this.appnode;
    } else {
      appNodeName = (String)this.session.get("APPNODE");
    }
    if (domainName == null) {
      return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
    }
    if (appSpaceName == null) {
      return new Result(1, "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
    }
    if (this.name == null) {
      return new Result(1, "Application name is a mandatory argument");
    }
    // "1.0" matches the default shown in the version argument's help.
    if (this.version == null) {
      this.version = "1.0";
    }
    ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
    // Any exception from resumeapp is caught, and its message is put into the failure result.
    try
    {
      appLifeCycle.resumeapp(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, this.name, 
        this.version, (Principal)this.session.get("principal"));
    }
    catch (Exception ex)
    {
      return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_RESUME_FAILED
        .format(new Object[] { this.name, this.version, ex.getMessage() }));
    }
    return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_RESUME_SUCCESSFULLY
      .format(new Object[] { this.name, this.version }));
  }
}
