/*
 * Base for shell commands: execute keeps the session, stores a principal built from the session's
 * "login" value under "principal", then runs the subclass's doExecute. A returned Result is
 * printed to standard output when its code is zero and to standard error otherwise, and its code
 * is stored as a string under ".result". Any other return counts as success. Exceptions other than
 * CloseShellException become an error Result instead of propagating.
 */
package com.tibco.bw.thor.management.cli.commands;

import com.tibco.bw.thor.management.cli.util.AdminCliUser;

import java.security.Principal;

import org.apache.felix.gogo.commands.Action;
import org.apache.felix.service.command.CommandSession;
import org.apache.karaf.shell.console.CloseShellException;
import org.slf4j.Logger;

public abstract class AbstractCommand implements Action {
	public static final int EXIT_OK = 0;
	public static final int EXIT_ERROR = 1;

	protected Logger logger;
	protected int exitCode = EXIT_OK;
	protected CommandSession session;

	/**
	 * Constructor.
	 *
	 * @param logger
	 *            Logger instance
	 */
	protected AbstractCommand(Logger logger){
		this.logger = logger;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object execute(CommandSession session) throws Exception {

		// Kept in the field so doExecute implementations can read values placed in the session
		// here and by the launcher.
		this.session = session;
		Principal principal = new AdminCliUser((String) session.get("login"));
		session.put("principal", principal);

		try {
			Object result = doExecute();
			if(result != null && result instanceof Result){
				Result r = (Result) result;
				if(r.getExitCode() == EXIT_OK){
					// Null or empty output on success prints nothing, so a quiet command leaves no
					// blank line.
					if(r.getResult() != null && !"".equals(r.getResult()))
						System.out.println(r.getResult());
				} else{
					if(r.getResult() != null)
						System.err.println(r.getResult().toString());	
				}
				session.put(".result", r.getExitCode() + "");
			}
			else{
				session.put(".result", EXIT_OK + "");
			}
			return result;
		} catch(CloseShellException ce) {
			// Rethrown so a request to close the shell reaches the console instead of being
			// reported as a command failure.
			throw ce;
		} catch(NullPointerException npe) {
			if(logger.isDebugEnabled())
				logger.debug("Uncaught NullPointerException ", npe);
			System.err.println(npe);
			npe.printStackTrace(System.err);
			session.put(".result", EXIT_ERROR + "");
			return new Result(EXIT_ERROR, npe.toString());
		} catch(Exception ex) {
			if (logger.isDebugEnabled())
				logger.debug("Uncaught exception " + ex, ex);
			System.err.println(ex.getMessage() != null ? ex.getMessage() : ex.toString());
			session.put(".result", EXIT_ERROR + "");
			return new Result(EXIT_ERROR, ex.getMessage() != null ? ex.getMessage() : ex.toString());
		}
	}

	/**
	 * Performs the command specific action.
	 *
	 * @throws Exception
	 *             if an error occurs.
	 */
	protected abstract Object doExecute() throws Exception;
}
