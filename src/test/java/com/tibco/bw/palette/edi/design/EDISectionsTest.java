package com.tibco.bw.palette.edi.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.edi.design.translator.TranslatorGeneralSection;
import com.tibco.bw.palette.edi.design.translator.TranslatorModelHelper;
import com.tibco.bw.palette.edi.model.edi.Translator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the EDI sections in the designer host (under Xvfb in CI). */
class EDISectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void translatorCallbackClassAndOperationReachTheModel() {
		Translator translator = (Translator) DesignerHost.open(shell, new TranslatorGeneralSection(),
				new TranslatorModelHelper());
		assertEquals("EDIToXML", translator.getOperationType());
		Text className = find(shell, Text.class, t -> true);
		assertFalse(className.isEnabled());

		Button callBack = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		callBack.setSelection(true);
		callBack.notifyListeners(SWT.Selection, null);
		className.setText("com.example.TranslatorCallback");
		choose(comboWith(shell, "XMLToEDI"), "XMLToEDI");

		assertTrue(translator.isCallBack());
		assertTrue(className.isEnabled());
		assertEquals("com.example.TranslatorCallback", translator.getClassName());
		assertEquals("XMLToEDI", translator.getOperationType());
	}
}
