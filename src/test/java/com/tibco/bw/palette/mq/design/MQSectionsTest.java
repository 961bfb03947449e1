/*
 * Drives the MQ palette's design-time property sections through DesignerHost, which opens a
 * section in a shell on a new model object and returns that object. Each test can then type into
 * the section's widgets and read what reached the model. Every test builds its windows as children
 * of one shell, and disposing that shell after each test also disposes those child windows. One
 * test checks a signature's generated input schema instead of a section, using the FTL signatures
 * test's configuration helper to wrap a PutConfig.
 */
package com.tibco.bw.palette.mq.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.mq.design.browse.BrowseInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.get.GetInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.inquire.InquireInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.listen.ListenerGeneralPropertySection;
import com.tibco.bw.palette.mq.design.pub.PubInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.put.PutActivitySignature;
import com.tibco.bw.palette.mq.design.put.PutInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.reqreply.ReqReplyInteractionGeneralPropertySection;
import com.tibco.bw.palette.mq.design.sub.SubscriberGeneralPropertySection;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the MQ palette's sections in the designer host (under Xvfb in CI) on objects of the MQ model's factory. */
class MQSectionsTest {

	/**
	 * JUnit makes a new test instance for each test method by default, so each test gets its own
	 * parent shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void generalSectionsTakeTheConnectionAndDestination() {
		// Each general section opens in its own child shell, so the widget searches below only see
		// that section's widgets and not ones left over from earlier iterations.
		for (AbstractBWTransactionalSection section : List.of(new PutInteractionGeneralPropertySection(),
				new GetInteractionGeneralPropertySection(), new BrowseInteractionGeneralPropertySection(),
				new InquireInteractionGeneralPropertySection(), new ReqReplyInteractionGeneralPropertySection(),
				new PubInteractionGeneralPropertySection(), new ListenerGeneralPropertySection(), new SubscriberGeneralPropertySection())) {
			Shell window = new Shell(shell);
			InteractionConfig config = (InteractionConfig) DesignerHost.open(window, section, MqmodelPackage.eINSTANCE);
			// The section's binding should carry this text into the returned config, which the
			// assertions below read back.
			find(window, Text.class, t -> true).setText("mqConnection");
			// The destination text is searched only inside the DestPickerField, so it cannot be
			// mixed up with the connection field above.
			find(find(window, DestPickerField.class, f -> true), Text.class, t -> true).setText("ORDERS");
			// The section's simple class name is the assertion message, so a failure names the
			// section that did not bind.
			assertEquals("mqConnection", config.getConnection(), section.getClass().getSimpleName());
			assertEquals("ORDERS", config.getDestination(), section.getClass().getSimpleName());
		}
	}

	/** A picker field holds the object that it is given, not the text that shows it. */
	@Test
	void aPickerFieldKeepsTheObjectThatItIsGiven() {
		// The picker's value property is an Eclipse data-binding property, which needs a default
		// realm; running inside the display's realm supplies one.
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			DestPickerField field = new DestPickerField(shell);
			// An Integer, not a String: the field must show it as the text 42 while the property
			// still returns the Integer itself.
			field.getValueProperty().setValue(field, 42);
			assertEquals("42", find(field, Text.class, t -> true).getText());
			// This passes only if the property returns an Integer equal to 42; a String "42" would
			// not be equal.
			assertEquals(42, field.getValueProperty().getValue(field));
		});
	}

	@Test
	void theCicsHeaderOfAPutBoundsItsOwnFieldsAndNoOtherString() {
		// A fresh PutConfig from the put package's DataModelHelper, with the CICS bridge header
		// switched on so that the input schema includes that header's fields.
		PutConfig put = (PutConfig) com.tibco.bw.palette.mq.design.put.DataModelHelper.INSTANCE.createInstance();
		put.setCicsBridgeHeader(true);
		// configuration wraps the model object in the form the signature expects, and the whole
		// schema of the input element is then searched.
		XSDSchema input = new PutActivitySignature().getInputType(configuration(put)).getSchema();
		XSDElementDeclaration function = null;
		// eAllContents walks every nested object. If several elements are named Function, the last
		// one found is kept. If none is found, function stays null and the assertion below fails
		// with a NullPointerException.
		for (Iterator<EObject> all = input.eAllContents(); all.hasNext();) {
			EObject next = all.next();
			if (next instanceof XSDElementDeclaration && "Function".equals(((XSDElementDeclaration) next).getName())) {
				function = (XSDElementDeclaration) next;
			}
		}

		// The Function field's own simple type must carry a maxLength facet of 4.
		assertEquals(4, function.getTypeDefinition().getSimpleType().getMaxLengthFacet().getValue());
		// The built-in string type must have no maxLength facet, so the facet above was placed on
		// the header field's own type and not on the xsd:string that every other string field
		// shares.
		assertEquals(null, input.getSchemaForSchema().resolveSimpleTypeDefinition("string").getMaxLengthFacet());
	}

	@Test
	void otherSectionsOpen() {
		// These sections are only opened: each must bind to an InteractionConfig and put at least
		// one widget in its window.
		for (AbstractBWTransactionalSection section : List.of(new com.tibco.bw.palette.mq.design.browse.ActivityPoolSection(),
				new com.tibco.bw.palette.mq.design.get.ActivityPoolSection(), new com.tibco.bw.palette.mq.design.get.MultimessagePropertySection(),
				new com.tibco.bw.palette.mq.design.inquire.ActivityPoolSection(),
				new com.tibco.bw.palette.mq.design.listen.ListenerMultimessagePropertySection(),
				new com.tibco.bw.palette.mq.design.listen.ListenerPropertyAdvancedSection(),
				new com.tibco.bw.palette.mq.design.pub.ActivityPoolSection(), new com.tibco.bw.palette.mq.design.pub.PubInteractionAdvancedPropertySection(),
				new com.tibco.bw.palette.mq.design.put.ActivityPoolSection(), new com.tibco.bw.palette.mq.design.put.MultimessagePropertySection(),
				new com.tibco.bw.palette.mq.design.put.PutInteractionAdvancedPropertySection(),
				new com.tibco.bw.palette.mq.design.reqreply.ActivityPoolSection(),
				new com.tibco.bw.palette.mq.design.reqreply.ReqReplyInteractionAdvancedPropertySection(),
				new com.tibco.bw.palette.mq.design.sub.SubscriberPropertyAdvancedSection())) {
			Shell window = new Shell(shell);
			// The full class name is the message here because several of these sections share a
			// simple name such as ActivityPoolSection or MultimessagePropertySection.
			assertTrue(DesignerHost.open(window, section, MqmodelPackage.eINSTANCE) instanceof InteractionConfig, section.getClass().getName());
			assertTrue(window.getChildren().length > 0, section.getClass().getName());
		}
	}
}
