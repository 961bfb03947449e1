/*
 * Shell command named stop that asks the AppNode on localhost to shut down through the management
 * Client. doExecute turns every outcome into a Result and never throws to its caller. Success and
 * a 503 both give code 0. Any other client failure gives code 1 with its code and message, and any
 * other exception gives code 1 with a fixed text.
 */
package com.tibco.bw.thor.admin.node.commands;

import com.tibco.bw.thor.management.cli.commands.AbstractCommand;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

@Command(
        name = "stop",
        scope = "*",
        description = "Stop the AppNode"
)
public class StopCommand
        extends AbstractCommand
        implements AppNodeCommand
{
    public StopCommand()
    {
        // Logs under the shared framework logger name rather than this class's name.
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }


    @Override
    protected Object doExecute()
            throws Exception
    {
        Result result = null;
        try
        {
            sendCommand(session);

            result = new Result(0, "");
        }
        catch ( ClientException ce )
        {
            // 503: service unavailable, the AppNode is not running
            if ( ce.getCode() == 503 )
            {
                result = new Result(0, "AppNode is not running");
            }
            else
            {
                // Example: code 500 with message "boom" yields Result(1, "500 boom").
                result = new Result(1, ce.getCode() + " " + ce.getMessage());
            }
        }
        catch( Exception e )
        {
            // The exception's detail is discarded here; only the fixed text reaches the caller.
            result = new Result(1, "Stop failed");
        }

        return result;
    }

      private void sendCommand(CommandSession session)
              throws ClientException
      {
          String login = (String)session.get("login");

          // The port comes from the session's HTTP port property; the login is also taken from the
          // session.
          Client c = new Client("localhost",
                  (String)session.get("org.osgi.service.http.port"), login);

          c.shutdownAppNode(0L);
      }
}
