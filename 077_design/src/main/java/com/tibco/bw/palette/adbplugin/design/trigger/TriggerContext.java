package com.tibco.bw.palette.adbplugin.design.trigger;

import com.tibco.bw.palette.adbplugin.design.util.ADBDesignConstants;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class TriggerContext {
	private TriggerStrategy strategy;

	public TriggerContext(TriggerStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Runs connect, createTrigger and disconnect in that order. A failure in any step skips the
	 * steps after it and shows the message in an error dialog, or, off the UI thread, is thrown
	 * to the caller.
	 */
	public void executeTrigger() {
		try {
			strategy.connect();
			boolean triggerGenerated = strategy.createTrigger();
			strategy.disconnect();
			if (triggerGenerated) {
				// Completion dialogs open only on the UI thread, where the current display is
				// non-null.
				if (Display.getCurrent() != null) {
					if (strategy.isGenerate()) {
						String msg = MessageFormat.format(
								ADBDesignConstants.GENERATE_TRIGGER_COMPLETE_MSG, strategy.getTriggerLocation());
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
								ADBDesignConstants.GENERATE_TRIGGER_COMPLETE_TITLE, msg);
					} else {
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
								ADBDesignConstants.APPLY_TRIGGER_COMPLETE_TITLE,
								ADBDesignConstants.APPLY_TRIGGER_COMPLETE_MSG);
					}
				}
			}
		} catch (Exception e) {
			// Off the UI thread there is no display to show the error on, so it goes to the caller.
			if (Display.getCurrent() == null) {
				throw new RuntimeException(e);
			}
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", e.getMessage());
		}
	}
}
