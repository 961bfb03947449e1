// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

import java.util.Date;

/** A date-time field value. */
public class TibrvDate {

    private final long time;

    public TibrvDate(Date date) {
        this.time = date.getTime();
    }

    public Date getAsDate() {
        return new Date(time);
    }
}
