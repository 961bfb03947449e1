package com.tibco.bw.tools.migrator.v6.palette.twitter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Variable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older Twitter publish activity, migrated by the migrator that the palette's plugin.xml declares for its
 * type: the new activity keeps its publish type and names the process property that holds its OAuth resource.
 */
class TwitterMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aPublishActivityKeepsItsTypeAndItsOAuthResourceAsAProcessProperty() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.TwitterPublishActivity", "Post",
				"<config><PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		TwitterPublish publish = (TwitterPublish) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.TwitterPublishActivity").migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("Tweet", publish.getPublishType());
		assertEquals("OAuthProperty", publish.getOAuth());
		Variable property = context.get6xProcess().getVariables().getChildren().get(0);
		assertEquals("OAuthProperty", property.getName());
		assertEquals("bw.twitter.TwitterPublish", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("bw.TwitterPublishActivity"));
	}

	/** A publish activity that names no OAuth resource is still migrated, its property left empty. */
	@Test
	void aPublishActivityWithoutAnOAuthResourceIsMigrated() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.TwitterPublishActivity", "Post", "<config><PublishType>Tweet</PublishType></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		TwitterPublish publish = (TwitterPublish) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.TwitterPublishActivity").migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("Tweet OAuthProperty", publish.getPublishType() + " " + publish.getOAuth());
	}
}
