/*
 * Opens the General sections of two SOAP activities in a designer host on a shell, ticks the check
 * box placed right after a label found by its text, and asserts that the model object returned by
 * the host now holds the matching flag as true.
 */
package com.tibco.bw.palette.dynamicscrm.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.dynamicscrm.design.executerequest.ExecuteRequestGeneralSection;
import com.tibco.bw.palette.dynamicscrm.design.retrievemultipleentity.RetrieveMultipleEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Dynamics CRM (SOAP) palette's sections (139_design) in the designer host (under Xvfb in CI). */
class DynamicsCRMSectionsTest {

	/**
	 * JUnit makes a new instance for each test by default, so each test gets its own shell, which
	 * close disposes after the test.
	 */
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theExecuteRequestsParseResultBoxReachesTheModel() {
		ExecuteRequest execute = (ExecuteRequest) DesignerHost.open(shell, new ExecuteRequestGeneralSection(), DynamicscrmPackage.eINSTANCE);
		check((Button) nextTo(find(shell, Label.class, l -> l.getText().startsWith("Parse Result"))));
		assertTrue(execute.isParseResult());
	}

	@Test
	void theRetrieveMultiplesPaginationBoxReachesTheModel() {
		RetrieveMultipleEntity query = (RetrieveMultipleEntity) DesignerHost.open(shell, new RetrieveMultipleEntityGeneralSection(),
				DynamicscrmPackage.eINSTANCE);
		check((Button) nextTo(find(shell, Label.class, l -> l.getText().startsWith("Use Pagination"))));
		assertTrue(query.isUsePagination());
	}

	private static void check(Button box) {
		// SWT's setSelection sends no event, so the Selection event is fired by hand; that event
		// is what makes the section's listener write the flag to the model.
		box.setSelection(true);
		box.notifyListeners(SWT.Selection, new Event());
	}

	/** The control made after the label, beside it in the section's grid. */
	private static Control nextTo(Label label) {
		Control[] siblings = label.getParent().getChildren();
		// Relies on the label and its check box being consecutive children of one parent; a label
		// that is the last child would index past the array.
		return siblings[Arrays.asList(siblings).indexOf(label) + 1];
	}
}
