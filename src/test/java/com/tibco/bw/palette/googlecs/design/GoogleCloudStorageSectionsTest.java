/*
 * Tests the Google Cloud Storage bucket and object activities at design time. Each general
 * property section is opened in DesignerHost on its own SWT shell; the test types a connection
 * name and picks an operation, then checks that the EMF model object took both values. The
 * signature test places a configuration in a process of a temporary project. It checks which input
 * and output schema elements each operation gives, and that both activities report the same two
 * faults.
 */
package com.tibco.bw.palette.googlecs.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.design.FTLSignaturesTest;
import com.tibco.bw.palette.googlecs.design.gcsbucket.GCSBucketSignature;
import com.tibco.bw.palette.googlecs.design.gcsobject.GCSObjectSignature;
import com.tibco.bw.palette.googlecs.design.gcsbucket.GCSBucketGeneralSection;
import com.tibco.bw.palette.googlecs.design.gcsbucket.GCSBucketModelHelper;
import com.tibco.bw.palette.googlecs.design.gcsobject.GCSObjectGeneralSection;
import com.tibco.bw.palette.googlecs.design.gcsobject.GCSObjectModelHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Google Cloud Storage general sections in the designer host (under Xvfb in CI). */
class GoogleCloudStorageSectionsTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets a fresh shell, which close
	 * disposes afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void bucketTakesConnectionAndOperation() {
		GCSBucket bucket = (GCSBucket) DesignerHost.open(shell, new GCSBucketGeneralSection(), GCSBucketModelHelper.INSTANCE);
		// The predicate accepts any Text, so the first text field found gets the connection name.
		find(shell, Text.class, t -> true).setText("gcsConnection");
		// The operation combo is found by the value it offers.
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

	@Test
	void theSignaturesCopyEachOperationsSchemaIntoTheProjectAndFaultAsTheRuntime(@TempDir Path dir) throws Exception {
		// The project folder has a Schemas folder, because the signatures copy each operation's
		// schema into the project.
		Files.createDirectories(dir.resolve("Storage/Schemas"));
		DesignerWorkspace.project(dir.resolve("Storage").toFile());
		// The first assertions run before any setOperation call, so they cover the helper's
		// default operation.
		GCSBucket bucket = (GCSBucket) GCSBucketModelHelper.INSTANCE.createInstance();
		Configuration bucketConfig = configuration(bucket);
		GCSBucketSignature buckets = new GCSBucketSignature();
		// children walks the named elements in turn and lists the child names at the end of that
		// path.
		assertEquals(List.of("name", "metaGenerationMatch", "metaGenerationNotMatch", "userProject"),
				children(buckets.getInputType(bucketConfig), "Buckets", "item", "Bucket"));
		// Index 14 is the fifteenth child of the output Bucket element.
		assertEquals("objects", children(buckets.getOutputType(bucketConfig), "Output", "item", "Bucket").get(14));
		// Changing the operation on the same configuration changes what the same signature object
		// returns next.
		bucket.setOperation(CRUDOperation.UPSERT);
		assertEquals("acl", children(buckets.getInputType(bucketConfig), "Buckets", "item", "Bucket").get(1));
		assertEquals("retentionPolicy", children(buckets.getOutputType(bucketConfig), "Output", "item", "Bucket").get(14));
		bucket.setOperation(CRUDOperation.DELETE);
		assertEquals("requestedPolicyVersion", children(buckets.getInputType(bucketConfig), "Buckets", "item", "Bucket").get(3));
		assertEquals(List.of("name", "status"), children(buckets.getOutputType(bucketConfig), "Output", "item", "Bucket"));

		GCSObject object = (GCSObject) GCSObjectModelHelper.INSTANCE.createInstance();
		Configuration objectConfig = configuration(object);
		GCSObjectSignature objects = new GCSObjectSignature();
		assertEquals("data", children(objects.getOutputType(objectConfig), "Output", "items", "Object").get(14));
		object.setOperation(CRUDOperation.UPSERT);
		assertEquals("deleteTime", children(objects.getOutputType(objectConfig), "Output", "items", "Object").get(14));
		// faultNames also checks that the two signatures give faults with the same URIs in the
		// same order.
		assertEquals(List.of("GoogleCloudStorageException", "GoogleCloudStoragePluginException"),
				faultNames(objects.getFaultTypes(objectConfig), buckets.getFaultTypes(bucketConfig)));
	}

	/** The activity's configuration in a process of the project. */
	private static Configuration configuration(EObject activity) {
		Configuration config = FTLSignaturesTest.configuration(activity);
		// The configuration is put in a resource whose platform URI lies in the Storage project,
		// so the signatures can tell which project it belongs to.
		ResourceImpl process = new ResourceImpl(URI.createPlatformResourceURI("/Storage/Processes/Files.bwp", true));
		// The resource is added to a resource set, like the resources the designer loads.
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);
		return config;
	}

	/** The names of the faults, which both signatures give alike. */
	private static List<String> faultNames(List<XSDElementDeclaration> faults, List<XSDElementDeclaration> same) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < faults.size(); i++) {
			// Compared index by index, so the faults must come in the same order from both
			// signatures.
			assertEquals(faults.get(i).getURI(), same.get(i).getURI());
			// Every fault is in the activity's own target namespace.
			assertEquals("http://www.tibco.com/xmlns/googlecsactivity", faults.get(i).getTargetNamespace());
			names.add(faults.get(i).getName());
		}
		return names;
	}
}
