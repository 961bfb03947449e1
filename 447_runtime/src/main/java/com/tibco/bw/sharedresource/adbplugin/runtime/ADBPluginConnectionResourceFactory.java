/*
 * Turns a shared resource configuration map into an ADBPluginConnectionResource and a descriptor
 * for the shared-resource framework, and runs that resource's thread pool across the lifecycle.
 * create and update parse the map through populateResource, which calls the build methods down to
 * table rows and procedure parameters, then declare an optional, dynamic dependency on a named
 * JDBC connection. start builds a fixed-size pool on the resource instance; stop and delete shut
 * it down, and a later start replaces a shut-down pool. Configuration errors surface from create
 * as ADBPluginSRException.
 */
package com.tibco.bw.sharedresource.adbplugin.runtime;

import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ADBPluginConnectionResourceFactory implements
		SharedResourceFactory {

	private static final String NAME_KEY = ".name";

	public String getName() {
		return "ManagedServiceFactory for ADBPlugin ResourceManager";
	}

	/**
	 * Fills the resource before building the descriptor, so the descriptor carries a complete
	 * instance. The whole map is passed on as the configuration, and its .name entry becomes the
	 * descriptor name.
	 */
	private ResourceReferenceDescriptor createDescriptor(Map<String, ?> map)
			throws ResourceException {
		ADBPluginConnectionResource instance = new ADBPluginConnectionResource();
		populateResource(map, instance);

		ResourceReferenceDescriptorBuilder descriptorBuilder = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) map.get(NAME_KEY))
				.withType(ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME.toString())
				.withResource(instance)
				.withConfiguration(map)
				.withBusinessInterface(
						ADBPluginConnectionResource.class.getName());

		// A JDBC dependency is declared only when this key is present. For a value of MyJdbc the
		// target filter becomes (.name=MyJdbc). With OPTIONAL_SINGULAR and DYNAMIC the resource
		// can exist unbound and be rebound later through the named bind and unbind methods.
		String jdbcConcectionResourceName = (String) map
				.get(".resourceref.jdbcconncetion.value");

		if (jdbcConcectionResourceName != null) {
			descriptorBuilder
					.withReference(ResourceDependencyBuilder
							.builder()
							.withName("jdbcconncetion")
							.withInterface(ResourceReference.class)
							.withTargetFilter(
									"(" + NAME_KEY + "="
											+ jdbcConcectionResourceName
											+ ")")
							.withBindMethod("bindJdbcconnection")
							.withUnbindMethod("unbindJdbcconnection")
							.withCardinality(
									ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build());
		}
		return descriptorBuilder.build();
	}

	/**
	 * Reads the scalar settings first, then appends the parsed pollers, mergers and requesters to
	 * the resource's lazily created lists. clientInfo and noOfThreads are unboxed, so the map must
	 * carry them as a Boolean and an Integer. Absent string entries are simply left null.
	 */
	private void populateResource(Map<String, ?> map,
			ADBPluginConnectionResource resource) {
		resource.setDefaultSchema((String) map.get("defaultSchema"));
		resource.setVendor((String) map.get("vendor"));
		resource.setUuid((String) map.get("uuid"));
		resource.setDb2Type((String) map.get("db2Type"));
		resource.setDb2AS400Library((String) map.get("db2AS400Library"));
		resource.setClientInfo(((Boolean)map.get("clientInfo")).booleanValue());
		resource.setNoOfThreads(((Integer)map.get("noOfThreads")).intValue());
		List<Map<String, ?>> eventPollerlist = (List<Map<String, ?>>) map
				.get("eventPoller");
		resource.getEventPoller().addAll(buildEventPollers(eventPollerlist));
		List<Map<String, ?>> dbMergerlist = (List<Map<String, ?>>) map
				.get("dbMerger");
		resource.getDBMerger().addAll(buildDbMergers(dbMergerlist));

		List<Map<String, ?>> dbRequesterList = (List<Map<String, ?>>) map
				.get("dbRequester");
		resource.getDbRequesters().addAll(buildDbRequesters(dbRequesterList));

	}

	/**
	 * Returns an empty list for a null or empty input and skips nodes whose dummyNode is true.
	 * Every other node must still carry dummyNode, because it is unboxed for the test, and a table
	 * map, because its name and tableConfiguration are read directly.
	 */
	private List<EventPoller> buildEventPollers(List<?> list) {
		List<EventPoller> eventPollers = new ArrayList<EventPoller>();
		if (list == null || list.size() <= 0) {
			return eventPollers;
		}

		for (Map<String, ?> node : (List<Map<String, ?>>) list) {
			if ((Boolean) node.get("dummyNode") == true)
				continue;
			EventPoller eventPoller = new EventPoller();
			eventPoller.setAllowKeys((Boolean) node.get("allowKeys"));
			eventPoller.setDescription((String) node.get("description"));
			eventPoller.setName((String) node.get("name"));
			eventPoller.setPublishingTable((String) node.get("publishingTable"));
			eventPoller.setReferredObject((String) node.get("referredObject"));
			eventPoller.setStorageMode((String) node.get("storageMode"));
			eventPoller.setUpdateMode((String) node.get("updateMode"));
			eventPoller
					.setPublishChildData((Boolean) node.get("publishChildData"));			
			eventPoller.setDatabaseName((String) node.get("databaseName"));
			eventPoller.setTableSpaceName((String) node.get("tableSpaceName"));
			eventPoller.setBufferPool((String) node.get("bufferPool"));
			eventPoller.setStorageGroup((String) node.get("storageGroup"));
			eventPoller.setIndexSuffix((String) node.get("indexSuffix"));
			eventPoller.setTriggerSuffix((String) node.get("triggerSuffix"));
			eventPoller.setTriggerOption((String) node.get("triggerOption"));

			// table
			Table table = new Table();
			Map<String, ?> tableValues = (Map<String, ?>) node.get("table");
			table.setName((String) tableValues.get("name"));

			Map<String, ?> tableConfValues = (Map<String, ?>) tableValues
					.get("tableConfiguration");
			TableConfiguration tableConf = buildTableConfiguration(tableConfValues);
			table.setTableConfiguration(tableConf);
			eventPoller.setTable(table);

			// A referred-object table is read only when the storage mode equals the second entry
			// of ADBPluginConstants.STORAGE_MODES, and then only if the node supplies one.
			// Otherwise the poller keeps no referred-object table.
			if (eventPoller.getStorageMode().equals(
					ADBPluginConstants.STORAGE_MODES[1])) {
				Map<String, ?> referredObjectTableValues = (Map<String, ?>) node
						.get("referredObjectTable");
				if (referredObjectTableValues != null) {
					Table referredObjectTable = new Table();
					referredObjectTable.setName((String) referredObjectTableValues
							.get("name"));
					Map<String, ?> referredObjectTableConfValues = (Map<String, ?>) referredObjectTableValues
							.get("tableConfiguration");
					TableConfiguration referredObjectTableConf = buildTableConfiguration(referredObjectTableConfValues);
					referredObjectTable
							.setTableConfiguration(referredObjectTableConf);
					eventPoller.setReferredObjectTable(referredObjectTable);
				}
			}
			eventPollers.add(eventPoller);
		}

		return eventPollers;
	}

	/**
	 * Follows the same skipping rules as buildEventPollers. Each merger gets its names and a
	 * single table with its configuration tree, and the node must supply that table.
	 */
	private List<DBMerger> buildDbMergers(List<?> list) {
		List<DBMerger> dbMergers = new ArrayList<DBMerger>();
		if (list == null || list.size() <= 0) {
			return dbMergers;
		}

		for (Map<String, ?> node : (List<Map<String, ?>>) list) {
			if ((Boolean) node.get("dummyNode") == true)
				continue;
			DBMerger dbMerger = new DBMerger();
			dbMerger.setAllowKeys((Boolean) node.get("allowKeys"));
			dbMerger.setDescription((String) node.get("description"));
			dbMerger.setName((String) node.get("name"));

			dbMerger.setDatabaseName((String) node.get("databaseName"));
			dbMerger.setTableSpaceName((String) node.get("tableSpaceName"));
			dbMerger.setLobTableSpaceName((String) node.get("lobTableSpaceName"));
			dbMerger.setExceptionTableName((String) node.get("exceptionTableName"));
			dbMerger.setOpaqueExceptionTableName((String) node.get("opaqueExceptionTableName"));
			
			// table
			Table table = new Table();
			Map<String, ?> tableValues = (Map<String, ?>) node.get("table");
			table.setName((String) tableValues.get("name"));

			Map<String, ?> tableConfValues = (Map<String, ?>) tableValues
					.get("tableConfiguration");
			TableConfiguration tableConf = buildTableConfiguration(tableConfValues);
			table.setTableConfiguration(tableConf);
			dbMerger.setTable(table);

			dbMergers.add(dbMerger);
		}

		return dbMergers;
	}

	/**
	 * Requesters carry no table. useCustomOperation is unboxed for the test, so it must be
	 * present. Only when it is true are the node's procedures parsed and appended; otherwise the
	 * requester's procedure list stays empty.
	 */
	private List<DBRequester> buildDbRequesters(List<?> list) {
		List<DBRequester> dbRequesters = new ArrayList<DBRequester>();
		if (list == null || list.size() <= 0) {
			return dbRequesters;
		}

		for (Map<String, ?> node : (List<Map<String, ?>>) list) {
			if ((Boolean) node.get("dummyNode") == true)
				continue;
			DBRequester dbRequester = new DBRequester();
			dbRequester.setName((String) node.get("name"));
			dbRequester.setDescription((String) node.get("description"));
			dbRequester.setMode((String) node.get("mode"));
			dbRequester.setUseCustomOperation((Boolean)node.get("useCustomOperation"));
			if (((Boolean)node.get("useCustomOperation")) == true) {
				List<Map<String, ?>> procedures = (List<Map<String, ?>>)node.get("procedures");
				dbRequester.getProcedures().addAll(buildProcedures(procedures));
			}
			dbRequesters.add(dbRequester);
		}

		return dbRequesters;
	}

	/**
	 * Recursive: each entry of the child list becomes a nested configuration built the same way,
	 * so depth follows the map's nesting. The map must be non-null and carry a child list, empty
	 * for a leaf, because the loop iterates it directly. Rows, by contrast, may be absent.
	 */
	private TableConfiguration buildTableConfiguration(Map<String, ?> map) {
		TableConfiguration tableConfiguration = new TableConfiguration();
		tableConfiguration.setName((String) map.get("name"));
		tableConfiguration.setColumnOrder((String) map.get("columnOrder"));
		tableConfiguration.setChildExceptionTableName((String)map.get("childExceptionTableName"));
		List<Map<String, ?>> rowsValues = (List<Map<String, ?>>) map
				.get("rows");
		tableConfiguration.getRows().addAll(buildRows(rowsValues));

		List<Map<String, ?>> childNode = (List<Map<String, ?>>) map.get("child");
		for (Map<String, ?> child : childNode) {
			TableConfiguration childTableConf = buildTableConfiguration(child);
			tableConfiguration.getChild().add(childTableConf);
		}
		return tableConfiguration;
	}

	/**
	 * Schema and package come from the schemaName and packageName keys and are stored as the
	 * procedure's defaults. Each procedure's parameter rows come from procedureData, which may be
	 * absent.
	 */
	private List<Procedure> buildProcedures(List<?> list) {
		List<Procedure> procedures = new ArrayList<Procedure>();
		if (list == null || list.size() <= 0) {
			return procedures;
		}
		
		for (Map<String, ?> procedureNode : (List<Map<String, ?>>) list) {
			Procedure procedure = new Procedure();
			procedure.setOperationName((String)procedureNode.get("operationName"));
			procedure.setProcedureName((String)procedureNode.get("procedureName"));
			procedure.setDefaultSchema((String)procedureNode.get("schemaName"));
			procedure.setDefaultPackage((String)procedureNode.get("packageName"));
			List<Map<String, ?>> procedureDataNodes = (List<Map<String, ?>>)procedureNode.get("procedureData");
			procedure.getProcedureData().addAll(buildProcedureRows(procedureDataNodes));
			procedures.add(procedure);			
		}

		return procedures;
	}
	
	/**
	 * Copies each parameter node's fields as strings, isCursorColumn included, and skips no node.
	 */
	private List<ProcedureRow> buildProcedureRows(List<?> list) {
		List<ProcedureRow> procedureRows = new ArrayList<ProcedureRow>();
		if (list == null || list.size() <= 0) {
			return procedureRows;
		}
		
		for (Map<String, ?> procedureRowNode : (List<Map<String, ?>>) list) {
			ProcedureRow procedureRow = new ProcedureRow();
			procedureRow.setName((String)procedureRowNode.get("name"));
			procedureRow.setType((String)procedureRowNode.get("type"));
			procedureRow.setDbType((String)procedureRowNode.get("dbType"));
			procedureRow.setProcParamType((String)procedureRowNode.get("procParamType"));
			procedureRow.setIsCursorColumn((String)procedureRowNode.get("isCursorColumn"));
			procedureRows.add(procedureRow);
		}
		
		return procedureRows;
	}

	/**
	 * Drops rows whose use flag is false, so every kept row has useKey true; use must be present
	 * because it is unboxed. For rows flagged use true, false, true, the result holds the first
	 * and the third.
	 */
	private List<Row> buildRows(List<?> list) {
		List<Row> rows = new ArrayList<Row>();
		if (list == null || list.size() <= 0) {
			return rows;
		}
		
		for (Map<String, ?> rowNode : (List<Map<String, ?>>) list) {
			if ((Boolean) rowNode.get("use") == false) {
				continue;
			}
			Row row = new Row();
			row.setChildTable((Boolean) rowNode.get("childTable"));
			row.setDbType((String) rowNode.get("dbType"));
			row.setJoinTo((String) rowNode.get("joinTo"));
			row.setName((String) rowNode.get("name"));
			row.setTableName((String) rowNode.get("tableName"));
			row.setType((String) rowNode.get("type"));
			row.setUpdateTrigger((Boolean) rowNode.get("updateTrigger"));
			row.setUseKey((Boolean) rowNode.get("use"));
			row.setUserKey((Boolean) rowNode.get("userKey"));
			row.setPrimaryKey((Boolean) rowNode.get("primaryKey"));
			
			rows.add(row);
		}

		return rows;
	}
	
	
	/**
	 * Fallback pool size used when the configured thread count lies outside 1 to 99.
	 */
	final int DEFAULT_THREADS = 8;
	
	
	/**
	 * Creates a pool only if the resource has none or its pool was shut down, so repeated start
	 * calls keep a live pool. For example, 20 gives 20 threads, while 0 or 150 gives 8 and logs a warning.
	 */
	public void startThreadPool(SharedResourceContext sharedResourceContext) {
		final ADBPluginConnectionResource resource = (ADBPluginConnectionResource) sharedResourceContext.getSharedResourceInstance();
		ExecutorService tp = resource.getThreadPool();

		// A live pool is left as it is, so a changed noOfThreads takes effect only after a stop
		// followed by a start.
		if (tp == null || tp.isShutdown()) {
			Integer no_threads = resource.getNoOfThreads();

			Integer defaultThreads = DEFAULT_THREADS;
			final int corePoolThreads = defaultThreads.intValue();
			// The configured count is logged before it is validated, so an invalid value appears
			// here and again in the warning below.
			if (sharedResourceContext.getSharedResourceLogger().isInfoEnabled()) {
				sharedResourceContext.getSharedResourceLogger().info(RuntimeMessageBundle.FIXED_THREAD_POOL_SIZE,
						new Object[]{sharedResourceContext.getSharedResourceName(), no_threads});
			} // if

			// Accepts 1 through 99: a count of 99 builds 99 threads, while 100 falls back to
			// DEFAULT_THREADS. Core and maximum sizes are equal, so the 60-second keep-alive
			// governs no threads. The SynchronousQueue holds nothing, so once every thread is busy
			// the next task goes to QueueingRejectedExecutionHandler, which makes the caller wait
			// instead of failing.
			if ((no_threads.intValue() > 0) && (no_threads.intValue() < 100)) {
				ThreadPoolExecutor fixedPool = new ThreadPoolExecutor(no_threads.intValue(), no_threads.intValue(), //min and max value
								60L, TimeUnit.SECONDS,
						new SynchronousQueue<Runnable>(true),
						new QueueingRejectedExecutionHandler());

				resource.setThreadPool(fixedPool);

			} else {
				if (sharedResourceContext.getSharedResourceLogger().isWarnEnabled()) {
					sharedResourceContext.getSharedResourceLogger().warn(RuntimeMessageBundle.INVALID_THREAD_NUMBER,
							new Object[]{sharedResourceContext.getSharedResourceName(), no_threads, defaultThreads});
				} // if

				ThreadPoolExecutor fixedPool = new ThreadPoolExecutor(
						corePoolThreads, corePoolThreads, // min and max value
						60L, TimeUnit.SECONDS,
						new SynchronousQueue<Runnable>(true),
						new QueueingRejectedExecutionHandler());

				resource.setThreadPool(fixedPool);

			}
		}
	}


	/**
	 * shutdown lets running tasks finish but takes no new ones. A later submission reaches the
	 * handler, which throws RejectedExecutionException because the pool is shut down. The pool
	 * stays on the resource, so a later start can detect it and build a replacement.
	 */
	public void stopThreadPool(SharedResourceContext sharedResourceContext) {
		ADBPluginConnectionResource resource = (ADBPluginConnectionResource) sharedResourceContext.getSharedResourceInstance();
		ExecutorService es = resource.getThreadPool();
		if (es != null) {
			es.shutdown();
		}
	}

	/**
	 * Blocks the submitting thread until the rejected task can be handed to the pool's queue. A
	 * pool that is shut down rejects the task at once.
	 */
	class QueueingRejectedExecutionHandler implements RejectedExecutionHandler {
		/**
		 * The put blocks because a SynchronousQueue hands each task straight to a waiting worker.
		 * An interrupt while waiting is rethrown as a RuntimeException that names the command.
		 */
		@Override
		public void rejectedExecution(Runnable command,ThreadPoolExecutor pool){			
				if (pool.isShutdown()) {
					throw new RejectedExecutionException("COULDNOT_SUBMIT_TASK" + command);
				}
				try { 			
				pool.getQueue().put(command); 
				}
				catch (InterruptedException e) { 
					throw new RuntimeException("COULDNOT_SUBMIT_TASK"+ command, e); 
					} 				
			}
	}

	/**
	 * Any exception while parsing or building, including a cast or null failure from a malformed
	 * map, is logged when error logging is on. It is then rethrown as ADBPluginSRException,
	 * carrying the resource name and the cause's message.
	 */
	public ResourceDependencyHandler create(
			SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(
					RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG,
					new String[]{"Creating shared resource: "
							+ context.getSharedResourceName()});
        }

        try {
        	ResourceReferenceDescriptor descriptor = createDescriptor(context.getSharedResourceConfiguration());
        	return new ResourceDependencyHandler(descriptor);
        } catch (Exception e) {
            Object[] objectArray = new Object[]{
                    context.getSharedResourceName(),
                    e.getMessage()};

            if (context.getSharedResourceLogger().isErrorEnabled()) {
            	context.getSharedResourceLogger().error(
    					RuntimeMessageBundle.ERROR_FORMAT1, objectArray);
            }
            LocalizedMessage localizedMessage =
                    new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, objectArray);
            throw new ADBPluginSRException(localizedMessage, e);
        }
    }

	/**
	 * Shuts down the pool the same way stop does, so the deleted resource takes no further tasks.
	 */
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(
					RuntimeMessageBundle.MESSAGE_DELETING_CONFIG,
					new String[]{"Deleting shared resource: "
							+ context.getSharedResourceName()});
		}
		stopThreadPool(context);
    }

	/**
	 * Builds the pool on the context's shared resource instance. Calling start twice keeps the
	 * first pool while it is live.
	 */
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[]{"Starting shared resource: "
							+ context.getSharedResourceName()});
		}
		startThreadPool(context);
    }


	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[]{"Stopping shared resource: "
							+ context.getSharedResourceName()});
		}
		stopThreadPool(context);
    }


	/**
	 * Builds a new resource and descriptor from the current configuration by delegating to create.
	 * It neither stops nor starts a thread pool, so the new instance has none until start runs.
	 */
	public ResourceDependencyHandler update(
			SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[]{"Updating shared resource: "
							+ context.getSharedResourceName()});
		}
		return create(context);
	}	

}
