package com.tibco.bw.tools.migrator.v6.palette.twitter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older Twitter publish activity, migrated by the migrator that the palette's plugin.xml declares for its
 * type: the new activity keeps its publish type and names the process property that holds its OAuth resource.
 */
class TwitterMigratorTest {

	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/migration/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/palette/twitter/plugin.xml");
	}

	@Test
	void aPublishActivityKeepsItsTypeAndItsOAuthResourceAsAProcessProperty() throws Exception {
		XiNode config = new DefaultXiParser().parse(new InputSource(new StringReader(
				"<config><PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource></config>")));
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "Post", "bw.TwitterPublishActivity",
				new DataModel(config.getChildren().next()));
		ConfigProps props = new ConfigPropsImpl(new BW5ConfigPropsProviderFactory().getProviderFor(new ActivityDescriptorImpl(report)));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setLogger(new Logger());
		Process process = BPELFactory.eINSTANCE.createProcess();
		context.setBw6Process(process);

		TwitterPublish publish = (TwitterPublish) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.TwitterPublishActivity").migrateActivity(context, props, report);

		assertEquals("Tweet", publish.getPublishType());
		assertEquals("OAuthProperty", publish.getOAuth());
		Variable property = process.getVariables().getChildren().get(0);
		assertEquals("OAuthProperty", property.getName());
		assertEquals("bw.twitter.TwitterPublish", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("bw.TwitterPublishActivity"));
	}
}
