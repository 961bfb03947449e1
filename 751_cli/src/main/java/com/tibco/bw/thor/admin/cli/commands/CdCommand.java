/*
 * Moves the shell's scope between root, a domain, an AppSpace and an AppNode by updating the
 * session keys DOMAIN, APPSPACE and APPNODE, which other commands read as defaults. Each call
 * handles one path segment, whose meaning depends on the deepest key already set. It then calls
 * doExecute again with the rest of the path, so "cd d1/as1" first sets DOMAIN to d1 and then
 * resolves as1 as an AppSpace in d1.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;

import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

@Command(name = "cd", scope = "*", 
description = "Set the entity scope of commands, e.g. select a Domain or an AppSpace within a Domain.")
public class CdCommand extends AbstractAdminCommand {

    @Argument(name = "entity", 
            description = "Entity can be Domain or AppSpace inside a Domain. If none is set, the scope is reduced to the outer most level.", 
            required = false)
    private String path;

    public CdCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    @Override
    protected Object doExecute() throws Exception {
    	try {
    		return doExecuteInternal();
    	} finally {
    		this.path = null;
    	}
    }

    
    private Object doExecuteInternal() throws Exception {
        String domain = (String)this.session.get("DOMAIN");
        String appspace = (String)this.session.get("APPSPACE");
        String appnode = (String)this.session.get("APPNODE");

        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);
        // No argument or "/" clears all three keys at once, returning to the root.
        if (this.path == null || "/".equals(this.path)) {
            // fall back to root
            this.session.put("DOMAIN", null);
            this.session.put("APPSPACE", null);
            this.session.put("APPNODE", null);
            return null;
        } else if (".".equals(this.path)) {
            return new Result(0, "");
        }

        // Handle the case when segments are passed
        String[] paths = this.path.split("/", 2);
        if (paths.length > 1) {
            this.path = paths[0];
        }
        if (appnode != null) {
            // we are in appnode mode already
            if ("..".equals(this.path)) {
                this.session.put("APPNODE", null);
            } else {
                // Check if the path is an appnode
                AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
                ApplicationNode anode = appNodeLifeCycle.getAppNode(
                        dataStoreProps, 
                        DataStoreUtil.getCLIMemberName(), this.path, appspace, domain);
                if (anode != null) {
                    this.session.put("APPNODE", anode.getName());
                } else {
                    // An unknown name prints a message and drops back to AppSpace scope instead of
                    // failing, and any remaining segments are still processed.
                    this.session.getConsole().println("No such AppNode");
                    this.session.put("APPNODE", null);	
                }
            }
        } else if (appspace != null) {
            // we are in AppSpace mode already; check for ".." or an appnode
            if ("..".equals(this.path)) {
                this.session.put("APPSPACE", null);
            } else {
                // Check if the path is an appnode
            	AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
            	
            	// In AppSpace scope the segment is looked up as an AppNode of the current AppSpace
            	// and domain. An unknown name returns code 1, leaving the scope unchanged and
            	// skipping any remaining segments.
            	ApplicationNode anode = appNodeLifeCycle.getAppNode(dataStoreProps, DataStoreUtil.getCLIMemberName(),this.path, appspace, domain);
               
                
                if (anode != null) {
                    this.session.put("APPNODE", anode.getName());
                } else {
                    return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(this.path, appspace, domain));
                }
            }
        } else if (domain != null) {
            // Check for either ".." or an appspace
            if ("..".equals(this.path)) {
                this.session.put("DOMAIN", null);
            } else {
                AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
            	AppSpace appspc = appSpaceLifeCycle.getAppSpace(DataStoreUtil.getCLIMemberName(), this.path, domain);

                if (appspc != null) {
                    this.session.put("APPSPACE", appspc.getName());
                } else {
                	return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(this.path, domain));
                }
            }
        } else {
            // Check for ".." or one of the domains
            if ("..".equals(this.path)) {
                // already at the root, nothing to do
            } else {
                DomainLifecycleCommand dlc = new DomainLifecycleCommand();
                // At the root the segment must name a domain, and the session stores the name
                // returned by the lookup rather than the typed text.
                Domain dom = dlc.getDomain(dataStoreProps, DataStoreUtil.getCLIMemberName(), this.path, false);
                if ( dom == null ) {
                	return new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(this.path));
                }				
                this.session.put("DOMAIN", dom.getName());
                
            }
        }
        // Recursion goes through doExecute, whose finally clears path after the nested call
        // returns. Each level rereads the session, so the next segment is resolved one level
        // deeper.
        if (paths.length > 1 && !paths[1].isEmpty()) {
            this.path = paths[1];
            return doExecute();
        } else {
            return new Result(0, "");
        }
    }

}
