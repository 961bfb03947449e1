/*
 * Exposes the libraries of one AppSpace to the agent as a two-level tree: a "libraries" group
 * whose members are "library" objects, plus read operations and start/stop operations on them.
 * Keys are colon-separated: the group key is "domain:appSpace", and getChildrenOfLibs builds each
 * library key by appending ":libraryName", which the lookup and operation methods split apart
 * again. No state besides the shared agent config is held; each call asks the application or
 * AppSpace provider afresh. show builds its table from getLibraries, which turns each matching
 * library into a LibSummaryRecord via populateRecord, and lays out each row with getFormat.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.LibSummaryRecord;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Two object types are declared: "libraries" uses the GROUP concept and "library" the APPLICATION
 * concept, and getChildrenOfLibs produces identifiers typed "library".
 */
@TeaObjectTypes ( { @TeaObjectType (name = "libraries", concept = TeaConcept.GROUP, description = "BusinessWorks Libraries"),
                    @TeaObjectType ( name = "library", concept = TeaConcept.APPLICATION, description = "BusinessWorks Libraries") })
public class BWLibraries {

    // Source of the application and AppSpace providers; results reflect whatever the providers
    // return at the moment of each call.
    private final BWTeaAgentConfig agentConfig;

    private static final Logger LOG = LoggerFactory.getLogger(BWLibraries.class.getName()); 
    
    // Column widths in characters, read by both show's header and getFormat, so titles and rows
    // stay aligned when one value is changed.
    private static final int maxNameLen = 50;
    private static final int maxStatusLen = 10;
    private static final int maxNumLen = 10;

    // Only the config is kept; the agent server argument is not stored.
    public BWLibraries(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent) {
        this.agentConfig = agentConfig;
    }

