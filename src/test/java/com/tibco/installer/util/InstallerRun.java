/*
 * Console and silent runs share start, which launches TIBCOInstallerStart in a new headless JVM on
 * this JVM's class path, feeds it standard input, and turns its NAME=value output lines into
 * variables. GUI runs instead set static fields of TIBCOInstaller and TIBCODialogUtils in this
 * JVM. The action runs on its own thread, the first panel it shows is filled and sent Next on the
 * event thread, and the variables are copied once the action ends. Because that state is static,
 * two gui calls running at the same time would share it.
 */
package com.tibco.installer.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;

/** Runs a product panel action the way the installer does: in its own JVM for console and silent mode, here for the GUI. */
public final class InstallerRun {

	/**
	 * exit is the child's status, out its standard output and error together, and variables the
	 * parsed lines in order of first appearance.
	 */
	public record Result(int exit, String out, Map<String, String> variables) {
	}

	private InstallerRun() {
	}

	/** Console mode: each answer is one line typed on standard input. */
	public static Result console(Class<?> action, String... answers) throws Exception {
		// Answers are joined and closed with a newline, so ("a", "b") becomes "a\nb\n" and the
		// last answer is a complete line; the mode word "console" comes before the class name.
		return start(String.join("\n", answers) + "\n", "console", action.getName());
	}

	/** Silent mode: the lines are written to a .silent file. */
	public static Result silent(Class<?> action, Path dir, String... lines) throws Exception {
		// The lines go one per line into a new install*.silent file in dir, and its path comes
		// between "silent" and the class name; nothing is typed.
		Path file = Files.write(Files.createTempFile(dir, "install", ".silent"), List.of(lines));
		return start("", "silent", file.toString(), action.getName());
	}

	private static Result start(String input, String... args) throws IOException, InterruptedException {
		// The same java binary as this JVM is used, and headless mode keeps the child from opening
		// any window.
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), TIBCOInstallerStart.class.getName()));
		cmd.addAll(List.of(args));
		// Merging the error stream means messages printed there also show up in out.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Closing the stream after writing gives the child end of input after the last answer,
		// instead of leaving it waiting for more.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, so the child cannot block on a full output pipe while
		// this thread waits for it to exit.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> variables = new LinkedHashMap<>();
		// A variable line starts with a letter or underscore, then letters, digits, underscores or
		// dots, then '='; the value is all after the first '=', so "a.b=x=y" gives a.b = "x=y",
		// and a later line with the same name replaces the value.
		for (String line : out.split("\n"))
			if (line.matches("[A-Za-z_][\\w.]*=.*"))
				variables.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		return new Result(p.waitFor(), out, variables);
	}

	/**
	 * GUI mode: runs the action, types the texts into the panel's text fields in order, presses
	 * Next and returns the installer variables that the action set.
	 */
	public static Map<String, String> gui(boolean newUI, Runnable action, String... texts) throws Exception {
		// The static installer state is reset first so values from an earlier run cannot leak into
		// this one; the button event starts as "WAIT".
		TIBCOInstaller.installerMode = 0;
		TIBCOInstaller.newUI = newUI;
		TIBCOInstaller.getVariables().clear();
		TIBCODialogUtils.buttonEvent = "WAIT";
		Thread installer = new Thread(action);
		installer.start();
		JDialog panel = null;
		// Polls up to 200 times at 50 ms, about 10 seconds, for a showing JDialog; if several are
		// showing, the last one in getWindows order is taken.
		for (int i = 0; panel == null && i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					panel = (JDialog) w;
		}
		if (panel == null)
			throw new AssertionError("no panel opened");
		JDialog shown = panel;
		// Swing components are changed only on the event thread.
		SwingUtilities.invokeLater(() -> {
			List<Component> all = components(shown.getContentPane(), new ArrayList<>());
			int t = 0;
			// Text fields are filled in depth-first component order; extra texts are ignored, and
			// fields beyond the texts keep their content.
			for (Component c : all)
				if (c instanceof JTextField && t < texts.length)
					((JTextField) c).setText(texts[t++]);
			// Every button whose text is exactly "Next" is clicked.
			for (Component c : all)
				if (c instanceof AbstractButton && "Next".equals(((AbstractButton) c).getText()))
					((AbstractButton) c).doClick();
		});
		// The action gets 10 seconds to finish after Next; if it is still running, every window is
		// disposed so later tests cannot find this panel, and the test fails.
		installer.join(10000);
		if (installer.isAlive()) {
			for (Window w : Window.getWindows())
				w.dispose();
			throw new AssertionError("the panel did not close on Next");
		}
		// Finishing is not enough: the dialog must also have recorded "NEXT" as its button event.
		if (!"NEXT".equals(TIBCODialogUtils.buttonEvent))
			throw new AssertionError("button event " + TIBCODialogUtils.buttonEvent);
		// A copy is returned, so a later clear of the installer variables does not empty it, and
		// null values survive.
		return new LinkedHashMap<>(TIBCOInstaller.getVariables());
	}

	/**
	 * Collects every component below parent in depth-first pre-order, each parent before its
	 * children, into the given list.
	 */
	private static List<Component> components(Container parent, List<Component> into) {
		for (Component c : parent.getComponents()) {
			into.add(c);
			if (c instanceof Container)
				components((Container) c, into);
		}
		return into;
	}
}
