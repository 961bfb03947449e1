package com.tibco.bw.design.propertysection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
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

	/** Once a window of that title shows that button, works it and presses the button if asked. */
	public static void whenShown(Shell owner, String title, String button, java.util.function.Consumer<Shell> work, boolean press) {
		once(owner, dialog -> title.equals(dialog.getText()) && find(dialog, Button.class, b -> button.equals(b.getText())) != null, dialog -> {
			work.accept(dialog);
			if (press) {
				find(dialog, Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			}
		});
	}

	/** Works the first other window that passes the test, once one shows (from the display's loop: a dialog blocks its caller). */
	public static void once(Shell owner, Predicate<Shell> test, java.util.function.Consumer<Shell> work) {
		Display display = owner.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell open : display.getShells()) {
					if (open != owner && open.isVisible() && test.test(open)) {
						work.accept(open);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/** Runs what may open a dialog; a dialog that opens is read (its first text) and closed, so that it never blocks the run. */
	public static String closingDialogs(Shell owner, Runnable action) {
		Display display = owner.getDisplay();
		Set<Shell> before = new HashSet<>(Arrays.asList(display.getShells()));
		StringBuilder shown = new StringBuilder();
		boolean[] done = { false };
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : done[0] ? new Shell[0] : display.getShells()) {
					// a progress dialog closes itself when its work is done
					if (!before.contains(dialog) && dialog.isVisible() && !(dialog.getData() instanceof ProgressMonitorDialog)) {
						// its message, or its title when it shows none
						Label text = find(dialog, Label.class, l -> !l.getText().isEmpty());
						shown.append(text == null ? dialog.getText() : text.getText());
						dialog.close();
						return;
					}
				}
				if (!done[0]) {
					display.timerExec(100, this);
				}
			}
		});
		action.run();
		done[0] = true;
		return shown.toString();
	}

	/** Runs the display's events until the condition holds (work that a screen runs on a thread of its own), for 20 s at most. */
	public static void await(Display display, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
	}

	/** The text field that follows the label of that text (itself, or inside the binding field that wraps it). */
	public static Text textAfter(Composite root, String label) {
		Control next = after(root, label);
		return next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true);
	}

	/**
	 * Runs what opens dialogs and works each dialog that opens, in their order: a step is what to do in the dialog
	 * and the text of the button that closes it.
	 */
	@SuppressWarnings("unchecked")
	public static void dialogs(Runnable opener, Consumer<Shell> work, String close, Object... more) {
		List<Object> steps = new ArrayList<>(Arrays.asList(work, close));
		steps.addAll(Arrays.asList(more));
		Display display = Display.getCurrent();
		Set<Shell> seen = new HashSet<>(Arrays.asList(display.getShells()));
		Set<Shell> shown = new HashSet<>();
		List<Throwable> failed = new ArrayList<>();
		int[] next = { 0 };
		boolean[] done = { false };
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				if (done[0]) {
					return;
				}
				display.timerExec(100, this);
				for (Shell dialog : display.getShells()) {
					// a dialog is worked once it has been shown for a tick (laid out)
					if (dialog.isVisible() && !shown.add(dialog) && seen.add(dialog)) {
						if (next[0] == steps.size()) {
							// a dialog that the job does not expect closes, failing the test
							failed.add(new AssertionError("unexpected dialog " + dialog.getText()));
							dialog.close();
							continue;
						}
						Consumer<Shell> step = (Consumer<Shell>) steps.get(next[0]);
						String button = (String) steps.get(next[0] + 1);
						next[0] += 2;
						try {
							step.accept(dialog);
						} catch (Throwable e) {
							failed.add(e);
						}
						if (!dialog.isDisposed()) {
							find(dialog, Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
						}
					}
				}
			}
		});
		opener.run();
		// dialogs that jobs open come later
		for (long end = System.currentTimeMillis() + 10000; next[0] < steps.size() && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		done[0] = true;
		if (!failed.isEmpty()) {
			throw new AssertionError(failed.get(0));
		}
		if (next[0] < steps.size()) {
			throw new AssertionError("dialogs opened: " + next[0] / 2 + " of " + steps.size() / 2);
		}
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

	/** Presses the button: sends the selection event that a click sends. */
	public static void press(Button button) {
		button.notifyListeners(SWT.Selection, new Event());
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

	/** Selects the tree's item as a click does: the item selected, and the selection event that names it. */
	public static void select(org.eclipse.swt.widgets.TreeItem item) {
		item.getParent().setSelection(item);
		Event click = new Event();
		click.item = item;
		item.getParent().notifyListeners(SWT.Selection, click);
	}
}
