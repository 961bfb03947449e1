/*
 * Exposes a CMEditor's text as a String value for Eclipse data binding, reading it only once the
 * editor reports it is loaded and writing it through setText. The array constructor checks the
 * requested update events and chooses stale events from them. observe keeps the observable it
 * created, and CMEditor reads it back to push edited text into the model.
 */
package com.tibco.bw.palette.spark.design.cmeditor.databinding;

import com.tibco.bw.palette.spark.design.cmeditor.CMEditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.swt.SWT;

public class CMValueProperty extends WidgetValueProperty {

	private ISWTObservableValue observableValue;
	
	public CMValueProperty() {
	    super();
	}

	public CMValueProperty(final int event) {
	    super(event);
	}

	public CMValueProperty(final int[] events) {
	    super(checkEvents(events), staleEvents(events));
	}

	/**
	 * Uh Pooh, Super Constructor has to be first statement in the constructor.
	 * But We need to perform checking of events before doing this.
	 * 
	 * @param events
	 * @return events
	 */
	private static int[] checkEvents(final int[] events) {
		if (events != null) {
			for (int i = 0; i < events.length; i++) {
				checkEvent(events[i]);
			}
			return events;
		}
		return events;
	}

	private static void checkEvent(int event) {
	    // Only NONE, Modify, FocusOut and DefaultSelection pass; for example, SWT.KeyUp throws
	    // IllegalArgumentException.
	    if (event != SWT.NONE && event != SWT.Modify && event != SWT.FocusOut && event != SWT.DefaultSelection)
	        throw new IllegalArgumentException("UpdateEventType [" + event + "] is not supported."); 
	}
	
	/**
	 * Returns null when Modify is already a change event and {Modify} otherwise: {FocusOut} gives
	 * {Modify}, {Modify} gives null, and null gives {Modify}.
	 */
	private static int[] staleEvents(final int[] changeEvents) {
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
	protected Object doGetValue(final Object source) {
	    final CMEditor cmEditor = (CMEditor) source;
	    // Before the editor has loaded, the value reads as null rather than the current text.
	    if (cmEditor.isLoaded()) {
	        return cmEditor.getText();
	    }
	    return null;
	}
	
	@Override
	protected void doSetValue(final Object source, final Object value) {
        String text = null;
        if (value != null) {
        	text = (String) value;
        }
		((CMEditor) source).setText(text);
	}

	@Override
	public IObservableValue observe(final Object source) {
	    // Only the latest observable is kept, so observing a second editor replaces what
	    // getObservableValue returns.
	    observableValue = (ISWTObservableValue) super.observe(source);
	    return observableValue;
	}
	
	public ISWTObservableValue getObservableValue() {
	    return observableValue;
	}
}
