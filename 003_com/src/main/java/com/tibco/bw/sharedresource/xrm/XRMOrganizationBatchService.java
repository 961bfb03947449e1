/*
 * Runs create, update, delete and retrieve against the organization service as many concurrent
 * single-item calls rather than one combined request. Each public method looks up the matching
 * service method by reflection and builds one argument array per item. It hands them to
 * parallelExecute, which cuts them into batches no larger than getMaxBatchSize() and starts one
 * thread per call within a batch. Results come back in input order, with any exception a call
 * raised stored in place of its result. The public methods then rethrow the first such exception
 * or convert the values.
 */
package com.tibco.bw.sharedresource.xrm;

import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XRMOrganizationBatchService extends XRMOrganizationBulkService {

	protected XRMOrganizationBatchService(ConnectionConfiguration connection) {
		super(connection);

	}

	@Override
	public List<String> create(List<Entity> entities) throws Exception {
		List<String> result = new ArrayList<String>();
		if (entities == null || entities.size() == 0) {
			return result;
		}
		// getMethod searches the runtime class of service for a public method taking exactly one
		// Entity; if there is none it throws NoSuchMethodException before any call is made.
		Method createMethod = service.getClass().getMethod("create",
				new Class[] { Entity.class });
		List<Object[]> args = new ArrayList<Object[]>();
		for (Entity entity : entities) {
			args.add(new Object[] { entity });
		}
		List<Object> exeResult = parallelExecute(createMethod, args);
		for (Object ret : exeResult) {
			// By the time this loop runs every batch has finished, so entities before and after a
			// failed one may already have been created; only the first failure in input order is
			// thrown, and it is the exception caught in WorkerThread.run.
			if (ret != null && ret instanceof Exception) {
				throw (Exception) ret;
			}
			// One string per entity, in the same order as the input list.
			result.add(String.valueOf(ret));
		}
		return result;
	}

	@Override
	public void update(List<Entity> entities) throws Exception {
		if (entities == null || entities.size() == 0) {
			return;
		}
		Method updateMethod = service.getClass().getMethod("update",
				new Class[] { Entity.class });
		List<Object[]> args = new ArrayList<Object[]>();
		for (Entity entity : entities) {
			args.add(new Object[] { entity });
		}
		List<Object> exeResult = parallelExecute(updateMethod, args);
		for (Object ret : exeResult) {
			if (ret != null && ret instanceof Exception) {
				throw (Exception) ret;
			}
		}
	}

	@Override
	public List<String> delete(String entityName, List<String> entityIds)
			throws Exception {
		List<String> result = new ArrayList<String>();
		if (entityIds == null || entityIds.size() == 0) {
			return result;
		}
		Method deleteMethod = service.getClass().getMethod("delete",
				new Class[] { String.class, String.class });
		List<Object[]> args = new ArrayList<Object[]>();
		for (String entityId : entityIds) {
			// Each call gets the same entity name paired with one id.
			args.add(new Object[] { entityName, entityId });
		}
		List<Object> exeResult = parallelExecute(deleteMethod, args);
		for (Object ret : exeResult) {
			if (ret != null && ret instanceof Exception) {
				throw (Exception) ret;
			}
			result.add(String.valueOf(ret));
		}
		return result;
	}

	@Override
	public List<Entity> retrieve(String entityName, List<String> entityIds,
			ColumnSet columns) throws Exception {
		List<Entity> result = new ArrayList<Entity>();
		if (entityIds == null || entityIds.size() == 0) {
			return result;
		}
		Method retrieveMethod = service.getClass().getMethod("retrieve",
				new Class[] { String.class, String.class, ColumnSet.class });
		List<Object[]> args = new ArrayList<Object[]>();
		for (String entityId : entityIds) {
			// The same ColumnSet object is passed to every concurrent call.
			args.add(new Object[] { entityName, entityId, columns });
		}
		List<Object> exeResult = parallelExecute(retrieveMethod, args);
		for (Object ret : exeResult) {
			if (ret != null && ret instanceof Exception) {
				throw (Exception) ret;
			}
			// A null result stays as a null entry, so the output keeps one position per id.
			result.add((Entity) ret);
		}
		return result;
	}

	// Splits the calls into batches of at most getMaxBatchSize() and runs each batch in parallel
	private List<Object> parallelExecute(Method method, List<Object[]> argsList)
			throws Exception {
		// Example: 2500 calls with a batch size of 1000 give pieces 0, 1 and 2 holding 1000, 1000
		// and 500 calls, because i/1000 is 0 for i 0 to 999, 1 for 1000 to 1999 and 2 for the
		// rest; each piece waits for all its threads before the next starts, so at most 1000
		// threads run at once.
		int maxBatchSize = this.getMaxBatchSize();
		if(argsList.size() <= maxBatchSize) {
			return this.parallelExecuteInternal(method, argsList);
		} else {
			int size = argsList.size();
			List<List<Object[]>> pieces = new ArrayList<List<Object[]>>();
			for(int i=0;i<size;i++) {
				int pieceIndex = i/maxBatchSize;
				// A new piece is added when i first reaches a multiple of the batch size, so
				// pieceIndex never exceeds pieces.size().
				if(pieces.size() == pieceIndex) {
					pieces.add(new ArrayList<Object[]>());
				}
				List<Object[]> thisPiece = pieces.get(pieceIndex);
				thisPiece.add(argsList.get(i));
			}
			List<Object> allResults = new ArrayList<Object>();
			for(List<Object[]> args: pieces) {
				List<Object> resultPiece = this.parallelExecuteInternal(method, args);
				allResults.addAll(resultPiece);
			}
			return allResults;
		}
	}

	// One thread per call; results (or thrown exceptions) are returned in argument order
	private List<Object> parallelExecuteInternal(Method method,
			List<Object[]> argsList) throws InterruptedException {
		// Keys are worker thread names, which the default Thread constructor numbers uniquely; the
		// map is synchronized because workers write to it concurrently.
		Map<String, Object> subThreadResultMap = Collections.synchronizedMap(new HashMap<String, Object>());
		List<Thread> subThreadlist = new ArrayList<Thread>();
		Iterator<Object[]> it = argsList.iterator();
		while (it.hasNext()) {
			Object[] args = it.next();
			WorkerThread wt = new WorkerThread(subThreadResultMap, service,
					method, args);
			// The value the calling thread holds under this key is captured here and set again
			// inside run on the worker thread, so the reflected call sees the caller's class
			// loader.
			wt.setActivityContextClassLoader((ClassLoader) XRMThreadLocal
					.get("xrm.activity.context.classloader"));
			Thread subthread = new Thread(wt);
			subThreadlist.add(subthread);
			subthread.start();
		}
		List<Object> result = new ArrayList<Object>();
		// Joining in start order both waits for the whole batch and lines results up with argument
		// order; a thread that ended without putting an entry yields null.
		for (Thread current : subThreadlist) {
			current.join();
			Object subResult = subThreadResultMap.get(current.getName());
			result.add(subResult);
		}
		return result;
	}

	/**
	 * Performs one reflected service call and records either its return value or the exception
	 * under its own thread's name in the shared map.
	 */
	class WorkerThread implements Runnable {
		private Map<String, Object> resultMap;
		private XRMOrganizationService service;
		private Method method;
		private Object[] args;
		private ClassLoader activityContextClassLoader;

		public WorkerThread(Map<String, Object> resultMap,
				XRMOrganizationService organizationService, Method method,
				Object[] objects) {
			this.resultMap = resultMap;
			this.service = organizationService;
			this.method = method;
			this.args = objects;
		}

		public void setActivityContextClassLoader(ClassLoader cl) {
			this.activityContextClassLoader = cl;
		}

		@Override
		public void run() {
			try {
				XRMThreadLocal.set("xrm.activity.context.classloader",
						activityContextClassLoader);
				Object result = method.invoke(service, args);
				resultMap.put(Thread.currentThread().getName(), result);
			} catch (Exception e) {
				resultMap.put(Thread.currentThread().getName(), e);
			}
		}
	}
}
