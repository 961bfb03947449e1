/*
 * Checks JVM health thresholds whenever the Kafka data provider reports non-empty batch-size data,
 * and publishes the outcome into the monitor context. Each evaluate call first resets the per-call
 * readings and flags. It then reads thresholds from the HighCPU, HighMemory, OutOfMemory,
 * HighLiveThreads and HighBlockedThreads condition extensions and compares them with readings
 * taken from the monitor data. Each over-threshold reading goes to a check method, which either
 * triggers at once in snapshot mode or requires the reading to stay high for a configured number
 * of minutes. Those durations are tracked by start-time fields that survive between calls.
 * setResult then copies every flag and the batch-size map into the context under ID.
 */
package com.tibco.bw.palette.kafka.runtime.montr.condition;

import com.tibco.bw.montr.condition.AbstractCondition;
import com.tibco.bw.montr.condition.ICondition;
import com.tibco.bw.montr.datahandler.IDataHandler;
import com.tibco.bw.montr.extension.ExtensionRegistry;
import com.tibco.bw.montr.extension.IExtension;
import com.tibco.bw.montr.misc.InputSignature;
import com.tibco.bw.montr.misc.MonitorContext;
import com.tibco.bw.montr.misc.MonitorDataHelper;
import com.tibco.bw.montr.misc.PropertiesHelper;
import com.tibco.bw.montr.misc.SignatureAware;
import com.tibco.bw.montr.model.validation.Message;
import com.tibco.bw.montr.util.BigDecimalUtil;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.datahandler.DataHandlerKafkaImpl;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatchSizeCondition extends AbstractCondition implements SignatureAware, InputSignature {

	public static String EXTENSION_ID = "bw.palette.condition.BatchSizeCondition";

	/**
	 * Key for both the validation warning and the data map that setResult stores in the monitor
	 * context.
	 */
	public static String ID = "BatchSizeCondition";
	
	/**
	 * Stored as the dataType entry and passed as the message type of the warning.
	 */
	public static String DATA_TYPE = "BatchSizeCondition";
	
	protected Logger logger = LoggerFactory.getLogger(BatchSizeCondition.class);

	/**
	 * Overall result of one evaluate call; any of the five checks can set it, and evaluate returns
	 * it.
	 */
	protected boolean isTriggered = false;
	
	// for HighCPUCondition.java
	protected boolean isTriggeredHighCPU = false;
	
	// for HighMemoryCondition.java
	protected boolean isTriggeredHighMemory = false;
	
	// for OutOfMemoryCondition.java
	protected boolean isTriggeredOutOfMemory = false;
	
	// for HighLiveThreadsCondition.java
	protected boolean isTriggeredHighLiveThreadCount = false;

	// for HighBlockedThreadsCondition.java
	protected boolean isTriggeredHighBlockedLiveThreadCount = false;
	
	/**
	 * Start of the current high-CPU run. Unlike the reading fields it is not reset in evaluate, so
	 * it carries the cumulative-mode timer across calls, and it is nulled once CPU drops below the
	 * threshold.
	 */
	protected LocalDateTime highCpuStartTime;
	
	// for method checkHighCPUtime
	double highCpuPercentThreshold = 0.0;
	double highCpuDurationMins = 0.0;
	double currentCpuUsagePercent = 0.0;
	/**
	 * Records only whether this reading is over the threshold; isTriggeredHighCPU also needs the
	 * duration rule in cumulative mode.
	 */
	boolean isHighCpu = false;
	
	// for method checkHighMemory
	double highMemoryPercentThreshold = 0.0;
	double highMemoryDurationMins = 0.0;
	/**
	 * Heap sizes in bytes from the memoryMXBean data; their ratio gives currentMemoryUsagePercent.
	 */
	long committedHeapSize = 0L;
	long usedHeapSize = 0L;
	double currentMemoryUsagePercent = 0.0;
	boolean isHighMemory = false;
    /**
     * Start of the current high-memory run, kept between calls like highCpuStartTime.
     */
    protected LocalDateTime highMemoryStartTime;
        
    // for OutOfMemoryCondition
    double outOfMemoryPercentThreshold = 0.0;
    /**
     * Set when memory usage reaches outOfMemoryPercentThreshold; this check has no duration timer.
     */
    boolean isOutOfMemory = false;
    
    // for method checkHighLiveThreads
    int highLiveThreadsThreshold = 0;
    double highLiveThreadsDurationMins = 0.0;
    int currentLiveThreadsCount = 0;
    boolean isHighLiveThreads = false;
	/**
	 * Holds the time the current high live-thread run started or last triggered, kept between
	 * calls and cleared when the count falls below the threshold.
	 */
	protected LocalDateTime lastHighLiveThreadsTime;
	
	// for method checkBlockedThreads
    int highBlockedThreadsThreshold = 0;
    double highBlockedThreadsDurationMins = 0.0;
    int blockedThreadsCount = 0;
    int blockedThreadsCountJettyAcceptor = 0;
    /**
     * Blocked threads counted under BLOCKED_JETTY_ACCEPTOR are subtracted from the BLOCKED total,
     * and only the difference is compared with the threshold.
     */
    int effectiveBlockedCount = 0;
    boolean isHighBlockedThreads = false;
	/**
	 * Start of the current high blocked-thread run, kept between calls like the other timers.
	 */
	protected LocalDateTime lastHighBlockedThreadsTime;
	
	
	/**
	 * Registers this instance as its own input signature, which works because the class implements
	 * InputSignature.
	 */
	public BatchSizeCondition() {
		setInputSignature(this);
	}

	@Override
	public String getDataScopeType() {
		// Scopes the condition to data providers, limited to the single provider id returned by
		// getDataScopeValue.
		return "dataProviders";
	}

	@Override
	public Object getDataScopeValue() {
		String[] dataProviderIds = new String[] {"BWKafka"};
		return Arrays.asList(dataProviderIds);
	}
	
	/**
	 * Looks up the Kafka data handler extension and returns its shared instance only if it is a
	 * DataHandlerKafkaImpl. Returns null when the extension is not registered or holds another
	 * type.
	 */
	protected DataHandlerKafkaImpl getKafkaDataHandler() {
		DataHandlerKafkaImpl kafkaDataHandler = null;
		
		IExtension dataHandlerExtension = ExtensionRegistry.getInstance().getExtension("bw.montr.IDataHandler", DataHandlerKafkaImpl.EXTENSION_ID);
		if(dataHandlerExtension != null) {
			IDataHandler dataHandler = (IDataHandler) dataHandlerExtension.getSingleInstance(IDataHandler.class);
			if ((Object) dataHandler instanceof DataHandlerKafkaImpl) {
				kafkaDataHandler = (DataHandlerKafkaImpl) (Object) dataHandler;
			}
		}
		
		return kafkaDataHandler;
	}
	
	/**
	 * Synchronized because every call rewrites the shared reading and flag fields and the
	 * start-time timers. Returns true if any of the five checks triggered during this call.
	 */
	public synchronized boolean evaluate(Object context, Object source, Object target,
			Map<String, Object> args) {
		
		// Reset values
		isTriggered = false;
		
		// For HighCPUCondition
		highCpuPercentThreshold = 0.0;
		// Only per-call readings and flags are reset here; the start-time fields are left alone so
		// cumulative timers survive between evaluations.
		highCpuDurationMins = 0.0;
		currentCpuUsagePercent = 0.0;
		isHighCpu = false;
		isTriggeredHighCPU = false;
		
		// Passed to each check method, which overwrites its own copy with the elapsed seconds, so
		// this value stays 0.
		long lastedTimeSeconds = 0;
		
		// For HighMemoryCondition
		highMemoryPercentThreshold = 0.0;
		highMemoryDurationMins = 0.0;
		committedHeapSize = 0L;
		usedHeapSize = 0L;
		currentMemoryUsagePercent = 0.0;
		isHighMemory = false;
		isTriggeredHighMemory = false;
	
	
		// For OutOfMemoryCondition
		outOfMemoryPercentThreshold = 0.0;
		isOutOfMemory = false;
		isTriggeredOutOfMemory = false;
		
	
		// For HighLiveThreadsCondition
		highLiveThreadsThreshold = 0;
		highLiveThreadsDurationMins = 0.0;
		currentLiveThreadsCount = 0;
		isHighLiveThreads = false;
	    isTriggeredHighLiveThreadCount = false;
	    
		// For HighBlockedThreadsCondition
		highBlockedThreadsThreshold = 0;
		highBlockedThreadsDurationMins = 0.0;
		blockedThreadsCount = 0;
		blockedThreadsCountJettyAcceptor = 0;
		effectiveBlockedCount = 0;
		isHighBlockedThreads = false;
		isTriggeredHighBlockedLiveThreadCount = false;
		
		Map<String, ActivityData> bsmap = null;
		Map<String, Object> allData = getAllData(args); 
		// In snapshot mode every check triggers on the current reading alone; otherwise the
		// duration timers apply.
		boolean isSnapshotMode = isSnapshotMode(args);

		try {

			MonitorContext monitorContext = null;
			if (context instanceof MonitorContext) {
				monitorContext = (MonitorContext) context;
			}

			// With no data at all nothing is checked and setResult is skipped, so the context is
			// left untouched and false is returned.
			if (allData != null) {
				Map<String, Object> kafkaHandlerDataMap = MonitorDataHelper.INSTANCE
						.getProviderData(allData, DataHandlerKafkaImpl.ID);

				if (kafkaHandlerDataMap != null) {
					// BatchSize entry of the Kafka provider data; any value that is not a Map
					// leaves bsmap null.
					Object obj = kafkaHandlerDataMap.get("BatchSize");
					if (obj instanceof Map) {
						bsmap = (Map<String, ActivityData>) obj;
					}
				}

				// The JVM checks run only when batch-size data is present. With a null or empty
				// map every flag stays false, but setResult still records that result.
				if (bsmap != null && !bsmap.isEmpty()) {
				
					// Check HighCPUCondition
					IExtension HighCPUExt = ExtensionRegistry.getInstance().getExtension("bw.montr.ICondition",
							"bw.montr.condition.HighCPUCondition");
					// A fresh instance of the HighCPU condition is created only to read its
					// configured properties, whose defaults are 80 percent and 5 minutes.
					ICondition HighCPUCon = (ICondition) HighCPUExt.createInstance(ICondition.class);

					// Get the properties for HighCPUCondition
					highCpuPercentThreshold = PropertiesHelper.INSTANCE.getDoubleValue(HighCPUCon.getProperties(),
							"highCpuThresholdPercent", 80.0);

					// Get jvm cpuLoadPercent
					currentCpuUsagePercent = MonitorDataHelper.INSTANCE.getDoubleValue(allData, "jvm", "cpuLoadPercent",
							null);

					highCpuDurationMins = PropertiesHelper.INSTANCE.getDoubleValue(HighCPUCon.getProperties(),
							"highCpuDurationMins", 5.0);

					// Uses >=, so a reading exactly at the threshold counts as high; for example,
					// 80.0 against the default 80.0 is high.
					isHighCpu = currentCpuUsagePercent >= highCpuPercentThreshold;

					if (isHighCpu) {
						checkHighCPUtime(isSnapshotMode, lastedTimeSeconds);
					} else {
						// Reset the timer
						highCpuStartTime = null;
					}
					
					
					// Check HighMemoryCondition
					IExtension HighMemoryExt = ExtensionRegistry.getInstance().getExtension("bw.montr.ICondition",
							"bw.montr.condition.HighMemoryCondition");
					ICondition HighMemoryCon = (ICondition) HighMemoryExt.createInstance(ICondition.class);

					// Get 'highMemoryThresholdPercent' property value
					// Default value 80%
					highMemoryPercentThreshold = PropertiesHelper.INSTANCE.getDoubleValue(HighMemoryCon.getProperties(),
							"highMemoryThresholdPercent", 80.0);
					
					// Get 'highMemoryDurationMins' property value
					// Default value 5 min
					highMemoryDurationMins = PropertiesHelper.INSTANCE.getDoubleValue(HighMemoryCon.getProperties(),
							"highMemoryDurationMins", 5.0);
					
					committedHeapSize = MonitorDataHelper.INSTANCE.getLongValue(allData, "memoryMXBean", "heapCommittedByte",
							0L);
					usedHeapSize = MonitorDataHelper.INSTANCE.getLongValue(allData, "memoryMXBean", "heapUsedByte", 0L);
					
					// Calculate the current memory usage percentage
					currentMemoryUsagePercent = (double) usedHeapSize / committedHeapSize * 100;
					
					// Usage is used heap divided by committed heap, times 100. For example,
					// 850,000,000 used of 1,000,000,000 committed gives 85.0, which is over the
					// default 80. Unlike the CPU test this one is strictly greater, so exactly
					// 80.0 is not high.
					isHighMemory = currentMemoryUsagePercent > highMemoryPercentThreshold;
					
					if (isHighMemory) {
						checkHighMemory(isSnapshotMode, lastedTimeSeconds);
					} else {
			            // Reset the timer
			            highMemoryStartTime = null;
			        }
					
					
					// Check OutOfMemoryCondition
					IExtension OOMExt = ExtensionRegistry.getInstance().getExtension("bw.montr.ICondition",
							"bw.montr.condition.OutOfMemoryCondition");
					// Reuses the memory percentage computed above; the default threshold is 95.
					ICondition OOMCon = (ICondition) OOMExt.createInstance(ICondition.class);
					
					// Get the properties for OutOfMemoryCondition 
					outOfMemoryPercentThreshold = PropertiesHelper.INSTANCE.getDoubleValue(OOMCon.getProperties(),
							"outOfMemoryThresholdPercent", 95.0);
					
					// For example, 85.0 against 95.0 is false, while 96.0 sets both the
					// out-of-memory flag and the overall result at once, with no timer and
					// regardless of snapshot mode.
					isOutOfMemory = currentMemoryUsagePercent >= outOfMemoryPercentThreshold;
					
					if (isOutOfMemory) {
						// report out of memory condition immediately.
						isTriggeredOutOfMemory = true;
						isTriggered = true;
					}
					
					
					// Check HighLiveThreadsCondition
					IExtension HighLiveThreadsExt = ExtensionRegistry.getInstance().getExtension("bw.montr.ICondition",
							"bw.montr.condition.HighLiveThreadsCondition");
					// Defaults are 500 threads and 5 minutes; the count comes from the
					// threadMXBean threadCount value.
					ICondition HighLiveThreadsCon = (ICondition) HighLiveThreadsExt.createInstance(ICondition.class);
					
					
					// Get the properties for HighLiveThreadsCondition
					highLiveThreadsThreshold = PropertiesHelper.INSTANCE.getIntValue(HighLiveThreadsCon.getProperties(),
							"highLiveThreadsThreshold", 500);
					highLiveThreadsDurationMins = PropertiesHelper.INSTANCE.getDoubleValue(HighLiveThreadsCon.getProperties(),
							"highLiveThreadsDurationMins", 5.0);
					
					currentLiveThreadsCount = MonitorDataHelper.INSTANCE.getIntValue(allData, "threadMXBean", "threadCount", null);
					
					// Uses >=, so a count equal to the threshold, for example 500 of 500, counts
					// as high.
					isHighLiveThreads = currentLiveThreadsCount >= highLiveThreadsThreshold;
					if (isHighLiveThreads) {
						checkHighLiveThreads(isSnapshotMode, lastedTimeSeconds);
					} else {
		            // Reset the timer
						lastHighLiveThreadsTime = null;
					}
					
					
					// Check HighBlockedThreadsCondition
					IExtension HighBlockedThreadsExt = ExtensionRegistry.getInstance().getExtension("bw.montr.ICondition",
							"bw.montr.condition.HighBlockedThreadsCondition");
					ICondition HighBlockedThreadsCon = (ICondition) HighBlockedThreadsExt.createInstance(ICondition.class);
					
					// Get the properties for HighBlockedThreadsCondition
					highBlockedThreadsThreshold = PropertiesHelper.INSTANCE.getIntValue(HighBlockedThreadsCon.getProperties(),
							"highBlockedThreadsThreshold", 15);
					highBlockedThreadsDurationMins = PropertiesHelper.INSTANCE.getDoubleValue(HighBlockedThreadsCon.getProperties(),
							"highBlockedThreadsDurationMins", 5.0);
					
			         // Get the number of blocked threads
					Map<String, Object> threadStateData = null;
					// Thread states come from a separate jvmThreadList provider. When that
					// provider or its threadsState map is missing, the blocked-thread check is
					// skipped and its timer keeps its old value.
					Map<String, Object> dataMap = MonitorDataHelper.INSTANCE.getProviderData(allData, "jvmThreadList");
					if (dataMap != null) {
						Object obj = dataMap.get("threadsState");
						if (obj instanceof Map) {
							threadStateData = (Map<String, Object>) obj;
						}
					}
					
					if (threadStateData != null) {
						blockedThreadsCount = (Integer) threadStateData.get("BLOCKED");
						blockedThreadsCountJettyAcceptor = (Integer) threadStateData.get("BLOCKED_JETTY_ACCEPTOR");
						
						// Exclude blocked threads with jetty acceptor
	                    effectiveBlockedCount = blockedThreadsCount - blockedThreadsCountJettyAcceptor;
	                    // For example, 20 BLOCKED threads with 3 Jetty acceptors gives 17, which
	                    // meets the default threshold of 15.
	                    isHighBlockedThreads = effectiveBlockedCount >= highBlockedThreadsThreshold;
	                    
	                    if (isHighBlockedThreads) {
	                    	checkBlockedThreads(isSnapshotMode, lastedTimeSeconds);
	                    } else {
	                    //reset counter
	                    	lastHighBlockedThreadsTime = null;
	                    }
					}
				}
			
				// Called whenever allData is non-null, even when bsmap is null or no check ran, so
				// the context always receives the current flags.
				setResult(monitorContext, bsmap);
			}

		} catch (Exception e) {
			// Any exception ends the checks early and skips setResult. Flags already set stay set,
			// and the current isTriggered is still returned.
			handleException(e);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" isTriggered = " + isTriggered);
		}
		return isTriggered;
	}
	
	
	/**
	 * Writes the flags and bsmap into the monitor context under ID, and adds one warning with an
	 * empty message when anything triggered. It does nothing without a context, and any exception
	 * while writing is swallowed.
	 */
	private void setResult(MonitorContext monitorContext, Map<String, ActivityData> bsmap) {
		String message = "";
		// Put the data to monitor context
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			if(monitorContext != null) {

				// Round the double value to two decimal places.
				if(isTriggeredHighCPU) {
	                currentCpuUsagePercent = BigDecimalUtil.rounding(currentCpuUsagePercent, 2);
				}
				
				// Memory rounding serves both memory conditions, because both share
				// currentMemoryUsagePercent.
				if(isTriggeredHighMemory ||
					isTriggeredOutOfMemory) {
					currentMemoryUsagePercent = BigDecimalUtil.rounding(currentMemoryUsagePercent, 2);
				}
				
				if (isTriggered) {
					monitorContext.addValidationMessage(ID, DATA_TYPE, Message.LEVEL_WARNING, message);
				}
				
				data.put("isTriggeredHighCPU", isTriggeredHighCPU);
	            data.put("isHighCpu", isHighCpu);
	            data.put("isTriggeredHighMemory", isTriggeredHighMemory);
	            data.put("isHighMemory", isHighMemory);
	            data.put("isTriggeredOutOfMemory", isTriggeredOutOfMemory);
	            data.put("isOutOfMemory", isOutOfMemory);
	            data.put("isTriggeredHighLiveThreadCount", isTriggeredHighLiveThreadCount);
	            data.put("isHighLiveThreads", isHighLiveThreads);
	            data.put("isTriggeredHighBlockedLiveThreadCount", isTriggeredHighBlockedLiveThreadCount);
	            data.put("isHighBlockedThreads", isHighBlockedThreads);
		        data.put("isTriggered", isTriggered);
		        data.put("dataType", DATA_TYPE);
		        // bsmap is stored as passed, so it is null when no batch-size map was found.
		        data.put("batchSize", bsmap);
				monitorContext.setData(ID, data);
			}
		} catch (Exception ex) {
			// ignored
		}
	}
	
	
	/**
	 * Snapshot mode triggers on any high reading. In cumulative mode the first high call only
	 * starts the timer, and a later call triggers once at least highCpuDurationMins * 60 seconds
	 * have passed, then restarts the timer. For example, with 5 minutes, a start at 10:00:00
	 * triggers on a call at 10:05:00 or later, and the next trigger needs another 300 seconds.
	 */
	private void checkHighCPUtime(boolean isSnapshotMode, long lastedCPUTimeSeconds) {
		
		// Snapshot mode
        if (isSnapshotMode) {
            if(isHighCpu) {
                isTriggered = true;
                isTriggeredHighCPU = true;
            }
        } else {
        	// Cumulative mode
            LocalDateTime currentTime = LocalDateTime.now();

            if (highCpuStartTime != null) {
                // Calculate the time difference in seconds since high CPU usage started
            	lastedCPUTimeSeconds = ChronoUnit.SECONDS.between(highCpuStartTime, currentTime);
           
                // ChronoUnit.SECONDS.between counts whole seconds, truncating, so 299.9 elapsed
                // seconds counts as 299 and does not meet a 300-second limit.
                if (lastedCPUTimeSeconds >= highCpuDurationMins * 60) {
    				isTriggered = true;
    				isTriggeredHighCPU = true;
                    // Reset the timer
    				highCpuStartTime = currentTime;
                }
            } else {
                // Start the timer for high CPU
            	highCpuStartTime = currentTime;
            }
        }
	}
	
	
	/**
	 * Applies the same snapshot and duration rules as checkHighCPUtime, using highMemoryStartTime
	 * and highMemoryDurationMins; the isHighMemory tests repeat the caller's condition.
	 */
	private void checkHighMemory(boolean isSnapshotMode, long lastedMemTimeSeconds) {
		// Snapshot mode
        if (isSnapshotMode) {
            if(isHighMemory) {
                isTriggered = true;
                isTriggeredHighMemory = true;
            }
        } else {
        	// check duration
            if(isHighMemory) {
                LocalDateTime currentTime = LocalDateTime.now();
                
                if (highMemoryStartTime != null) {
                	// Calculate the lasted high duration
                	lastedMemTimeSeconds = ChronoUnit.SECONDS.between(highMemoryStartTime, currentTime);
               
                    if (lastedMemTimeSeconds >= highMemoryDurationMins * 60) {
        				isTriggered = true;
        				isTriggeredHighMemory = true;
                        // Reset the timer
        				highMemoryStartTime = currentTime;
                    }
                } else {
                	// Start the timer for high memory
                	highMemoryStartTime = currentTime;
                }
            }
        }
	}
	
	
	/**
	 * Applies the same rules to the live-thread count, timing the run with lastHighLiveThreadsTime
	 * and highLiveThreadsDurationMins.
	 */
	private void checkHighLiveThreads(boolean isSnapshotMode, long lastedLiveThreadsTime) {
		
		// Snapshot mode
        if (isSnapshotMode) {
            if(isHighLiveThreads) {
                isTriggered = true;
                isTriggeredHighLiveThreadCount  = true;
            }
        } else {
        	// Cumulative mode
            if(isHighLiveThreads) {
                LocalDateTime currentTime = LocalDateTime.now();
                
                if (lastHighLiveThreadsTime != null) {
                	// Calculate the lasted high duration
                	lastedLiveThreadsTime = ChronoUnit.SECONDS.between(lastHighLiveThreadsTime, currentTime);
               
                    if (lastedLiveThreadsTime >= highLiveThreadsDurationMins * 60) {
        				isTriggered = true;
        				isTriggeredHighLiveThreadCount = true;
                        // Reset the timer
        				lastHighLiveThreadsTime = currentTime;
                    }
                } else {
                	// Start the timer for high live threads
                	lastHighLiveThreadsTime = currentTime;
                }
            }
        }
	}
	
	
	
	/**
	 * Applies the same rules to the effective blocked-thread count, timing the run with
	 * lastHighBlockedThreadsTime and highBlockedThreadsDurationMins.
	 */
	private void checkBlockedThreads(boolean isSnapshotMode, long lastedBlockedThreadsTimeSeconds) {
		
		// Snapshot mode
        if (isSnapshotMode) {
            if(isHighBlockedThreads) {
                isTriggered = true;
                isTriggeredHighBlockedLiveThreadCount = true;
            }
        } else {
        	// Cumulative mode
            
            if(isHighBlockedThreads) {
                LocalDateTime currentTime = LocalDateTime.now();
                
                if (lastHighBlockedThreadsTime != null) {
                	// Calculate the lasted high duration
                	lastedBlockedThreadsTimeSeconds = ChronoUnit.SECONDS.between(lastHighBlockedThreadsTime, currentTime);
               
                    if (lastedBlockedThreadsTimeSeconds >= highBlockedThreadsDurationMins * 60) {
        				isTriggered = true;
        				isTriggeredHighBlockedLiveThreadCount = true;
                        // Reset the timer
        				lastHighBlockedThreadsTime = currentTime;
                    }
                } else {
                	// Start the timer for high blocked threads
                	lastHighBlockedThreadsTime = currentTime;
                }
            }
        }
	}
	
	
	/**
	 * Does nothing, so the start-time timers are kept; only evaluate clears them, when a reading
	 * is below its threshold.
	 */
	@Override
	public void clear() {
	}

}
