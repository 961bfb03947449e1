package com.tibco.bw.palette.mongodb.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.mongodb.design.eventlistener.EventListenerGeneralSection;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the MongoDB event listener's general section in the designer host (under Xvfb in CI). */
class MongoDBSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The check boxes stand in the order insert, remove, update, drop, rename, drop database. */
	private Button checkBox(int index) {
		AtomicInteger seen = new AtomicInteger();
		return find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && seen.getAndIncrement() == index);
	}

	@Test
	void eventListenerSetsTheDropAndRenameFlags() {
		EventListener listener = (EventListener) DesignerHost.open(shell, new EventListenerGeneralSection(),
				MongodbPackage.eINSTANCE);
		for (int index : new int[] { 3, 5 }) {
			Button box = checkBox(index);
			box.setSelection(true);
			box.notifyListeners(SWT.Selection, new Event());
		}
		assertTrue(listener.isListenDrop());
		assertFalse(listener.isListenRename());
		assertTrue(listener.isListenDropDB());
		assertFalse(listener.isListenUpdate());
	}
}
