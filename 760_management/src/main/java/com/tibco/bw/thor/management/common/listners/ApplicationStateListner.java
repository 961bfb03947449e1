/*
 * OSGi event handler that forwards application state changes to the local agent. handleEvent reads
 * the "state" property and, for a state with a name and a version, starts a new thread that calls
 * notifyAgent. notifyAgent is synchronized, so these threads send one at a time through this
 * instance. When the mode is not enterprise, or when the code runs inside Eclipse, the change is
 * only logged. Otherwise an AgentClient on localhost at AgentClientUtil's port delivers it. The
 * Eclipse check runs once and its result is cached in runningInEclipse.
 */
package com.tibco.bw.thor.management.common.listners;

import com.tibco.bw.thor.management.client.AgentClient;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationStateListner implements EventHandler
{
    private static final String BW_APPNODE_PROPERTY = "bw.appnode";

    private static final String BW_DOMAIN_PROPERTY = "bw.domain";

    private static final String BW_APPSPACE_PROPERTY = "bw.appspace";

    private static final String ADMIN_MODE_ENTERPRISE = "enterprise";

    private Boolean runningInEclipse = null;

    private final BundleContext context;
    
    
    private final Logger logger = LoggerFactory.getLogger( this.getClass() );

    public ApplicationStateListner(BundleContext context)
    {
        this.context = context;
    }

    @Override
    public void handleEvent(Event event)
    {
        final ApplicationRuntimeState state = (ApplicationRuntimeState) event.getProperty( "state" );

        logger.debug( "Posting ApplicationStateListner Application State Change Event :" + state );
        if( state != null && state.getName() != null && state.getVersion() != null )
        {
            logger.debug( "Posting ApplicationStateListner Application State Change Event :" + state.getState() + "  " + state.getName() + "  " + state.getVersion() );
            // The network call runs on its own thread so that the event dispatcher does not wait
            // on the agent.
            Thread t = new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    notifyAgent( state );
                }
            });
            t.start();
        }
    }

    private synchronized void notifyAgent(ApplicationRuntimeState state)
    {
        // These system properties are read on every notification and may be null if they are not
        // set.
        String appnodeName = System.getProperty( BW_APPNODE_PROPERTY );
        String appspaceName = System.getProperty( BW_APPSPACE_PROPERTY );
        String domainName = System.getProperty( BW_DOMAIN_PROPERTY );
   
        if(!AgentClientUtil.getMode().equalsIgnoreCase(ADMIN_MODE_ENTERPRISE) || getRunningInEclipse()){
            logger.info("State for the application : {" + state.getName() + ": " + state.getVersion() + " } "+" changed to state :"+ state.getState());
            return;
        }
        try
        {
            // The port is turned into a string by concatenating it with an empty string.
            AgentClient client = new AgentClient( "localhost", AgentClientUtil.getInternalPort() + "" );
            logger.debug( "Posting ApplicationStateListner Application State Change Event :" + state.getState() + "  " + state.getName() + "  " + state.getVersion() );
            try
            {
                client.setApplicaionStatus( domainName, appspaceName, appnodeName, state );
            }
            finally
            {
                // The client is closed in a finally block even when sending the status fails.
                client.close();
            }

        }
        catch( ClientException e )
        {
            // Code 503 is logged as a failure to reach the agent, while other client errors are
            // logged with their stack trace.
            if( e.getCode() == 503 )
            {
                logger.error("Failed to connect to the agent while updating the state of the application :{"+state.getName() + " : " + state.getVersion()+" } "+" with state :"+ state.getState() + "\n" + "Trying to find the agent running as the mode of agent is Enterprise in the bwagent.ini file");
            }
            else
            {
                logger.error( "Error sending status notification to bwagent", e );
            }
        }
        catch( Throwable t )
        {
            // Catching Throwable stops the worker thread from ending with an unlogged error.
            logger.error( "Uncaught exception " + t.toString(), t );
        }
    }

    /**
     * The check is lazy and not synchronized on its own, but it is called only from the
     * synchronized notifyAgent.
     */
    private Boolean getRunningInEclipse()
    {
        if( runningInEclipse == null )
        {
            checkRunningInEclipse();
        }
        return runningInEclipse;
    }

    @SuppressWarnings("rawtypes")
    private void checkRunningInEclipse()
    {
        try
        {
            ServiceReference[] references = context.getAllServiceReferences( "ch.qos.logback.classic.joran.JoranConfigurator", "(type=internal)" );
            // Exactly one logback JoranConfigurator service registered with type=internal is taken
            // as the sign of running inside Eclipse.
            if( references != null && references.length == 1 )
            {
                runningInEclipse = true;
            }
            else
            {
                runningInEclipse = false;
            }

        }
        catch( Exception e )
        {
            // Any failure of the lookup counts as running inside Eclipse, which suppresses
            // notifications to the agent.
            runningInEclipse = true;
        }

    }
}
