/*
 * Checks whether an HTTP port can be used by an AppNode of the agent named in agentName, which
 * defaults to bw.agent.memberName. doExecuteInternal parses the port argument and requires it to
 * lie between 1 and 65535. It then asks MachineProvider whether the port is free on localhost; for
 * the dbems and dbftl technology types, the port must also be free according to the database. The
 * answer is a Result with code 0 when the port is usable and 1 otherwise.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.MachineQuery;

import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

/**
 * Command used to validate the HTTP port of an AppNode
 * 
 *
 */
@Command(name = "validateport", scope = "*", description = "validate http-port for Appnode")
public class ValidatePortCommand extends AbstractAdminCommand
{

    /**
     * Not a command option; it is filled from bw.agent.memberName on the first run and keeps that
     * value on the instance for later runs.
     */
    private String agentName;

    @Argument(index = 0, name = "port", description = "httpPort for AppNode", required = true, multiValued = false, valueToShowInHelp = "1234")
    private String httpPort;

    public ValidatePortCommand()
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
            // if the same object is used again, then the port needs to be
            // reset here, hence the try-finally above
            this.httpPort = "65335";
        }
    }

    private Object doExecuteInternal()
    	throws Exception
    {
        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);

        int port = 0;
        boolean isPortAvailable = false; 

        try
        {
        	// A non-numeric value such as abc fails here with code 1; a number that parses but is
        	// out of range, such as 0 or 70000, is reported below as not valid.
        	port = Integer.parseInt(httpPort);
        }

        catch (Exception e)
        {
            return new Result(1, "Invalid format for 'httpPort' argument");
        }

        if ( agentName == null )
        {
            agentName = dataStoreProps.getProperty("bw.agent.memberName");
        }

        String portString = null;
        if ( port > 0 && port <= 65535 )
        {
        	portString = String.valueOf(port);
        	MachineQuery query = MachineQuery.newQueryBuilder().withName(agentName).build();
        	MachineProvider provider = new MachineProvider(dataStoreProps);

        	try
        	{
        		String persistenceType = dataStoreProps.getProperty("bw.agent.technology.type");
        		// Any exception in these checks, including one caused by a missing technology type
        		// property, becomes a code 1 not-available Result that carries the exception
        		// message.
        		if(persistenceType.equalsIgnoreCase("dbems") || persistenceType.equalsIgnoreCase("dbftl"))
        		{
            		isPortAvailable = provider.checkPortAvailablity(query, "localhost", portString);

        			// Because of the &&, the database is consulted only when the localhost check
        			// has already passed.
        			isPortAvailable = isPortAvailable && provider.checkPortAvailabilityFromDB(query.getName(),portString);
        		}
        		else
        		{
        			isPortAvailable = provider.checkPortAvailablity(query, "localhost", portString);
        		}
        	}
        	catch (Exception e)
        	{
        		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_NOT_AVAILABLE.format() + ", As "+e.getMessage());
        	}
        	if ( isPortAvailable)
        	{
        		// The message shows the argument as typed, so 080 is checked as port 80 but
        		// reported as 080.
        		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_VALIDATED_SUCCESSFULLY.format(httpPort));        				
        	}
        	else
        	{
        		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_NOT_AVAILABLE.format());        		
        	}
        }
        else
        {
    		return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_NOT_VALID.format());        		

        }
    }

}
