/*
 * Validates the entity type, resolves the AppSpace and domain from options or from the shell
 * session, maps the entity to a category, and hands a hotfix deployment to
 * ApplicationLifecycleCommand. doExecute wraps doExecuteInternal so the option fields are reset
 * whatever the outcome. Input problems are printed to standard error and end the command with a
 * null return instead of a Result. A failure from the deploy call is printed and then rethrown to
 * the shell.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "deployhotfix", description = "Deploys an application, library level hotfix.")
public class DeployHotfixCommand extends AbstractAdminCommand {

	@Option(name = "-descr", aliases = "-description", description = "Description of entity", required = false, multiValued = false)
	private String description;

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-name", aliases = "-name", description = "Name of the application or library", required = false, multiValued = false)
	private String name;

	@Option(name = "-v", aliases = "-version", description = "Version of the Application or  Library [major.minor]", required = false, multiValued = false)
	private String version;

	@Argument(index = 0, name = "entity", description = "Type of entity [ application | library ]", required = true, multiValued = false)
	private String entity;

	@Argument(index = 1, name = "moduleFile", description = "Fully qualified file path to the hotfix  module jar/zip file.", required = true, multiValued = false)
	private String moduleFile;

	public DeployHotfixCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		// Options are instance fields, so they are cleared after every run for the next one.
		try {
			return doExecuteInternal();
		} finally {
			description = null;
			domain = null;
			appspace = null;
			name = null;
			version = null;
		}
	}

	private Object doExecuteInternal() throws Exception {

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);
		String appSpaceName = null;
		String domainName = null;

		// The entity check runs first and ignores case, so "Application" or "LIBRARY" pass, while
		// any other value stops the command before any session lookup.
		if (!"application".equalsIgnoreCase(this.entity) && !"library".equalsIgnoreCase(this.entity)) {
			System.err.println(new StringBuilder("Unknown entity type :").append(this.entity).toString());
			return null;
		}

		// An explicit -a value wins; otherwise the AppSpace stored in the session by navigation is
		// used, and if neither exists the command stops.
		if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) this.session.get("APPSPACE");
		}

		if (appSpaceName == null) {
			System.err
					.println("AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
			return null;
		}

		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) this.session.get("DOMAIN");
		}

		if (domainName == null) {
			System.err
					.println("Domain name is not set. provide the domain name with -d or -domain option");
			return null;
		}

		String category = null;

		// Only "application" maps to "apps"; the earlier check guarantees the remaining value is
		// "library", which maps to "shared".
		if ("application".equalsIgnoreCase(this.entity)) {
			category = "apps";
		} else {
			category = "shared";
		}

		ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand
				.getInstance(dataStoreProps);

		try {
			// description, name and version may still be null here because their options are
			// optional; they are passed on unchanged.
			appLifeCycle.deployhotfix(DataStoreUtil.getCLIMemberName(), this.description, this.name, this.version, category, this.moduleFile, appSpaceName, domainName);
		} catch (Exception ex) {
			// The message is printed, then the same exception is rethrown so the shell also sees
			// the failure.
			System.err.println(ex.getMessage());
			throw ex;

		}

		return null;
	}

}
