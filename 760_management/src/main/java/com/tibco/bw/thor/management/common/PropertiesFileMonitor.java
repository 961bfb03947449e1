/*
 * Watches one properties file on a background thread and reports its changes to a callback as
 * three maps: additions, updates and deletions. The watch is registered on the file's parent
 * directory, and events are filtered by file name. On a modify event, computeDifference compares
 * the file with the baseline Properties, and the callback receives the result. Then
 * updateAppProteriesBaseline applies the changes selected by AppProprtiesUtil back to that
 * baseline, so later differences are taken against it. start launches the thread once; stop clears
 * the started flag and closes the watch service, which ends the thread's blocking take.
 */
package com.tibco.bw.thor.management.common;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchEvent.Kind;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class monitors a local properties file
 *
 */
public final class PropertiesFileMonitor {
	
	private final Logger logger = LoggerFactory.getLogger(getClass());
    
	private WatchService watchService;
    
    private final Properties properties;
    
    private final Path path;
    
    /**
     * Guards both start and stop. compareAndSet lets only one start call launch a thread and only
     * one stop call close the service, until the flag flips back.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    
    private final PropertyFileChangedCallback callback;
    
	public interface PropertyFileChangedCallback {
		/**
		 * Fired when the property file changes   
		 * 
		 * @see PropertiesFileMonitor#start()
		 * @param additions the properties that are added
		 * @param updates the properties that are updated
		 * @param deletions the properties that are removed
		 * 
		 */
		void onChanged(Map<String, String> additions, Map<String, String> updates, Map<String, String> deletions);
	}

	/**
	 * The baseline is held by reference and changed by later events. A null fileName throws
	 * NullPointerException. With a null callback, changes are detected but neither reported nor
	 * applied to the baseline.
	 */
	public PropertiesFileMonitor(Properties baseline, String fileName, PropertyFileChangedCallback callback) {
		if ( fileName == null ) {
			throw new NullPointerException(fileName);
		}
		this.properties = baseline;
		this.callback = callback;
		// Made absolute so that getParent yields the directory to watch, even for a bare name such
		// as "app.properties".
		this.path = Paths.get(fileName).toAbsolutePath();
		
	}
	/**
	 * You can call this method more than once but its a no-op kinda
	 */
    public void start() { 
      if (!started.compareAndSet(false, true)) {
  		  return;
   	  }
      final Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
         	WatchService watcher = null;
         	try {
				Path parent = path.getParent();
				watcher = FileSystems.getDefault().newWatchService();
				final WatchKey key = parent.register(watcher, 
						StandardWatchEventKinds.ENTRY_CREATE,
						StandardWatchEventKinds.ENTRY_MODIFY,
						StandardWatchEventKinds.ENTRY_DELETE
						);
				// Published only after registration succeeds; stop uses this field to close the
				// service from another thread.
				watchService = watcher;
				
				while(started.get()) {
				
					WatchKey k;
					try {
						// Blocks until events arrive. If stop closes the service, take throws
						// ClosedWatchServiceException and the thread returns.
						k = watcher.take();
					} catch (ClosedWatchServiceException cwse) {
						return;
					} catch (InterruptedException ix) {
						return;
					}
					
					if (!key.equals(k)) {
						logger.warn("unrecognized WatchKey");
					    continue;
					}
		
					for (WatchEvent<?> event: k.pollEvents()) {
					    Kind<?> kind = event.kind();
					    if (kind == StandardWatchEventKinds.OVERFLOW) {
				           continue;
					    }
					    
					    @SuppressWarnings("unchecked")
						WatchEvent<Path> ev = (WatchEvent<Path>)event;
					    // The context is a path relative to the watched directory, so it is
					    // compared with the file name alone; events for other files in the same
					    // directory are ignored.
					    Path filename = ev.context();
					   
					    if (filename.equals(path.getFileName()) ) {
					    	// modification on the file
					    	if ( kind == StandardWatchEventKinds.ENTRY_MODIFY) {
						    	if(logger.isInfoEnabled()) {
						    		logger.info(path + " was modified");
						    	}
								Map<String,String>[] maps = null;
								try {
									maps = computeDifference(properties,path);
					    		} catch ( FileNotFoundException fnf ) {
					    			// If the file cannot be found when read, this is logged at
					    			// debug level only; other read errors are logged as errors. In
					    			// both cases the event is skipped.
					    			logger.debug("Failed to read properties",fnf);
					    			continue;
                                } catch ( Exception e ) {
									logger.error("Failed to read properties",e);
									continue;
								}
					    		
					    		try {
						    		if (callback != null) {
						    			callback.onChanged(maps[0],maps[1],maps[2]);
						    			// The baseline is updated only after the callback returns
						    			// normally. If the callback throws, the baseline keeps its
						    			// old values, and the same differences appear again on the
						    			// next modify.
						    			updateAppProteriesBaseline(properties,maps[0],maps[1],maps[2]);
						    		}
								} catch ( Exception e ) {
									logger.warn("Error in callback",e);
								}
					    	} else if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
						    	if(logger.isInfoEnabled()) {
						    		logger.info(path + " was added");
						    	}
						    	
						    	// report all properties of the new file to the callback as additions
						    	Map<String,String> map;
						    	try {
						    		// Diffing against an empty Properties puts every key of the
						    		// new file into the additions map.
						    		map = computeDifference(new Properties(),path)[0];
						    	} catch ( FileNotFoundException fnf ) {
						    		logger.debug("Failed to read properties",fnf);
						    		continue;
						    	} catch ( Exception e ) {
						    		logger.error("Failed to read properties",e);
						    		continue;
						    	}
						    	try {
							    	if (callback != null) {
							    		// create event i.e. the add map is populated fully
							    		callback.onChanged(map, Collections.<String,String>emptyMap(), Collections.<String,String>emptyMap());
							    		updateAppProteriesBaseline(properties,map,Collections.<String,String>emptyMap(),Collections.<String,String>emptyMap());
							    	}
								} catch ( Exception e ) {
									logger.warn("Error in callback",e);
								}
					    	} else if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
						    	if(logger.isInfoEnabled()) {
						    		logger.info(path + " was removed");
						    	}
						    	
						    	// report all baseline properties to the callback as deletions
						    	Map<String,String> map = new HashMap<String,String>();
						    	// A snapshot of the whole baseline is taken, with keys and values
						    	// cast to String, so that each known property is reported as
						    	// deleted.
						    	for (Entry<Object,Object> prop : properties.entrySet() ) {
						    		map.put((String)prop.getKey(),(String)prop.getValue());
						    	}
						    	try {
							    	if (callback != null) {
							    		callback.onChanged(Collections.<String,String>emptyMap(), Collections.<String,String>emptyMap(), map);
							    		updateAppProteriesBaseline(properties,Collections.<String,String>emptyMap(),Collections.<String,String>emptyMap(),map);
							    	}
								} catch ( Exception e ) {
									logger.warn("Error in callback",e);
								}					    		
					    	}
					    }
					}
		
					// reset re-arms the key for further events; it returns false once the
					// directory can no longer be watched, which ends the loop.
					boolean valid = k.reset();
					if (!valid) {
					    break;
					} 
				}
		    } catch(Exception e) {
		    	// Any exception that escapes the loop, including a failed registration, is logged
		    	// here and ends the thread; the finally block closes the watcher.
		    	logger.error("failed to setup watcher for " + path,e);
		    } finally {
		    	if (watcher != null) {
		    		try {
		    			watcher.close();
		    		} catch (IOException io) {
		    			logger.warn("Issue closing watcher service",io);
		    		}
		    	}
		    }
         }
      }, this.path + " watcher");
      
      thread.start(); 
	}
	
    public void stop() {
        if(!started.compareAndSet(true, false)) {
   		  return;
    	} 
        if(watchService != null ) {
        	try {
        		watchService.close();
        	} catch( IOException io ) {
        		logger.warn("Issue closing watcher service",io);
        	} finally {
        		watchService = null;
        	}
        }
    }
    
	@SuppressWarnings("unchecked")
    private Map<String,String>[] computeDifference(Properties baseline, Path filename) throws Exception { 
		
		 Properties props = new Properties();
		 try( FileInputStream fis = new FileInputStream(filename.toFile())) {
			 	 props.load(fis);
		 }
		 
		 Map<String,String>[] result = new Map[3];
		 
		 result[0] = new HashMap<String,String>();
		 result[1] = new HashMap<String,String>();
		 result[2] = new HashMap<String,String>();
		 
		 for (String key : baseline.stringPropertyNames() ) {
			 if(!props.containsKey(key)) {
				 // key is deleted
				 result [2].put(key, baseline.getProperty(key));
			 } else if(!baseline.get(key).equals(props.get(key))) {
				 // key is updated
				 result [1].put(key, props.getProperty(key));
			 }
		 }
		 for (String key : props.stringPropertyNames() ) {
			 if(!baseline.containsKey(key)) {
				 // key is added
				 result [0].put(key, props.getProperty(key));
			 }
		 }
		 return result;
	}
	
	/**
	 * Applies only the entries that AppProprtiesUtil.getApplicationRelatedProperties returns from
	 * each map. Additions and updates are put into the baseline, and deletions are removed by key.
	 * Other changed properties leave the baseline as it was, so later diffs report them again.
	 */
	private void updateAppProteriesBaseline(Properties baseline, Map<String, String> additions, Map<String, String> updates, Map<String, String> deletions) throws Exception{
		if(!additions.isEmpty() ){
			Map<String, String> addedAppProperties = AppProprtiesUtil.getApplicationRelatedProperties(additions);
			if(!addedAppProperties.isEmpty()){
				baseline.putAll(addedAppProperties);
			}
		}
		if(!updates.isEmpty() ){
			Map<String, String> updatedAppProperties = AppProprtiesUtil.getApplicationRelatedProperties(updates);
			if(!updatedAppProperties.isEmpty()){
				baseline.putAll(updatedAppProperties);
			}
		}
		if(!deletions.isEmpty() ){
			Map<String, String> deletedAppProperties = AppProprtiesUtil.getApplicationRelatedProperties(deletions);
			if(!deletedAppProperties.isEmpty()){
				Set<String> deletedKeys = deletedAppProperties.keySet();
				for(String deletedKey: deletedKeys){
					baseline.remove(deletedKey);
				}
			}
		}
	}
}
