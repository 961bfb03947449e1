/*
 * Exercises the palette's property sections through the designer host, on real SWT widgets. open
 * replaces the shell and has the host build a section on a new model object from the palette's
 * package. fieldOf finds an input by the label in front of it, and click fires a toolbar action by
 * its text. Both search the current shell only, so every lookup refers to the section opened last.
 * The tests type into fields or fire actions, then check that the values reach the model object
 * that open returned.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.cloud.palette.ftl.design.publisher.FTLPublisherGeneralSection;
import com.tibco.bw.cloud.palette.ftl.design.publisher.FTLPublisherInputEditorSection;
import com.tibco.bw.cloud.palette.ftl.design.reply.FTLReplyGeneralSection;
import com.tibco.bw.cloud.palette.ftl.design.requestreply.FTLRequestReplyAdvancedSection;
import com.tibco.bw.cloud.palette.ftl.design.requestreply.FTLRequestReplyGeneralSection;
import com.tibco.bw.cloud.palette.ftl.design.subscriber.FTLSubscriberAdvancedSection;
import com.tibco.bw.cloud.palette.ftl.design.subscriber.FTLSubscriberGeneralSection;
import com.tibco.bw.cloud.palette.ftl.design.subscriber.FTLSubscriberOutputEditorSection;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the cloud FTL palette's sections in the designer host (under Xvfb in CI) on objects of the palette's factory. */
class CloudFTLSectionsTest {

	/**
	 * Each test starts with a shell on the default display; open replaces it and close disposes
	 * whichever shell is current.
	 */
	private Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	private EObject open(AbstractBWTransactionalSection section) {
		// Disposing the previous shell first limits the searches in fieldOf and click to the
		// section just opened, so a same-named label from an earlier section cannot be found
		// first.
		shell.dispose();
		shell = new Shell(Display.getDefault());
		// The host returns the model object the section edits, and the caller casts it to the
		// activity type that section expects.
		return DesignerHost.open(shell, section, FtlPackage.eINSTANCE);
	}

	/** The first control of the type that follows the label (its text starting so) in the label's composite. */
	private <T extends Control> T fieldOf(String label, Class<T> type) {
		// A prefix match lets a label carrying extra text after the property name still match; the
		// first matching label found is used.
		Label title = find(shell, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(title.getParent().getChildren());
		// Only the label's later siblings are searched, in child order; for children Label, Text,
		// Button, the Text is returned.
		for (Control control : row.subList(row.indexOf(title) + 1, row.size())) {
			// A control of the wanted type is taken as it is, and a composite is searched inside
			// for the first control of that type, which covers fields wrapped in their own
			// composite; any other control gives null and the loop goes on.
			T field = type.isInstance(control) ? type.cast(control)
					: control instanceof Composite ? find((Composite) control, type, t -> true) : null;
			if (field != null) {
				return field;
			}
		}
		// Null when nothing after the label fits; the caller's setText then fails.
		return null;
	}

	@Test
	void theValuesTypedInTheGeneralSectionsReachTheModels() {
		FTLPublisher publisher = (FTLPublisher) open(new FTLPublisherGeneralSection());
		fieldOf("formatName", Text.class).setText("order");
		// Text.setText raises a modify event, and the assertion shows the section writing the
		// value to the model from it with no further event.
		assertEquals("order", publisher.getFormatName());

		FTLSubscriber subscriber = (FTLSubscriber) open(new FTLSubscriberGeneralSection());
		fieldOf("contentMatcher", Text.class).setText("{\"item\":\"pen\"}");
		assertEquals("{\"item\":\"pen\"}", subscriber.getContentMatcher());

		FTLRequestReply requestReply = (FTLRequestReply) open(new FTLRequestReplyGeneralSection());
		fieldOf("requestFormatName", Text.class).setText("order");
		assertEquals("order", requestReply.getRequestFormatName());

		FTLReply reply = (FTLReply) open(new FTLReplyGeneralSection());
		// Combo.setText also raises a modify event, and here it sets the name of the activity
		// being replied to.
		fieldOf("replyFor", Combo.class).setText("FTLSubscriber");
		assertEquals("FTLSubscriber", reply.getReplyFor());
	}

	@Test
	void theAdvancedSectionsOpen() {
		// These only check that the host can build each advanced section on a model object.
		assertNotNull(open(new FTLSubscriberAdvancedSection()));
		assertNotNull(open(new FTLRequestReplyAdvancedSection()));
	}

	private void click(String action) {
		// Only the first toolbar found in the shell is searched; an action it does not hold ends
		// in the assertion error below.
		for (ToolItem item : find(shell, ToolBar.class, t -> true).getItems()) {
			if (action.equals(item.getText())) {
				// Fires the item's selection listeners directly with an empty event, as a click
				// would.
				item.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no action " + action);
	}

	@Test
	void theMessageTypesChosenInTheSchemaEditorsReachTheModels() {
		FTLPublisher publisher = (FTLPublisher) open(new FTLPublisherInputEditorSection());
		click("Select Message Type");
		// Only the local name of the chosen element is checked, not its namespace.
		assertEquals("FTLMessageType", publisher.getInputElementQName().getLocalPart());
		click("Remove");
		// Remove clears the chosen element back to null.
		assertNull(publisher.getInputElementQName());

		FTLSubscriber subscriber = (FTLSubscriber) open(new FTLSubscriberOutputEditorSection());
		click("Select Message Type");
		assertEquals("FTLMessageType", subscriber.getOutputElementQName().getLocalPart());
	}
}
