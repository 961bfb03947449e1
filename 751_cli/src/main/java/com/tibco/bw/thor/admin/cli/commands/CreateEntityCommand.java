/*
 * Implements the shell "create" command, which makes a domain, an AppSpace or an AppNode in the
 * data store and returns a Result whose code is 0 on success and non-zero on failure. The shell
 * fills the annotated fields, then doExecute runs the real work in doExecuteInternal and
 * afterwards resets every option field. doExecuteInternal first cleans up the name and loads the
 * data store settings from the session. It then checks the admin mode and picks a branch by entity
 * type. Each branch fills in missing names from session values, validates its own options and
 * hands a model object to the matching provider.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;

import java.security.Principal;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Command to create an entity in an AppSpace / Domain
 */
@Command (scope = "*", name = "create", description = "Create an entity, e.g. domain, appspace, appnodes, etc.")
public class CreateEntityCommand
    extends AbstractAdminCommand {

    // Matched without regard to case against "domain", "appspace" and "appnode"; any other value
    // ends with result code 1 and an "Unknown entity type" message.
    @Argument (
                   index = 0, name = "entity", description = "Type of entity [domain | appspace | appnode]", required = true,
                   multiValued = false)
    private String entity;

    // Cut to 100 characters and then normalized before any branch uses it, so the stored name can
    // differ from what was typed.
    @Argument (index = 1, name = "name", description = "Name of entity [domain | appspace | appnode]", required = true,
               multiValued = false)
    private String name;

    @Option (
                 name = "-descr", aliases = {"-description"}, description = "Description of entity", required = false,
                 multiValued = false)
    private String description;

    // When set, the provider's existence check runs first and creation is skipped if the entity is
    // found, still returning code 0; when unset, no check is made and creation is attempted
    // directly.
    @Option (
                 name = "-r", aliases = {"-lax"}, description = "Return success even when entity already exists",
                 required = false, valueToShowInHelp = "false")
    private boolean relaxed;

    // For the appspace and appnode branches, the session value "DOMAIN" is used when this is
    // absent.
    @Option (
                 name = "-d", aliases = {"-domain"}, description = "Domain name", required = false, multiValued = false)
    private String domain;

    // Read only by the appnode branch, which falls back to the session value "APPSPACE"; the
    // appspace branch takes its name from the name argument instead.
    @Option (
                 name = "-a", aliases = {"-appspace"}, description = "AppSpace name. Applicable when entity is AppNode",
                 required = false, multiValued = false)
    private String appspace;

    // When null, filled from the data store property bw.agent.memberName before that property is
    // overwritten with the CLI member name.
    @Option (
                 name = "-ag", aliases = {"-agent"},
                 description = "BW Agent name. The remote BW Agent under which the given entity is created. Defaults to the local agent if not supplied.",
                 required = false, multiValued = false)
    private String agentName;

    // Kept as text and parsed in the appspace branch, defaulting to "1"; it must parse to a
    // positive int.
    @Option (
                 name = "-mn", aliases = {"-minNodes"}, description = "Minimum number of AppNodes to be running before AppSpace is considered 'Degraded'. Applicable when entity is AppSpace",
                 required = false, multiValued = false, valueToShowInHelp = "1")
    private String minNodes;

    // Defaults to SetupUtils.getProductVersion() in both the appspace and appnode branches.
    @Option (
                 name = "-v", aliases = {"-version"}, description = "Version of BW. Applicable when entity is AppSpace",
                 required = false, multiValued = false)
    private String version;

    @Option (
                 name = "-l", aliases = {"-login"}, description = "Login of AppNode. Only applies to AppNode entity.",
                 required = false, multiValued = false, valueToShowInHelp = "admin")
    private String login = "admin";

    // Accepts either "port" or "host:port"; only the port part is range-checked, and the original
    // text is stored on the AppNode unchanged.
    @Option (
                 name = "-op", aliases = {"-osgiPort"}, description = "OSGi console interface and port configuration of an AppNode. Applicable when entity is AppNode. Example: localhost:1112 or 1112",
                 required = false, multiValued = false)
    private String osgiPort;

    // Required for appnode creation and must parse to an int from 0 to 65535; it is stored as the
    // given text.
    @Option (
                 name = "-hp", aliases = {"-httpPort"}, description = "HTTP management port of AppNode. Applicable when entity is AppNode",
                 required = false, multiValued = false)
    private String httpPort;

    // Set both on the Domain and as the home of its DomainConfig.
    @Option (
                 name = "-home", aliases = {"-domainHome"},
                 description = "Fully qualified file path to the folder where all the files related to a Domain are managed. Applicable when the entity is Domain",
                 required = false, multiValued = false)
    private String domainHome;

    public CreateEntityCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    // Offers the three entity types for completion of the first argument.
    @CompleterValues (index = 0)
    public List<String> getCompleterValues() {
        // 0 - Sub command
        return Arrays.asList("domain", "appnode", "appspace");
    }

    @Override
    protected Object doExecute() throws Exception {
        try {
            return doExecuteInternal();
        } finally {
            // IMPORTANT: Reset option values so they don't carry over
            // to the next execution.
            this.domain = null;
            this.appspace = null;
            this.agentName = null;
            this.description = null;
            this.domainHome = null;
            this.httpPort = null;
            this.minNodes = null;
            this.osgiPort = null;
            this.relaxed = false;
            this.version = null;
            // Restored to its declared default rather than null, so a later appnode run without -l
            // still uses "admin".
            this.login = "admin";
        }
    }

    // Runs its checks in a fixed order: name length, name normalization, data store properties,
    // admin mode, then the entity branch. Result codes are 0 for success, 2 or 3 for bad minNodes,
    // 20 for an unsupported admin mode, and 1 for other failures.
    private Object doExecuteInternal() throws Exception {
        // A 120-character name keeps only its first 100 characters; a warning is printed to the
        // console and logged.
        if (name.length() > 100) {
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME_TRUNC.format());
            if (logger.isWarnEnabled()) {
                logger.warn(BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME_TRUNC.format());
            }
            name = name.substring(0, 100);
        }

        // A null result means the name cannot be used and ends the command with code 1; a
        // different non-null result replaces the name after a notice is printed.
        final String n = BW6DomainManagementUtil.normalizeIdentifier(name);
        if (n == null) {
            return new Result(1, BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME.format());
        }
        if (!n.equals(name)) {
            System.out.println(BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME_RMVD.format(n));
            if (logger.isInfoEnabled()) {
                logger.info("createEntityCommand: Name changed to " + n);
            }
            name = n;
        }

        final Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        if (agentName == null) {
            // This read must come before the next line, which replaces bw.agent.memberName with
            // the CLI's own member name; the providers then get the CLI identity, while the entity
            // is assigned to the agent named here.
            agentName = dataStoreProps.getProperty("bw.agent.memberName");
        }
        dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
        // The principal's name becomes the owner of the new domain or AppSpace and is also passed
        // to the AppSpace and AppNode providers.
        final Principal principal = (Principal)session.get("principal");
        final String adminMode = dataStoreProps.getProperty("bw.admin.mode");
        // The mode is checked before any entity work, so an unsupported mode returns code 20
        // whatever the entity type.
        if (!SetupUtils.isSupportedAdminMode(adminMode)) {
            return new Result(20, BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_MODE.format());
        }

        if ("domain".equalsIgnoreCase(entity)) {
            if (name == null) {
                return new Result(1,
                                  "Domain name is not set. Domain name is the second argument after the entity type.");
            }
            DomainProvider provider = DomainProvider.getInstance(dataStoreProps);
            try {
                // Because of short-circuit evaluation, isDomainExists is called only when relaxed
                // is set; with relaxed unset, an existing domain is handed to createDomain, and
                // any exception it throws becomes code 1.
                if (!(relaxed && provider.isDomainExists(name))) {
                    Domain d = new Domain();
                    d.setDescription(description);
                    d.setName(name);
                    d.setOwner(principal.getName());
                    d.setDomainHome(domainHome);

                    DomainConfig dc = new DomainConfig();
                    dc.setAgentName(agentName);
                    dc.setHome(domainHome);

                    provider.createDomain(d, dc);
                }
            } catch (Exception ex) {
                // The stack trace is logged only at debug level, while the exception message is
                // embedded in the returned Result text.
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE.format(name, ex.getMessage()), ex);
                }
                return new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE.format(name, ex.getMessage()));
            }
            return new Result(0, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_CREATED_SUCCESSFULLY.format(name));

        } else if ("appspace".equalsIgnoreCase(entity)) {
            String appSpaceName = null;
            if (name != null) {
                appSpaceName = name;
            } else {
                // Used only when the name argument is null; otherwise the argument wins over the
                // session value.
                appSpaceName = (String)session.get("APPSPACE");
            }
            if (appSpaceName == null) {
                return new Result(1,
                                  "AppSpace name is not set. AppSpace name is the second argument after the entity type.");
            }

            String domainName = null;
            if (domain != null) {
                domainName = domain;
            } else {
                domainName = (String)session.get("DOMAIN");
            }
            if (domainName == null) {
                return new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
            }
            if (minNodes == null) {
                minNodes = "1";
            }
            if (version == null) {
                version = SetupUtils.getProductVersion();
            }

            int minN = 0;
            try {
                // Traced: "2" gives minN 2; "0" or "-1" gives code 3; "abc" throws during parsing
                // and gives code 2.
                minN = Integer.parseInt(minNodes);
                if (minN <= 0) {
                    return new Result(3, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_MINNODES.format());
                }
            } catch (Exception e) {
                return new Result(2, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_MINNODES_INVLD.format());
            }

            final AppSpaceProvider provider = AppSpaceProvider.getInstance(dataStoreProps);
            final AppSpace appSpace = new AppSpace();
            appSpace.setName(appSpaceName);
            appSpace.setDomainName(domainName);
            // Every new AppSpace is marked elastic and starts with status Degraded, whatever
            // options were given.
            appSpace.setElastic(true);
            appSpace.setVersion(version);
            appSpace.setMinNodes(minN);
            appSpace.setDescription(description);
            appSpace.setOwner(principal.getName());
            appSpace.setStatus(AppSpaceRuntimeStates.Degraded.toString());
            try {
                // This existence check takes the AppSpace name before the domain name, unlike the
                // AppNode check, which takes the domain first.
                if (!(relaxed && provider.isAppSpaceExists(appSpaceName, domainName))) {
                    provider.createAppSpace(domainName, appSpace, agentName, principal);
                }
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_CREATE.format(appSpaceName, domainName, ex.getMessage()),
                                 ex);
                }
                return new Result(1,
                                  BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_CREATE.format(appSpaceName, domainName, ex.getMessage()));
            }
            return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CREATED_SUCCESSFULLY.format(appSpaceName, domainName));

        } else if ("appnode".equalsIgnoreCase(entity)) {
            String appNodeName = null;
            if (name != null) {
                appNodeName = name;
            } else {
                // Used only when the name argument is null.
                appNodeName = (String)session.get("APPNODE");
            }

            if (this.description != null) {
                String description = this.description;
            }

            String appSpaceName = null;
            if (appspace != null) {
                appSpaceName = appspace;
            } else {
                appSpaceName = (String)session.get("APPSPACE");
            }
            if (appSpaceName == null) {
                return new Result(1,
                                  "AppSpace name is not set. AppSpace name is the second argument after the entity type.");
            }

            String domainName = null;
            if (domain != null) {
                domainName = domain;
            } else {
                domainName = (String)session.get("DOMAIN");
            }
            if (domainName == null) {
                return new Result(1, "Domain name is not set. provide the domain name with -d or -domain option");
            }

            if (version == null) {
                version = SetupUtils.getProductVersion();
            }
            if (httpPort == null) {
                return new Result(1, "httpPort is a mandatory argument for creating an AppNode");
            } else {
                try {
                    // Out-of-range values are turned into a NumberFormatException so they reach
                    // the same catch as non-numeric input: "8080" passes, while "70000" and "abc"
                    // both return the invalid-port result for httpPort.
                    int p = Integer.parseInt(httpPort);
                    if (p < 0 || p > 65535) {
                        throw new NumberFormatException("Invalid port");
                    }
                } catch (NumberFormatException e) {
                    return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_INVALID_PORT.format("httpPort"));
                }

            }
            if (osgiPort != null) {
                try {
                    int p = -1;
                    // "localhost:1112" splits into two parts, and 1112 is parsed after trimming.
                    // "a:b:c" gives three parts and is rejected. "host:" also fails, because
                    // String.split drops the trailing empty part and leaves one element.
                    if (osgiPort.contains(":")) {
                        String[] splitByPort = osgiPort.split(":");
                        if (splitByPort.length != 2) {
                            throw new NumberFormatException("Invalid osgiConsole");
                        } else {
                            p = Integer.parseInt(splitByPort[1].trim());
                        }
                    } else {
                        p = Integer.parseInt(osgiPort);
                    }
                    if (p < 0 || p > 65535) {
                        throw new NumberFormatException("Invalid port");
                    }
                } catch (NumberFormatException e) {
                    return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_INVALID_PORT.format("osgiPort"));
                }
            }

            AppNodeProvider nprovider = AppNodeProvider.getInstance(dataStoreProps);
            try {
                // The existence check runs only when relaxed is set, and it is keyed by domain,
                // AppSpace and node name.
                if (!(relaxed && nprovider.isAppNodeExists(domainName, appSpaceName, appNodeName))) {
                    // The node copies the resolved names, the agent, both ports as text, the
                    // version and the login; the ports were validated above but are not converted.
                    ApplicationNode appNode = new ApplicationNode();
                    appNode.setDomainName(domainName);
                    appNode.setAppSpaceName(appSpaceName);
                    appNode.setName(appNodeName);
                    appNode.setAgentName(agentName);
                    appNode.setOsgiPort(osgiPort);
                    appNode.setHttpPort(httpPort);
                    appNode.setDescription(description);
                    appNode.setProductVersion(version);
                    appNode.setLogin(login);

                    // The principal is passed through to the provider, and any exception from it
                    // becomes code 1 with the node, AppSpace and domain names in the message.
                    nprovider.createAppNode(domainName, appNode, principal);
                }
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_CREATE.format(appNodeName, appSpaceName, domainName,
                                                                           ex.getMessage()), ex);
                }
                return new Result(1,
                                  BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_CREATE.format(appNodeName, appSpaceName, domainName,
                                                                            ex.getMessage()));
            }
            return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName));
        }
        // Reached only when the entity matched none of the three types.
        return new Result(1, "Unknown entity type :" + entity);
    }
}
