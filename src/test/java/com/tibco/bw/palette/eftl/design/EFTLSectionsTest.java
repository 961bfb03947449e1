/*
 * Opens each eFTL property section in the designer host on a new model object, drives its SWT
 * widgets the way a user would, and checks that the object the host returns has taken the value.
 * Each test holds its section in one shell, and close disposes that shell after every test. A test
 * that needs a second section disposes the first shell and opens the second section in a shell of
 * its own. The helpers find widgets by label prefix or by tool-bar item text, so the tests depend
 * on the sections' visible texts.
 */
package com.tibco.bw.palette.eftl.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.eftl.design.publisheractivity.PublisherActivityAdvancedSection;
import com.tibco.bw.palette.eftl.design.publisheractivity.PublisherActivityGeneralSection;
import com.tibco.bw.palette.eftl.design.publisheractivity.PublisherActivityInputEditorSection;
import com.tibco.bw.palette.eftl.design.subscribereventsource.EFTLSubscriberOutputEditorSection;
import com.tibco.bw.palette.eftl.design.subscribereventsource.SubscriberEventSourceGeneralSection;
import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the eFTL palette's sections in the designer host (under Xvfb in CI) on objects of the palette's factory. */
class EFTLSectionsTest {

	/**
	 * JUnit Jupiter makes a new test instance for each test by default, so each test starts on a
	 * fresh, empty shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field in the row of the labelled one: the first that follows the label in its composite. */
	private Text fieldOf(String label) {
		// A prefix match lets a label with extra trailing text, such as a required-field asterisk,
		// still match the given text.
		Label title = find(shell, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(title.getParent().getChildren());
		// Only the siblings after the label are searched, in order. A Text is taken as it is, a
		// nested Composite is searched with find for its first Text, and any other control gives
		// null and is skipped. The method returns null when no later sibling yields a field.
		for (Control control : row.subList(row.indexOf(title) + 1, row.size())) {
			Text text = control instanceof Text ? (Text) control
					: control instanceof Composite ? find((Composite) control, Text.class, t -> true) : null;
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	@Test
	void theSubscribersDestinationTypedInItsSectionReachesTheModel() {
		SubscriberEventSource subscriber = (SubscriberEventSource) DesignerHost.open(shell, new SubscriberEventSourceGeneralSection(),
				EftlPackage.eINSTANCE);
		// Setting the text is enough to push the value into the model; no focus-out or separate
		// event is sent.
		fieldOf("Destination").setText("orders");
		assertEquals("orders", subscriber.getDestination());
	}

	@Test
	void thePublishersConnectionAndThreadPoolTypedInItsSectionsReachTheModel() {
		PublisherActivity publisher = (PublisherActivity) DesignerHost.open(shell, new PublisherActivityGeneralSection(), EftlPackage.eINSTANCE);
		fieldOf("eFTL Connection").setText("eftlConnection");
		assertEquals("eftlConnection", publisher.getEftlConnection());
		// The general section's shell is disposed before the advanced section opens, so the finds
		// below see only the advanced section's widgets in the new shell.
		shell.dispose();

		Shell advanced = new Shell(Display.getDefault());
		try {
			PublisherActivity configured = (PublisherActivity) DesignerHost.open(advanced, new PublisherActivityAdvancedSection(),
					EftlPackage.eINSTANCE);
			Label title = find(advanced, Label.class, l -> l.getText().startsWith("Thread Pool"));
			// Here the field is the first Text anywhere in the label's own parent, not the next
			// sibling after the label that fieldOf looks for.
			find(title.getParent(), Text.class, t -> true).setText("pool");
			assertEquals("pool", configured.getThreadPool());
		} finally {
			advanced.dispose();
		}
	}

	/**
	 * Fires a Selection event on the item whose text equals the action, in the first tool bar
	 * found under root, which runs that item's listeners as a click would. An action that no item
	 * carries fails the test with an AssertionError instead of doing nothing.
	 */
	private static void click(Composite root, String action) {
		for (ToolItem item : find(root, ToolBar.class, t -> true).getItems()) {
			if (action.equals(item.getText())) {
				item.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no action " + action);
	}

	@Test
	void theMessageTypeChosenAndEditedInTheInputEditorReachesThePublisher() {
		PublisherActivity publisher = (PublisherActivity) DesignerHost.open(shell, new PublisherActivityInputEditorSection(), EftlPackage.eINSTANCE);
		assertNotNull(find(shell, Label.class, l -> l.getText().equals("Choose the message type")));
		click(shell, "Select Message Type");
		// Choosing the message type sets the publisher's input element QName, whose local part
		// names the chosen type.
		assertEquals("EFTLMessageType", publisher.getInputElementQName().getLocalPart());

		Tree tree = find(shell, Tree.class, t -> true);
		// Add Element appends a child under the tree's first item after its existing data child,
		// which the next assertion checks as data then element.
		click(shell, "Add Element");
		assertEquals(List.of("data", "element"), Arrays.stream(tree.getItem(0).getItems()).map(TreeItem::getText).collect(Collectors.toList()));
		// Move Up moves the new element ahead of data, so it becomes the first child.
		click(shell, "Move Up");
		assertEquals("element", tree.getItem(0).getItem(0).getText());

		// Remove clears the chosen type, which leaves the input element QName null.
		click(shell, "Remove");
		assertNull(publisher.getInputElementQName());
	}

	@Test
	void theMessageTypeChosenInTheOutputEditorReachesTheSubscriber() {
		SubscriberEventSource subscriber = (SubscriberEventSource) DesignerHost.open(shell, new EFTLSubscriberOutputEditorSection(),
				EftlPackage.eINSTANCE);
		// The same action in the output editor sets the subscriber's output element QName, not an
		// input one.
		click(shell, "Select Message Type");
		assertEquals("EFTLMessageType", subscriber.getOutputElementQName().getLocalPart());
	}
}
