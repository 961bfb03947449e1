/*
 * Drives the general property sections of the encrypt, decrypt and document-masking activities in
 * a real SWT shell, and checks that what a user picks or types lands on the model object. Each
 * test opens one section through DesignerHost.open with its model helper, which returns the edited
 * model object. It then finds widgets through the Widgets helpers by their items or style, changes
 * them, and reads the result back through the model's getters.
 */
package com.tibco.bw.palette.confidentiality.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.confidentiality.design.decrypt.DecryptGeneralSection;
import com.tibco.bw.palette.confidentiality.design.decrypt.DecryptModelHelper;
import com.tibco.bw.palette.confidentiality.design.encrypt.EncryptGeneralSection;
import com.tibco.bw.palette.confidentiality.design.encrypt.EncryptModelHelper;
import com.tibco.bw.palette.confidentiality.design.obfuscatedocument.ObfuscateDocumentGeneralSection;
import com.tibco.bw.palette.confidentiality.design.obfuscatedocument.ObfuscateDocumentModelHelper;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens each Confidentiality section in the designer host (under Xvfb in CI). */
class ConfidentialitySectionsTest {

	/**
	 * JUnit makes a new test instance for each test method by default, so every test gets a fresh
	 * shell on the shared default display; close disposes it so that widgets do not pile up
	 * between tests.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void encryptTakesTheChosenTypeAndTheTypedKey() {
		Encrypt encrypt = (Encrypt) DesignerHost.open(shell, new EncryptGeneralSection(), new EncryptModelHelper());
		// The combo is found because DES is one of its items, and before any choice it shows AES,
		// the section's default encryption type.
		assertEquals("AES", comboWith(shell, "DES").getText());
		choose(comboWith(shell, "DES"), "DES");
		// The key field is found by its PASSWORD style bit rather than by its position, so a
		// reordering of the section's text fields does not break the test.
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("secret");
		assertEquals("DES", encrypt.getEncryptionType());
		assertEquals("secret", encrypt.getKey());
	}

	@Test
	void decryptTakesTheChosenTypeAndTheTypedKey() {
		Decrypt decrypt = (Decrypt) DesignerHost.open(shell, new DecryptGeneralSection(), new DecryptModelHelper());
		choose(comboWith(shell, "DES"), "DES");
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("secret");
		assertEquals("DES", decrypt.getDecyptionType());
		assertEquals("secret", decrypt.getKey());
	}

	@Test
	void obfuscateDocumentTakesTypeFieldsAndCharactersToLeave() {
		ObfuscateDocument document = (ObfuscateDocument) DesignerHost.open(shell,
				new ObfuscateDocumentGeneralSection(), new ObfuscateDocumentModelHelper());
		choose(comboWith(shell, "JSON"), "JSON");
		// The predicate t -> true takes the first Text that the search meets, so the test relies
		// on the fields box coming first in this section.
		find(shell, Text.class, t -> true).setText("card,ssn");
		Spinner charsToLeave = find(shell, Spinner.class, s -> true);
		charsToLeave.setSelection(4);
		// The test raises Modify itself rather than relying on setSelection to send it, so that
		// the section's listener copies the value 4 into the model.
		charsToLeave.notifyListeners(SWT.Modify, new Event());
		assertEquals("JSON", document.getInputType());
		assertEquals("card,ssn", document.getFieldsToObfuscate());
		assertEquals(4, document.getCharsToLeave());
	}
}
