/*
 * A JFace widget value property that exposes a CMEditor's text as a String. The event-array
 * constructor validates the change events and derives the stale events from them. Reads return
 * null until the editor has loaded. Each observe call keeps the latest observable, so CMEditor can
 * push text into it.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.databinding;

import com.tibco.bw.palette.hadoop.design.cmeditor.CMEditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.swt.SWT;

public class CMValueProperty extends WidgetValueProperty {
	
	private ISWTObservableValue observableValue;

	public CMValueProperty() {
		super();
	}

	public CMValueProperty(int event) {
		super(event);
	}

	public CMValueProperty(int[] events) {
		super(checkEvents(events), staleEvents(events));
	}

	private static int[] checkEvents(int[] events) {
		if (events != null) {
			for (int i = 0; i < events.length; i++) {
				checkEvent(events[i]);
			}
			return events;
		}
		return events;
	}

	/**
	 * Accepts only None, Modify, FocusOut and DefaultSelection; any other event throws.
	 */
	private static void checkEvent(int event) {
		if ((event != SWT.None) && (event != SWT.Modify)
				&& (event != SWT.FocusOut) && (event != SWT.DefaultSelection)) {
			throw new IllegalArgumentException("UpdateEventType [" + event
					+ "] is not supported.");
		}
	}

	/**
	 * If Modify is already a change event, no stale events are needed. Otherwise Modify marks the
	 * value stale; for example, {FocusOut} gives stale {Modify}.
	 */
	private static int[] staleEvents(int[] changeEvents) {
		if (changeEvents != null) {
			for (int i = 0; i < changeEvents.length; i++) {
				if (changeEvents[i] == SWT.Modify) {
					return null;
				}
			}
		}
		return new int[] { SWT.Modify };
	}

	@Override
	public String toString() {
		return "CMEditor.text <String>";
	}

	@Override
	public Object getValueType() {
		return String.class;
	}

	@Override
	protected Object doGetValue(Object source) {
		CMEditor cmEditor = (CMEditor) source;
		if (cmEditor.isLoaded()) {
			return cmEditor.getText();
		} else {
			return null;
		}

	}

	@Override
	protected void doSetValue(Object source, Object value) {
		String text = null;
		if (value != null) {
			text = (String) value;
		}
		CMEditor cmEditor = (CMEditor) source;
		cmEditor.setText(text);
	}
	
	@Override
	public IObservableValue observe(Object source) {
		// Only the latest observe result is kept; earlier observables can no longer be reached
		// through getObservableValue.
		observableValue = (ISWTObservableValue) super.observe(source);
		return observableValue;
	}

	public ISWTObservableValue getObservableValue() {
		return observableValue;
	}

}
