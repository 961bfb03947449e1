package com.tibco.bw.palette.smartmapper.common.xref.batch;

import com.tibco.bw.palette.smartmapper.common.xref.AsyncResult;
import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls on the cross-reference service, queued and run together by execute(), in the order queued; each call's
 * result (or exception) is kept in the AsyncResult that queuing it gave.
 */
public class XRefBatch {

	private interface Call {
		Object run() throws XRefException;
	}

	private final XRefService service;
	private final List<Call> calls = new ArrayList<Call>();
	private final List<AsyncResult> results = new ArrayList<AsyncResult>();
	private int threadModel;

	public XRefBatch(XRefService service) {
		this.service = service;
	}

	/** The thread model of the batch; the calls run on the caller's thread in either. */
	public void setThreadModel(int threadModel) {
		this.threadModel = threadModel;
	}

	private AsyncResult queue(Call call) {
		AsyncResult result = new AsyncResult();
		calls.add(call);
		results.add(result);
		return result;
	}

	public void execute() {
		for (int i = 0; i < calls.size(); i++) {
			try {
				results.get(i).setObject(calls.get(i).run());
			} catch (XRefException e) {
				results.get(i).setException(e);
			}
		}
		calls.clear();
		results.clear();
	}

	public AsyncResult lookup(final MapEntry entry, final Participant toPart) {
		return queue(() -> service.lookup(entry, toPart));
	}

	public AsyncResult lookupOneToMany(final MapEntry entry, final Participant toPart) {
		return queue(() -> service.lookupOneToMany(entry, toPart));
	}

	public AsyncResult lookupObject(final XRefObject object) {
		return queue(() -> service.lookupObject(object));
	}

	/**
	 * The outbound instance mapped to the receiving one; when the receiving instance has no cross-reference yet,
	 * both are mapped to a new one (an automatic outbound participant without an id gets a new id).
	 */
	public AsyncResult maintainMapping(final MapEntry receiving, final MapEntry outbound) {
		return queue(() -> {
			Participant outPart = outbound.getObject().getParticipant();
			LookupResult found = service.lookup(receiving, outPart);
			if (found == null) {
				withId(outbound.getObject());
				service.createMapping(new MapEntry[] { receiving, outbound }, true);
				found = service.lookup(receiving, outPart);
			}
			return found;
		});
	}

	/**
	 * The one instance and the many instances mapped to it, after the many instances given are mapped to it: added
	 * to its cross-reference, or all mapped to a new one when it has none.
	 */
	public AsyncResult maintainMappingOneToMany(final MapEntry one, final MapEntry[] many, final int maintainMode) {
		return queue(() -> {
			withId(one.getObject());
			return service.maintainMappingOneToMany(one, many, maintainMode);
		});
	}

	private void withId(XRefObject object) throws XRefException {
		String id = object.getKeyValue("id");
		if (object.getParticipant().isAutomatic() && (id == null || id.isEmpty())) {
			object.addKeyValue("id", service.generateAutoId(object.getParticipant().getName()), true, true);
		}
	}
}
