/*
 * Resolves the domain, AppSpace and AppNode names from options or from the session, and asks
 * AppNodeProvider to turn off the debug port of that AppNode's engine. Unlike the console and
 * audit commands, it talks to the provider directly and not to a lifecycle command. Missing names
 * and a failed call both return code 1. Success returns code 0 and names the node, AppSpace and
 * domain. doExecute resets the three options after each run.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "disabledebugport", description = "Disable the debug port on a running AppNode")
public class DisableDebugPortCommand extends AbstractAdminCommand{
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;
	
	public DisableDebugPortCommand(){
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
	        return doExecuteInternal();
	    } finally {
	        this.domain    = null;
	        this.appspace  = null;
	        this.appnode   = null;
	    }
	}

	private Object doExecuteInternal() throws Exception {
		
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);
		// The CLI member name replaces bw.agent.memberName before any name is checked, so
		// AppNodeProvider.getInstance is built from properties that carry it.
		dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
		String domainName = null;

		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) this.session.get("DOMAIN");
		}
		
		if (domainName == null) {
			return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}
		
		String appSpaceName = null;

		if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) this.session.get("APPSPACE");
		}
		
		if (appSpaceName == null) {
			return new Result(1, "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}
		
		String appNodeName = null;

		if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) this.session.get("APPNODE");
		}

		if (appNodeName == null) {
			return new Result(1, "AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
		}
		
		AppNodeProvider provider = AppNodeProvider.getInstance(dataStoreProps);
		
		try {
			// The arguments go in the order domain, AppSpace, node, the reverse of the order used
			// in the message formats.
			provider.disableEngineDebugPort(domainName,appSpaceName, appNodeName);
        
     	} catch (Exception ex) {
			// An exception from the provider is turned into a failure Result with the cause's
			// message instead of being propagated.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_DEBUGPORT_DISABLE_FAILED.format(appNodeName,appSpaceName,domainName,ex.getMessage()));
		}

		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_DEBUGPORT_DIS.format(appNodeName,appSpaceName,domainName));
	}

}