    @TeaGetInfo (objectType = "library")
    public AgentObjectInfo getInfoLib(@KeyParam String key) {
        // Expects a library key "domain:appSpace:library" as built by getChildrenOfLibs; a key
        // with fewer than three parts makes keys[2] throw ArrayIndexOutOfBoundsException.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String libName = keys[2];
        
        AgentObjectInfo info = new AgentObjectInfo();
        info.setName(libName);
        
        // The first library whose name matches exactly supplies the description; if none matches,
        // the info carries the name from the key and no description.
        Collection<Application> libs = agentConfig.getApplicationProvider().getLibraries(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
        for (Application lib : libs) {
            if (lib.getName().equals(libName)) {
                info.setDesc(lib.getDescription());
                break;
            }
        }
        return info;
    }

    @TeaGetInfo (objectType = "libraries")
    public AgentObjectInfo getInfoLibs(@KeyParam String key) {
        AgentObjectInfo info = new AgentObjectInfo();
        info.setName("Libraries");
        // Here the key is the group key, so "D1:AS1" gives the description "All Libraries in
        // D1:AS1".
        info.setDesc("All Libraries in " + key);
        return info;
    }

    @TeaGetMembers (objectType =  "library")
    public Collection<AgentObjectIdentifier> getChildrenOfLib(@KeyParam String key) {
        // Library objects have no members, so an empty list is returned for any key.
        List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();
        return list;
    }

    @TeaGetMembers (objectType = "libraries")
    public Collection<AgentObjectIdentifier> getChildrenOfLibs(@KeyParam String key) throws TeaException {
        List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();
        // Only the first two key parts are read, so the group key must have at least domain and
        // AppSpace.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];

        Collection<Application> libs = agentConfig.getApplicationProvider().getLibraries(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
        for (Application lib : libs) {
            String libName = lib.getName();

            AgentObjectIdentifier id = new AgentObjectIdentifier();
            id.setName(libName);
            // Example: group key "D1:AS1" and library "L1" give "D1:AS1:L1", the three-part form
            // that getInfoLib, getStatus, show and the other operations split back into domain,
            // AppSpace and name.
            id.setKey(key + ":" + libName);
            id.setType("library");
            list.add(id);
        }
        return list;
    }

    // Uses the same three-part key and exact-name lookup as getInfoLib; when no library matches,
    // the returned status has neither state nor description set.
    public AgentObjectStatus getStatus(@KeyParam String key) throws TeaException{
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String libName = keys[2];

        AgentObjectStatus status = new AgentObjectStatus();

        Collection<Application> libs = agentConfig.getApplicationProvider().getLibraries(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
        for (Application lib : libs) {
            if (lib.getName().equals(libName)) {
                status.setDesc(lib.getDescription());
                status.setState(lib.getStatus());
                break;
            }
        }
        
        return status;
    }

    /*
     * show a Library or all Libraries as a formatted table
     */
    @TeaOperation ( name = "show", methodType = MethodType.READ, description = "Show Library")
    @TeaRequires ( "read")
    public String show(@KeyParam String key, 
            @TeaParam ( name = "lib", description = "Library name") String libName) throws TeaException {

        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        // A third key part wins over the lib parameter: key "D1:AS1:L2" with lib "L1" shows L2,
        // while key "D1:AS1" with lib null shows every library.
        String name = keys.length > 2 ? keys[2] : libName;

        // The "-" flag left-justifies, so "Name" becomes "Name" followed by 46 spaces, matching
        // the width getFormat gives short names.
        String title = String.format("%1$-" + maxNameLen + "s", "Name");
        String statusTitle = String.format("%1$-" + maxStatusLen + "s", "Status");
        String appNodeTitle = String.format("%1$-" + maxNumLen + "s", "AppNode");

        String header = "";
        header = header + "\nDomain : " +  domainName + "\tAppSpace: " + appSpaceName;
        header = header + "\n*********************************************************************************************************\n";

        header = header + title + "\t" + statusTitle + "\t" + appNodeTitle + "\t";
        header = header + "\n*********************************************************************************************************\n";

        String formatted = "";
        // getLibraries throws TeaException when the AppSpace is missing or not unique, so show
        // propagates it instead of returning a header with no rows.
        List<LibSummaryRecord> records = getLibraries(key, name);
        for (LibSummaryRecord record : records) {
            formatted = formatted + getFormat(record.getName(), record.getStatus(), record.getAppNodeSum()) + "\n";
        }
        
        return header + formatted;
    }

    /*
     * get a list of Libraries
     */
    @TeaOperation ( name = "getLibraries", methodType = MethodType.READ, description = "Get Library/Libraries", internal = true)
    @TeaRequires ( "read")
    public List<LibSummaryRecord> getLibraries (@KeyParam String key, 
            @TeaParam ( name = "lib", description = "library name") String libName) {

        if (LOG.isTraceEnabled()) {
            LOG.trace("getLibraries key {" + key + "}, lib {" + libName + "}");
        }

        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        // Same name resolution as show: the third key part, when present, overrides the lib
        // parameter.
        String name = keys.length > 2 ? keys[2] : libName;
        
        List<LibSummaryRecord> records = new ArrayList<LibSummaryRecord>();

        // One query object serves both the AppSpace lookup and the library lookup, so the
        // libraries come from the same AppSpace whose node count is reported.
        AppSpaceQuery appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
        Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(appSpaceQuery);

        int size = appSpaces.size();
        // Exactly one AppSpace must match; more than one raises the not-unique error, and zero
        // falls through to the not-found error at the end.
        if (size == 1) {
            AppSpace appSpace = appSpaces.iterator().next();

            Collection<Application> libs = agentConfig.getApplicationProvider().getLibraries(appSpaceQuery);
            for (Iterator<Application> iterator = libs.iterator(); iterator.hasNext();) {
                Application app = iterator.next();

                // A null name applies no filter and every library becomes a record; otherwise the
                // match is exact, and no match yields an empty list rather than an error.
                if (name != null) {
                    if (!app.getName().equals(name)) {
                        continue;
                    }
                }

                records.add(populateRecord(appSpace, app));
            }

            if (LOG.isTraceEnabled()) {
                LOG.trace("getLibraries key {" + key + "}, lib {" + libName + "} returned " + records.size() + " records.");
            }

            return records;
        }
        else if (size > 1) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(appSpaceName, domainName));
        }
        
        throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
    }   

    /*
     * start a Library
     */
    @TeaOperation ( name = "start", methodType = MethodType.UPDATE, description = "Start a Library", internal = true)
    @TeaRequires ( "lifecycle")
    public void start(@KeyParam String key, 
            @TeaParam ( name = "lib", description = "Library Name") String libName,
            @TeaParam ( name = "version", description = "Library Name") String libVersion,
            Principal principal) throws TeaException {

        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String lName = keys.length > 2 ? keys[2] : libName;

        // The name must come from the key or the lib parameter; this check sits outside the try,
        // so its TeaException is thrown as built, not rewrapped.
        if (lName == null) {
            throw new TeaException(AgentMessageBundle.LIBRARY_NAME_MISSING.format());
        }

        try {
            // A null principal is logged as "<unknown>" but is still passed as null to the
            // provider.
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is starting Library [{}]", username, lName);
            }
            
            // Domain and AppSpace come from the key; the version is passed on as given and may be
            // null.
            agentConfig.getApplicationProvider().startLibrary(domainName, null, appSpaceName, lName, libVersion, principal);

            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has started Library [{}]", username, lName);
            }
        } 
        catch (Exception e) {
    		// Any exception thrown in the try is rethrown as a TeaException built from its
    		// message, given as both text arguments, and from e's own cause.
    		String msg = e.getMessage();
    		throw new TeaException(msg, msg, e.getCause());
        }
   }


    /*
     * stop a Library
     */
    @TeaOperation ( name = "stop", methodType = MethodType.UPDATE, description = "Stop a Library", internal = true)
    @TeaRequires ( "lifecycle")
    public void stop(@KeyParam String key, 
            @TeaParam ( name = "lib", description = "Library Name") String libName,
            @TeaParam ( name = "version", description = "Library Name") String libVersion,
            Principal principal) throws TeaException {

        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        // Same name resolution and null check as start.
        String lName = keys.length > 2 ? keys[2] : libName;

        if (lName == null) {
            throw new TeaException(AgentMessageBundle.LIBRARY_NAME_MISSING.format());
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is stopping Library [{}]", username, lName);
            }
            
            // As in start, the version may be null and the principal is passed through unchanged.
            agentConfig.getApplicationProvider().stopLibrary(domainName, appSpaceName, null, lName, libVersion, false, principal);

            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has stopped Library [{}]", username, lName);
            }
        } 
        catch (Exception e) {
    		// Same rewrapping as start: the message is used twice and e's cause is attached.
    		String msg = e.getMessage();
    		throw new TeaException(msg, msg, e.getCause());
        }
   }


   // Fills a summary row from one library, taking only the AppSpace name from the AppSpace itself.
   private LibSummaryRecord populateRecord(AppSpace appSpace, Application lib) {
       LibSummaryRecord record = new LibSummaryRecord();
       record.setName(lib.getName());
       record.setDescription(lib.getDescription());
       record.setStatus(lib.getStatus());
       record.setAppSpaceName(appSpace.getName());

       // App Nodes
       record.setAppNodeSum(String.valueOf(appSpace.getAppNodes().size()));

       return record;
   }

   private String getFormat(String name, String status, String appNodeSum) {
       String paddedName = null;
       // Names shorter than 50 characters are padded, so "L1" becomes "L1" plus 48 spaces; a name
       // of 50 or more is returned unchanged, and a longer one pushes the later columns right.
       if (name.length() < maxNameLen) {
           paddedName = String.format("%1$-" + maxNameLen + "s", name);
       }
       else {
           // longer names are kept whole, not trimmed
           paddedName = name;
       }
       
       // Status and node count are padded to 10 characters but not trimmed, so longer values also
       // shift the columns that follow.
       String paddedStatus = String.format("%1$-" + maxStatusLen + "s", status);
       String paddedappNode = String.format("%1$-" + maxNumLen + "s", appNodeSum);

       return paddedName + "\t" + paddedStatus + "\t" + paddedappNode;
   }
   
}
