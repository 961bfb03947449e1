/*
 * Opens each Redshift design section in the designer host on the palette's EMF package. One test
 * checks that every section is bound to a model object of its activity's class. The other checks
 * that text typed into the bulk load's advanced section reaches the model's S3 bucket URI.
 */
package com.tibco.bw.palette.amazonredshift.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadAdvancedSection;
import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadGeneralSection;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerAdvancedSection;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerGeneralSection;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Redshift palette's sections (bulk load, data change poller) in the designer host (under Xvfb in CI). */
class RedshiftSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// The arrays are paired by index: the general and the advanced section of an activity both
		// edit the same model class.
		AbstractBWTransactionalSection[] sections = { new BulkLoadGeneralSection(), new BulkLoadAdvancedSection(),
				new DataChangePollerGeneralSection(), new DataChangePollerAdvancedSection() };
		Class<?>[] models = { AmazonRedshiftBulkLoad.class, AmazonRedshiftBulkLoad.class,
				AmazonRedshiftDataPoller.class, AmazonRedshiftDataPoller.class };
		for (int i = 0; i < sections.length; i++) {
			// Each section opens in its own child window, which is disposed before the next
			// section opens.
			Shell window = new Shell(shell);
			// The section's simple class name is the failure message, naming which section opened
			// on the wrong model.
			assertInstanceOf(models[i], DesignerHost.open(window, sections[i], AmazonredshiftpalettePackage.eINSTANCE),
					sections[i].getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void theS3BucketUriTypedReachesTheBulkLoad() {
		AmazonRedshiftBulkLoad load = (AmazonRedshiftBulkLoad) DesignerHost.open(shell, new BulkLoadAdvancedSection(),
				AmazonredshiftpalettePackage.eINSTANCE);
		// The predicate accepts any Text, so the test relies on find returning this section's S3
		// bucket URI field.
		find(shell, Text.class, t -> true).setText("s3://orders-stage/loads");

		assertEquals("s3://orders-stage/loads", load.getS3BucketURI());
	}
}
