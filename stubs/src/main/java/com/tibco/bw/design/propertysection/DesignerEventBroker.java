// Stand-in for the designer's event broker (the workbench's, on the OSGi event admin, which is not here):
// hands an event to the handlers subscribed to its topic ("a/b/*" takes every topic under a/b), on the
// display's thread unless the handler was subscribed headless; send delivers at once, post in order on
// the broker's own thread.
package com.tibco.bw.design.propertysection;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public class DesignerEventBroker implements IEventBroker {

	private final Display display;

	/** Each handler's topic, and whether it was subscribed headless. */
	private final Map<EventHandler, Object[]> handlers = new LinkedHashMap<>();

	private final ExecutorService posted = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "designer event broker");
		thread.setDaemon(true);
		return thread;
	});

	public DesignerEventBroker(Display display) {
		this.display = display;
	}

	@Override
	public boolean send(String topic, Object data) {
		deliver(event(topic, data));
		return true;
	}

	@Override
	public boolean post(String topic, Object data) {
		Event event = event(topic, data);
		posted.execute(() -> deliver(event));
		return true;
	}

	@Override
	public boolean subscribe(String topic, EventHandler eventHandler) {
		return subscribe(topic, null, eventHandler, false);
	}

	@Override
	public synchronized boolean subscribe(String topic, String filter, EventHandler eventHandler, boolean headless) {
		handlers.put(eventHandler, new Object[] { topic, headless });
		return true;
	}

	@Override
	public synchronized boolean unsubscribe(EventHandler eventHandler) {
		return handlers.remove(eventHandler) != null;
	}

	private static Event event(String topic, Object data) {
		Map<String, Object> properties = new HashMap<>();
		if (data != null) {
			properties.put(DATA, data);
		}
		return new Event(topic, properties);
	}

	private void deliver(Event event) {
		Map<EventHandler, Object[]> subscribed;
		synchronized (this) {
			subscribed = new LinkedHashMap<>(handlers);
		}
		subscribed.forEach((handler, subscription) -> {
			String topic = (String) subscription[0];
			boolean matches = topic.equals(event.getTopic()) || topic.equals("*")
					|| topic.endsWith("/*") && event.getTopic().startsWith(topic.substring(0, topic.length() - 1));
			if (!matches) {
				return;
			}
			if ((Boolean) subscription[1] || Display.getCurrent() == display) {
				handler.handleEvent(event);
			} else if (!display.isDisposed()) {
				display.syncExec(() -> handler.handleEvent(event));
			}
		});
	}
}
