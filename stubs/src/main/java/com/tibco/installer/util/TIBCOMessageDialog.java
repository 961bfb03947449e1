// Stand-in for the vendor installer's message dialogs: the message id and its arguments, as a dialog in GUI mode, else on the console.
package com.tibco.installer.util;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

import javax.swing.JOptionPane;

public class TIBCOMessageDialog {

	public static void show(String id, String[] args) {
		String text = id + ": " + String.join(" ", Arrays.asList(args));
		if (gui())
			JOptionPane.showMessageDialog(null, text, id, JOptionPane.ERROR_MESSAGE);
		else
			System.out.println(text);
	}

	/** Returns JOptionPane.YES_OPTION or NO_OPTION; without a screen, the default answer. */
	public static int showYesNo(String id, int defaultOption) {
		if (!gui())
			return defaultOption;
		Object[] options = { "Yes", "No" };
		int answer = JOptionPane.showOptionDialog(null, id, id, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[defaultOption]);
		return answer == JOptionPane.YES_OPTION ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION;
	}

	private static boolean gui() {
		return TIBCOInstaller.installerMode != 1 && !GraphicsEnvironment.isHeadless();
	}
}
