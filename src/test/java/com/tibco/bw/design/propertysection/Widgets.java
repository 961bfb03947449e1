package com.tibco.bw.design.propertysection;

import java.util.Arrays;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Finds and works the controls of a section opened in the designer host, as a user would. */
public final class Widgets {

	private Widgets() {
	}

	public static Combo comboWith(Composite root, String item) {
		return find(root, Combo.class, c -> Arrays.asList(c.getItems()).contains(item));
	}

	/** Selects the item and sends the selection event that a click sends. */
	public static void choose(Combo combo, String item) {
		combo.select(combo.indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** The first control of the type that passes the test, depth first in creation order. */
	public static <T extends Control> T find(Composite root, Class<T> type, Predicate<T> test) {
		for (Control child : root.getChildren()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the button of that text in the first other window that shows it, once one opens (a dialog that blocks its caller). */
	public static void pressWhenShown(Shell owner, String button) {
		Display display = owner.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button found = dialog == owner ? null : find(dialog, Button.class, b -> button.equals(b.getText()));
					if (found != null) {
						found.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/** The text field that follows the label of that text (itself, or inside the binding field that wraps it). */
	public static Text textAfter(Composite root, String label) {
		Control next = after(root, label);
		return next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true);
	}

	/** The check box that follows the label of that text (itself, or inside the binding field that wraps it). */
	public static Button checkBoxAfter(Composite root, String label) {
		Control next = after(root, label);
		return next instanceof Button ? (Button) next : find((Composite) next, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
	}

	private static Control after(Composite root, String label) {
		Label found = find(root, Label.class, l -> label.equals(l.getText()));
		Control[] siblings = found.getParent().getChildren();
		return siblings[Arrays.asList(siblings).indexOf(found) + 1];
	}

	/** Ticks the check box or picks the radio button (its group's others cleared), and sends the selection event that a click sends. */
	public static void click(Button button) {
		if ((button.getStyle() & SWT.RADIO) != 0) {
			for (Control other : button.getParent().getChildren()) {
				if (other instanceof Button) {
					((Button) other).setSelection(false);
				}
			}
		}
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}
}
