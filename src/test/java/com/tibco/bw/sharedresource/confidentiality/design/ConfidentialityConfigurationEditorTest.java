/*
 * Drives the confidentiality editor and its wizard, and checks the model fields that each widget
 * change writes. open() places the editor, through DesignerHost, on a model object created from
 * the package. Each test then chooses combo items, types text or ticks a check box and asserts on
 * the returned configuration. Combos are found by an item they contain, using comboWith.
 * pressWhenShown arms a Finish press before the wizard runs.
 */
package com.tibco.bw.sharedresource.confidentiality.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.confidentiality.design.wizard.confidentialityconfiguration.ConfidentialityConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.confidentiality.design.wizard.confidentialityconfiguration.ConfidentialityConfigurationWizard;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.sharedresource.confidentiality.model.helper.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the confidentiality shared-resource editor in the designer host (under Xvfb in CI) on an object of its package's factory. */
class ConfidentialityConfigurationEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Casts the object DesignerHost created from the package to the configuration type the editor
	 * edits.
	 */
	private ConfidentialityConfiguration open() {
		return (ConfidentialityConfiguration) DesignerHost.open(shell,
				new ConfidentialityConfigurationSharedResourceEditor(), ConfidentialityPackage.eINSTANCE);
	}

	@Test
	void providerNarrowsKeystoreTypesAndKeystoreUrlReachesTheResource() {
		ConfidentialityConfiguration configuration = open();
		// Choosing the BCFIPS provider from the combo that lists it is what narrows the keystore
		// types checked below.
		choose(comboWith(shell, "BCFIPS"), "BCFIPS");
		// The first Text is taken as the keystore URL field.
		find(shell, Text.class, t -> true).setText("keys/confidential.bks");
		assertEquals("BCFIPS", configuration.getProvider());
		// After the provider change, the keystore type combo holds only BCFKS, and the model's
		// keystore type has followed to that value.
		assertArrayEquals(new String[] { "BCFKS" }, comboWith(shell, "BCFKS").getItems());
		assertEquals("BCFKS", configuration.getKeyStoreType());
		assertEquals("keys/confidential.bks", configuration.getKeyStoreUrl());
	}

	@Test
	void typedAlgorithmSetsKeyLengthsOrTheSectionsMessage() {
		ConfidentialityConfiguration configuration = open();
		Combo algorithm = comboWith(shell, "AES/GCM/NoPadding");
		// Setting the combo's text is enough to change the model. The data key length is derived
		// from the algorithm: DESede gives 168.
		algorithm.setText("DESede/CBC/NoPadding");
		assertEquals("DESede/CBC/NoPadding", configuration.getEncryptionType());
		assertEquals("168", configuration.getDataKeyLen());
		algorithm.setText("Blowfish/CBC/NoPadding");
		// An algorithm that is neither AES nor DESede makes the editor store the section's error
		// text in the data key length field instead of a number.
		assertEquals("Invalid encryption algorithm: enter AES or DESEDE", configuration.getDataKeyLen());
	}

	@Test
	void theWizardsNewConfigurationOpensInTheEditorAndDualEncryptionShowsTheDataKeyLength() {
		pressWhenShown(shell, "&Finish");
		ConfidentialityConfiguration configuration = (ConfidentialityConfiguration) DesignerHost.open(shell,
				new ConfidentialityConfigurationWizard(), new ConfidentialityConfigurationSharedResourceEditor());
		assertEquals("ConfidentialityConfigurationResource.confidentialityConfigurationResource", shell.getText());
		// Among the check boxes, the visibility filter picks the dual encryption box.
		Button dual = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b.getVisible());
		dual.setSelection(true);
		// A Selection notification with a null event is enough for the editor's listener to act.
		dual.notifyListeners(SWT.Selection, null);
		assertTrue(configuration.isDualEncryption());
		// Once dual encryption is on, the composite holding the data key length label must be
		// visible.
		assertTrue(find(shell, Label.class, l -> Messages.CONFIDENTIALITYCONFIGURATION_DATAKEYLENGTH.equals(l.getText())).getParent().getVisible());
	}
}
