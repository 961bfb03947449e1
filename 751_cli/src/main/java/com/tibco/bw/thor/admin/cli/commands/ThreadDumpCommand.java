/*
 * Fetches a thread dump from one appnode and either prints it or writes it to a file. The domain
 * and appspace come from the options and the appnode from the argument, with the session used for
 * any that is missing. All three must be resolved before AppNodeLifecycleCommand.getThreadDump is
 * called. The returned text goes to standard output when no output file is given, otherwise
 * FileUtils.storeString writes it. A failure in either step is logged at debug level and returned
 * as code 1, and doExecute clears the fields afterwards.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.io.File;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * This class provides shell command to get the thread dump.
 * 
 */
@Command(name = "threaddump", scope = "*", description = "Get the thread dump of the appnode")
public class ThreadDumpCommand extends AbstractAdminCommand
{
	public ThreadDumpCommand()
	{
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	/**
	 * Here -t names the output file path, not a timeout as in the stop command.
	 */
	@Option(name = "-t", aliases = "-outputfile", description = "Output file to which the thread dump is written", required = false, multiValued = false)
	private String outFile;

	/**
	 * Optional: when absent the session's "APPNODE" value is used.
	 */
	@Argument(index = 0,   name = "appnodename", description = "Name of the AppNode", required = false)
	private String appNodeName;

	@Override
	protected Object doExecute() throws Exception
	{
		try
		{
			return doExecuteInternal();
		}
		finally
		{
			domain = null;
			appspace = null;
			appNodeName = null;
			outFile = null;
		}
	}

	private Object doExecuteInternal() throws Exception
	{
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		//Getting domain name from session object. If session object is not set then return error message.
		String domainName = null;
		if (domain != null)
		{
			domainName = domain;
		}
		else
		{
			domainName = (String) session.get("DOMAIN");
		}
		
		String appSpaceName =null;
		if (appspace != null)
		{
			appSpaceName = appspace;
		}
		else
		{
			appSpaceName =(String) session.get("APPSPACE");
		}
		
		// This local shadows the field, so the field is read below through this.appNodeName.
		String appNodeName = null;

		if (this.appNodeName != null)
		{
			appNodeName = this.appNodeName;
		}
		else
		{
			appNodeName = (String) session.get("APPNODE");
		}

		if (domainName == null)
		{
			return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		 }
		if (appSpaceName == null)
		{
			return new Result(1, "AppSpace name is not set. Either 'cd' into AppSpace or pass '-a' option.");
		}
		
		// The appspace name cannot be null here because the check above already returned, so only
		// a missing appnode name reaches this result.
		if (appSpaceName != null && appNodeName == null)
		{
			return new Result(1, "AppNode name is not set. 'cd' into a AppNode");
		}
		String tDump = null;
		try
		{
			AppNodeLifecycleCommand appNodeLifeCycle=AppNodeLifecycleCommand.getInstance(dataStoreProps);
			// The data store properties go both to getInstance and to the call itself.
			tDump = appNodeLifeCycle.getThreadDump(dataStoreProps, DataStoreUtil.getCLIMemberName() , appNodeName,appSpaceName,domainName);
		}
		catch (Exception ex)
		{
			// The same formatted message is logged at debug level and returned to the user.
			if (logger.isDebugEnabled())
			{
				logger.debug(BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_THREADDUMP.format(ex));
			}
			return new Result(1, BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_THREADDUMP.format(ex));
		}
		if (outFile == null)
		{
			// The dump is printed directly after the "Thread Dump:" prefix, and code 0 is still
			// returned below.
			System.out.println("Thread Dump:"+tDump);
		}
		else
		{
			File file = null;
			try
			{
				// A relative path resolves against the shell process's working directory, as
				// java.io.File does.
				file = new File(outFile);
				FileUtils.storeString(file, tDump);
			}
			catch (Exception ex)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
				}
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_WRITE_TO_FILE.format(outFile, ex));
			}
		}
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_THREADDUMP_OBTAINED_SUCCESSFULLY);
	}
}
