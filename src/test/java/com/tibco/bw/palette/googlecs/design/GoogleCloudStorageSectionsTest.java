package com.tibco.bw.palette.googlecs.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.googlecs.design.gcsbucket.GCSBucketGeneralSection;
import com.tibco.bw.palette.googlecs.design.gcsbucket.GCSBucketModelHelper;
import com.tibco.bw.palette.googlecs.design.gcsobject.GCSObjectGeneralSection;
import com.tibco.bw.palette.googlecs.design.gcsobject.GCSObjectModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Google Cloud Storage general sections in the designer host (under Xvfb in CI). */
class GoogleCloudStorageSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void bucketTakesConnectionAndOperation() {
		GCSBucket bucket = (GCSBucket) DesignerHost.open(shell, new GCSBucketGeneralSection(), GCSBucketModelHelper.INSTANCE);
		find(shell, Text.class, t -> true).setText("gcsConnection");
		choose(comboWith(shell, "DELETE"), "DELETE");

		assertEquals("gcsConnection", bucket.getGooglecsConnection());
		assertEquals(CRUDOperation.DELETE, bucket.getOperation());
	}

	@Test
	void objectTakesConnectionAndOperation() {
		GCSObject object = (GCSObject) DesignerHost.open(shell, new GCSObjectGeneralSection(), GCSObjectModelHelper.INSTANCE);
		find(shell, Text.class, t -> true).setText("gcsConnection");
		choose(comboWith(shell, "UPSERT"), "UPSERT");

		assertEquals("gcsConnection", object.getGooglecsConnection());
		assertEquals(CRUDOperation.UPSERT, object.getOperation());
	}
}
