/*
 * Holds a find result as a serializable activity resource. It stores the total result count, a
 * remaining count, and the current query and key documents for callers to read and update. The
 * constructor counts the results once by draining the iterable into a list. Callers then keep the
 * remaining count in step through setRemainCount, and release closes a cursor obtained from the
 * iterable.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.client.FindIterable;
import com.tibco.bw.palette.mongodb.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.runtime.ActivityResourceFault;

import java.util.ArrayList;

import org.bson.Document;

public class EntryIterator extends JavaSerializableActivityResourceImpl {
	
	private static final long serialVersionUID = 1L;

	private long totalCount = 0;
	private long currentRemainCount = 0;
	private Document currentQuery = null;
	private Document currentKey = null;
	private FindIterable<Document> dbCursor;
	

	public FindIterable<Document> getDbCursor() {
		return dbCursor;
	}

	public void setDbCursor(FindIterable<Document> dbCursor) {
		this.dbCursor = dbCursor;
	}

	public EntryIterator(FindIterable<Document> dbCursor){
		this.dbCursor = dbCursor;
		// into walks the whole query result and holds every document in memory just to take its
		// size. For example, 500 matches gives a totalCount of 500.
		this.totalCount = ((ArrayList)dbCursor.into(new ArrayList<>())).size();
		// The remaining count starts equal to the total. Only setRemainCount changes it
		// afterwards.
		this.currentRemainCount = this.totalCount;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public long getRemainCount() {
		return currentRemainCount;
	}

	public Document getCurrentQuery() {
		return currentQuery;
	}

	public void setCurrentQuery(Document currentQuery) {
		this.currentQuery = currentQuery;
	}

	public Document getCurrentKey() {
		return currentKey;
	}

	public void setCurrentKey(Document currentKey) {
		this.currentKey = currentKey;
	}

	public void setRemainCount(long currentRemainCount) {
		this.currentRemainCount = currentRemainCount;
	}

	@Override
	public void release(boolean force) throws ActivityResourceFault {
		// The force flag is not consulted here. The cursor returned by dbCursor.iterator() is
		// closed in every case.
		dbCursor.iterator().close();
	}
}
