/*
 * Checks that migrating a Send Mail activity both returns the new activity and writes an SMTP
 * shared resource file for it into the new project. The test builds a process context that points
 * at the older and new project folders, holds a report for the current process and has a resource
 * set. It runs the same registry migrator twice with different settings. It then reloads each
 * written file through a fresh EMF resource set to read back its host, port and credentials.
 * Registry lookups only work after the palette migrators are loaded once, before any test runs.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpConfiguration;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Send Mail activity, migrated by the migrator that the palette's plugin.xml declares for its type: the
 * new activity names, through a process property, the SMTP resource written beside its process, which holds the
 * older "host:port" (SMTP's port when it names none) and, with authentication, the signed-in user.
 */
class SendMailActivityMigratorTest {

	@BeforeAll
	static void plugins() {
		// Fills the registries that the test queries by older type name; without this, the lookups
		// below have no migrator for the type.
		PaletteMigrators.load();
	}

	@Test
	void aSendMailGivesItsActivityAndSMTPResource(@TempDir Path dir) throws Exception {
		// createDirectories returns the Processes folder, so getParent gives the older project
		// root, which already has a Processes folder under it.
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Processes")).getParent();
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Processes")).getParent();
		// A minimal process definition; its process name is where the resource file names below
		// get their "Orders" prefix.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'><pd:name>Processes/Orders.process</pd:name></pd:ProcessDefinition>";
		// Takes the root element off the parsed document. The third argument places the process
		// file inside the older project, and the report's repo agent is rooted at that same
		// project.
		ProcessReport report = new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next(), bw5 + "/Processes/Orders.process"),
				null, new RepoAgent(bw5.toFile()));
		// The migrator writes a resource file, so the context needs both project folders, a repo
		// agent, the current process report and a resource set, all set before migrating.
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setCurrentBw5ProcessReport(report);
		context.setResourceSet(new ResourceSetImpl());

		// First activity, "Notify": a host with an explicit port, authentication switched on, and
		// a user and password.
		SendMail sendMail = (SendMail) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.MailActivityResource")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "smtp.example:2525", (byte) 12, true, (byte) 13, "orders",
						(byte) 14, "secret")), PaletteMigrators.report("ae.activities.MailActivityResource", "Notify", "<config/>"));

		// Second activity, "Alert", on the same context: a host with no port and authentication
		// off. Only the file it writes is checked, so its returned activity is not kept.
		Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.MailActivityResource").migrateActivity(context,
				PaletteMigrators.configProps(Map.of((byte) 11, "mail.example", (byte) 12, false)),
				PaletteMigrators.report("ae.activities.MailActivityResource", "Alert", "<config/>"));

		// The file name joins process name, activity name and "SMTPResource" (Orders + Notify
		// gives Orders-Notify-SMTPResource), inside the new project's Processes folder.
		NamedResource resource = read(bw6.resolve("Processes/Orders-Notify-SMTPResource.smtpResource"));
		SmtpConfiguration smtp = (SmtpConfiguration) resource.getConfiguration();
		// The activity refers to its resource by a property of the same name as the resource.
		assertEquals("Orders-Notify-SMTPResource", sendMail.getSmtpProperty());
		// Joining the five values into one string lets a single assertion show all of them on
		// failure; "smtp.example:2525" is split into host "smtp.example" and port 2525.
		assertEquals("Orders-Notify-SMTPResource smtp.example 2525 orders secret", resource.getName() + " " + smtp.getTcpDetails().getHost() + " "
				+ smtp.getTcpDetails().getPort() + " " + smtp.getUserCredentials().getUsername() + " " + smtp.getUserCredentials().getPassword());
		assertEquals("bw.mail.SendMail", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.MailActivityResource"));
		// a host without a port takes SMTP's port; without authentication, no user
		SmtpConfiguration alert = (SmtpConfiguration) read(bw6.resolve("Processes/Orders-Alert-SMTPResource.smtpResource")).getConfiguration();
		// String concatenation turns the absent user name into the text "null".
		assertEquals("mail.example 25 null", alert.getTcpDetails().getHost() + " " + alert.getTcpDetails().getPort() + " " + alert.getUserCredentials().getUsername());
	}

	/**
	 * Uses a fresh resource set so nothing cached from the migration is read back. The
	 * .smtpResource extension is mapped to the JNDI resource factory so EMF can parse the file,
	 * and the first root object of the loaded file is taken as the named resource.
	 */
	private static NamedResource read(Path file) {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("smtpResource", new JndiResourceFactoryImpl());
		return (NamedResource) set.getResource(URI.createFileURI(file.toString()), true).getContents().get(0);
	}
}
