/*
 * Runs a manual end-to-end check of the providers: it loads agent properties from an ini file,
 * creates a domain, an AppSpace in it and an AppNode in that AppSpace, then starts the AppSpace.
 * It then lists every domain with its agents, AppSpaces and AppNodes, lists the libraries of the
 * new domain and prints how long the listing took. Every provider is given the same agentprops,
 * and since their getInstance methods create a single shared instance, the properties of the first
 * call are the ones they keep. The creation steps run in dependency order: domain, then AppSpace,
 * then node, then start.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Properties;

public class DataProviderTest {

    public static void main(String[] args) {
        String agnetIniFile = "/Users/builder/tibco-build/bw/tibco.home/bw/6.0/system/lib/bwagent.ini";
        Properties agentprops = new Properties();
        // A missing or unreadable file is only printed, so the run goes on with whatever
        // properties were loaded, possibly none.
        try {
            try (FileInputStream agentIniStream = new FileInputStream(agnetIniFile)) {
                agentprops.load(agentIniStream);
            }
        
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // These puts come after the load, so they replace any values from the ini file.
        agentprops.put("bw.agent.memberName","DataProviderTest");
        agentprops.put("bw.agent.technology.as.role","client");
        // Properties is a Hashtable, so if the ini file has no bw.admin.networkName this put
        // throws NullPointerException.
        agentprops.put("metaspaceName",agentprops.get("bw.admin.networkName"));
        agentprops.put("bw.agent.technology.as.listenURL","tcp://localhost:5055");
        
        DomainProvider dataProvider = DomainProvider.getInstance(agentprops);
        
        Domain newdomain = new Domain();
        newdomain.setName("QA-Domain3");
        newdomain.setDescription("This domain is created by API");
        DomainConfig domainConfig = new DomainConfig();
        domainConfig.setAgentName("mercury");
        // Failures here are only printed, so the later steps still run, for example when the
        // domain already exists.
        try {
            dataProvider.createDomain(newdomain, domainConfig);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        AppSpaceProvider appSpaceprovider = AppSpaceProvider.getInstance(agentprops);
        
        AppSpace newappspace = new AppSpace();
        newappspace.setName("HR-AppSpace");
        newappspace.setVersion("6.0");
        newappspace.setDescription("This AppSpace is created by API");

        try {
            // The agent name is not null, so AppSpaceProvider registers this name rather than
            // bw.agent.memberName; a DuplicateAgentException from that registration is ignored, so
            // a repeated run still reaches AppSpace creation.
            appSpaceprovider.createAppSpace(newdomain.getName(), newappspace,"agent-host.example", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AppNodeProvider appNodeProvider;
        // Unlike the other steps, a failure here ends the run, because every later step that needs
        // the node provider would fail.
        try {
            appNodeProvider = AppNodeProvider.getInstance(agentprops);
            
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        ApplicationNode newappnode = new ApplicationNode();
        newappnode.setAppSpaceName(newappspace.getName());
        newappnode.setName("HR-AppNode01");
        newappnode.setDescription("Created by API");
        newappnode.setAgentName("mercury");
        newappnode.setHttpPort("8040");
        newappnode.setProductVersion(newappspace.getVersion());
        
        try {
            appNodeProvider.createAppNode(newdomain.getName(), newappnode, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started only after the node was created, so the AppSpace has a node to run.
        try {
            appSpaceprovider.startAppSpace(newdomain.getName(), newappspace.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        ApplicationProvider appProvider = ApplicationProvider.getInstance(agentprops);

        
        DomainQuery query = DomainQueryBuilder.newQuery().build();
        // The elapsed time covers only the listing loop and the library query, not the creation
        // steps above.
        long beginTime = System.currentTimeMillis();
        // The bound of 1 makes the loop body run exactly once.
        for (int k = 0; k < 1; k++) {
        
            Collection<Domain> domains = dataProvider.getDomains(query);
                    
            for (Domain domain : domains) {
                // The last column always prints 0.
                System.out.println(domain.getName() + "\t" + domain.getDescription() + "\t" + domain.getDate() + "\t" + domain.getAppspaces().size() + "\t" + 0);
            }


            for (Domain domain : domains) {
                System.out.println(new StringBuilder("\nMachine allocation of ").append(domain.getName()).append("\n").toString());
                Collection<DomainConfig> machines = domain.getDomainConfigs();
                for (DomainConfig agent : machines) {
                    System.out.println(new StringBuilder(String.valueOf(agent.getAgentName())).append("\t").append(agent.getHome()).toString());
                }
            }
            
            for (Domain domain : domains) {
                System.out.println(new StringBuilder("\nAppSpaces of ").append(domain.getName()).append("\n").toString());
                AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                                  .withDomainName(domain.getName())
                                                                  .build();

                // The query does not ask for status, so getAppSpaces returns the datastore result
                // without fetching nodes or updating status, and an empty list if the datastore
                // read fails.
                Collection<AppSpace> appspaces = appSpaceprovider.getAppSpaces(appspacequery);
                if (appspaces == null) {
                    continue;   
                }
                for (AppSpace appspace : appspaces) {
                    System.out.println(appspace.getName() + "\t" + appspace.getDescription() + "\t" + appspace.getDate() + "\t" + appspace.getStatus());
                    Collection<ApplicationNode> appnodes = appspace.getAppNodes();
                    for (ApplicationNode appnode : appnodes) {
                        System.out.println(appnode.getName() + "\t" + appnode.getAgentName() + "\t" + appnode.getAppSpaceName() + "\t" + appnode.getRuntimeStatus());
                    }
                }
            }


        }
        
        AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                          .withDomainName(newdomain.getName())
                                                          .build();   
        // The query names only the new domain, so the libraries listed are those of QA-Domain3.
        Collection<Application> apps = appProvider.getLibraries(appspacequery);
        for (Application app : apps) {
            System.out.println(app.getName() + " " + app.getStatus());
        }
        
        long timeTaken = System.currentTimeMillis() - beginTime;
        System.out.println(new StringBuilder("Time taken :").append(timeTaken).toString());
        
    }



}
