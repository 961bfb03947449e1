/*
 * Runs one polling task on its own named Timer thread: start schedules it to run at once and then
 * repeatedly with a fixed delay of the event's polling interval, which Timer reads as
 * milliseconds, and cancel stops the timer.
 */
package com.tibco.bw.palette.s4hana.runtime.receiveevent;

import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;

import java.text.ParseException;
import java.util.Date;
import java.util.Timer;

public class EventReceiver {
	private Timer receiveTimer;
	private EventTask receiveTask;
	private int period;

	public EventReceiver(String name, ReceiveEvent businessEvent, EventTask receiveTask) throws ParseException {
		this.period = businessEvent.getPollingInterval();

		this.receiveTimer = new Timer(name);
		this.receiveTask = receiveTask;
	}

	public void start() {
		Date firstTime = new Date();
		// A TimerTask can be scheduled only once, so calling start a second time throws
		// IllegalStateException; a polling interval of zero or less is rejected by schedule.
		this.receiveTimer.schedule(this.receiveTask, firstTime, this.period);
	}

	public void cancel() {
		this.receiveTimer.cancel();
	}

}
