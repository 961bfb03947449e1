/*
 * Opens Amazon S3 general sections in the designer host and checks that each one yields a model.
 * For the Put and Update sections it also checks that a value set on the picker field lands in
 * that model's bucket name. Each test gets its own shell through the instance field, and the shell
 * is disposed afterwards, so one test's widgets never reach another test's find.
 */
package com.tibco.bw.palette.amazons3.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.field.AbstractPickerField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.amazons3.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.amazons3.design.generatePresignedURL.PresignedURLGeneralSection;
import com.tibco.bw.palette.amazons3.design.getobject.GetObjectGeneralSection;
import com.tibco.bw.palette.amazons3.design.put.PutGeneralSection;
import com.tibco.bw.palette.amazons3.design.selectObjectContent.SelectObjectContentGeneralSection;
import com.tibco.bw.palette.amazons3.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Amazon S3 palette's sections in the designer host (under Xvfb in CI). */
class AmazonS3SectionsTest {

	/**
	 * JUnit 5 creates a new instance for each test method by default, so every test opens its
	 * sections in a fresh shell on the shared default display.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/**
	 * Disposing the shell releases every widget the opened sections built into it; without this,
	 * shells would pile up on the one default display across tests.
	 */
	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Checks only that opening each section returns a model object; none of their fields is
	 * touched.
	 */
	@Test
	void everySectionOpens() {
		assertNotNull(DesignerHost.open(shell, new DeleteGeneralSection(), Amazons3Package.eINSTANCE));
		assertNotNull(DesignerHost.open(shell, new GetObjectGeneralSection(), Amazons3Package.eINSTANCE));
		assertNotNull(DesignerHost.open(shell, new PresignedURLGeneralSection(), Amazons3Package.eINSTANCE));
		assertNotNull(DesignerHost.open(shell, new SelectObjectContentGeneralSection(), Amazons3Package.eINSTANCE));
	}

	@Test
	void aPickedBucketReachesThePut() {
		// The host returns the model that the section edits, so the cast lets the test read back
		// what the widget wrote.
		Put put = (Put) DesignerHost.open(shell, new PutGeneralSection(), Amazons3Package.eINSTANCE);
		// The predicate accepts every picker, so the value goes to whichever picker find returns;
		// the assertion below shows it must be the bucket picker.
		find(shell, AbstractPickerField.class, p -> true).setValue("orders");

		assertEquals("orders", put.getBucketName());
	}

	@Test
	void aPickedBucketReachesTheUpdate() {
		Update update = (Update) DesignerHost.open(shell, new UpdateGeneralSection(), Amazons3Package.eINSTANCE);
		find(shell, AbstractPickerField.class, p -> true).setValue("invoices");

		assertEquals("invoices", update.getBucketName());
	}
}
