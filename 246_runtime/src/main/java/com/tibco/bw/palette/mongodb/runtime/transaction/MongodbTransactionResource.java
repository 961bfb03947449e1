/*
 * Wraps a MongoDB client session as an activity resource so that a transaction opened on it is
 * finished when the resource is released. It commits on normal termination and aborts otherwise.
 * Write concern and read preference are only stored for callers to read. Release expects
 * StartTransaction to have run on the session first.
 */
package com.tibco.bw.palette.mongodb.runtime.transaction;

import com.mongodb.ReadPreference;
import com.mongodb.TransactionOptions;
import com.mongodb.WriteConcern;
import com.mongodb.client.ClientSession;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

public class MongodbTransactionResource extends ActivityResource {

	private ClientSession session = null;
	private WriteConcern writeConcern = null;
	private ReadPreference readPreference = null;

	public MongodbTransactionResource(ClientSession session) {
		this.session = session;
	}

	public ClientSession getSession() {
		return session;
	}

	public WriteConcern getWriteConcern() {
		return writeConcern;
	}

	public void setWriteConcern(WriteConcern writeConcern) {
		this.writeConcern = writeConcern;
	}

	public void setReadPreference(ReadPreference readPreference) {
		this.readPreference = readPreference;
	}

	public ReadPreference getReadPreference() {
		return readPreference;
	}

	public void StartTransaction() {
		// Default transaction options are used, so the stored write concern and read preference
		// are not applied to this transaction.
		session.startTransaction(TransactionOptions.builder().build());
	}

	@Override
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			if (isNormalTermination) {
				session.commitTransaction();
			} else {
				session.abortTransaction();
			}

		} catch (Exception e1) {
			// Any exception from commit or abort is printed and rethrown as an
			// ActivityResourceFault carrying the exception's message.
			e1.printStackTrace();
			throw new ActivityResourceFault("Fault occured while abortTransaction()", e1.getMessage());
		}
	}
}
