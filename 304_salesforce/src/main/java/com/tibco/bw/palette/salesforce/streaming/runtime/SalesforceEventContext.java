package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.runtime.resource.StreamingMessageBundle;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 *
 * Event context of the streaming event source. On confirmation the current replay id is stored in the database
 * (when database storage is used) and the mutex lock is released so the next event can be processed.
 *
 */
@SuppressWarnings("restriction")
public class SalesforceEventContext<N> extends EventContext<N> {

    private StreamingModel model;

    private static final long serialVersionUID = 1L;

    public SalesforceEventContext() {
    }

    public SalesforceEventContext(StreamingModel model) {
	this.model = model;
    }

    @Override
    public void release() {
	/*
	 * nothing
	 */
    }

    /**
     * This is where we commit the activity: the replay id is stored in the database and the mutex lock is released.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void confirm() throws EventContextFault {
	// Only database storage commits here. The replay id is written only when a data source is
	// present, but one permit is released either way. This matches the permit taken in the Poller
	// consumer.
	if (model.isDBStorage()) {
	    if (model.getDataSource() != null) {
		updateDBEntry();
	    }
	    model.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {
		    "ReplayId Commited : " + model.getReplayId() + " by thread " + Thread.currentThread().getId() });
	    model.getMutexLock().release(1);
	}
    }

    /**
     * Exceptions are printed and not rethrown, so confirm always goes on to release the permit.
     */
    private void updateDBEntry() {

	String sql = "UPDATE sf_replay" + " SET replayId = " + model.getReplayId() + " WHERE id=?";
	try (Connection connection = model.getDataSource().getConnection();
		PreparedStatement stmt = connection.prepareStatement(sql)) {
	    stmt.setString(1, String.valueOf(model.getDbActivityKey()));
	    stmt.executeUpdate();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
