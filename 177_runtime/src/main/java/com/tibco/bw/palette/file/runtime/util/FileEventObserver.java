package com.tibco.bw.palette.file.runtime.util;

import com.tibco.bw.palette.file.runtime.FileEventSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A notification event source. It manages a list of "things to watch",
 * and data about each watched thing.  When any watched thing has something
 * happen to it, it sends a notification event to its listener.
 */
public class FileEventObserver implements ReminderObserver, FileConstants
{
	private static boolean debug = false;

	protected int pollInterval;
	protected String measure;
	
	protected boolean mIsIncludeSubDirectories;
	protected boolean mIsPollForCreateEvent;
	protected boolean mIsPollForModifyEvent;
	protected boolean mIsPollForDeleteEvent;
	protected String  mFilterMode;
	protected String  mSortBy;
	protected String  mSortOrder;

	public int getPollInterval()
	{
		return pollInterval;
	}

	public String getMeasure()
	{
		return measure;
	}

	
	/* The Reminder comes and calls this method whenever it is "time" for me
	 * to do something.
	 */
	public void itsTime(Reminder reminder, long now)
	{       
		// doEval reads newWatcher, so the new listing must be built before the call.
		newWatcher =
			new FileWatcher(
				watcher.getPattern(),
				mSortBy,
				mSortOrder,
				mIsIncludeSubDirectories,
				mFilterMode);
		
		// If every event is accepted, the new listing replaces the old one. Otherwise the old
		// listing is rebuilt from accepted creates and modifies plus the entries not marked dirty.
		// Changes that were not reported are then detected again on the next round.
		boolean isAlwaysActive = doEval();
	
		// keep reference to latest information if eventSource not being stopped.
		if (isAlwaysActive) {		
			watcher = newWatcher;
		} else {		
			ArrayList merged = new ArrayList(10); 

			if (watcher.isEmpty()) {	
				// it might be empty when includeCurrent is false. I.e. no file will flow in
				// on the first eval() call for this process.
				
				Iterator itr = createList.iterator();
				FileData fdata;
				
				while (itr.hasNext()) {
					fdata = (FileData) itr.next();
					merged.add(fdata);
				}
				
				itr = modifyList.iterator();
				while (itr.hasNext()) {
					fdata = (FileData) itr.next();
					merged.add(fdata);
				}
				
				// reset watcher to ensure the evaulation can proceed on next round.
				watcher.setFileData(
					(FileData[]) merged.toArray(new FileData[merged.size()]));
				
			} else {
			
				Iterator itr = createList.iterator();
				FileData fdata;
				while (itr.hasNext()) {
					fdata = (FileData) itr.next();
					merged.add(fdata);
				}
				
				itr = modifyList.iterator();
				while (itr.hasNext()) {
					fdata = (FileData) itr.next();
					merged.add(fdata);
				}
				
				int len = watcher.size();		
				// entries already reported (marked dirty) are left out.
				for (int i = len-1; i >= 0; i--) {
					FileData fdd = watcher.getFile(i);
					if (!fdd.isDirty())
						merged.add(fdd);
				}				
		
				// reset watcher to ensure the evaulation can proceed on next round.
				watcher.setFileData(
					(FileData[]) merged.toArray(new FileData[merged.size()]));
			}
	
			if (debug) {
				watcher.getFileData();
				int len = watcher.size();
				for (int i = len-1; i >= 0; i--) {
					watcher.getFile(i);				
				}
				return;
			}
		}		
	}

	// do evaluation here and decide what listener call goes for.
	// this method returns false as soon as the listener declines an event.
	private boolean doEval() {	
		FileData fd[] = newWatcher.reload();

		createList = new ArrayList(10); //newly created file list
		modifyList = new ArrayList(10); //modified file list
		deleteList = new ArrayList(10);	//deleted file list

		FileData oldFileData[] = null;
		boolean changed = false;
        FileData newFd = null;
		if (fd != null && fd.length > 0) {
			int newIndex = fd.length - 1;

			// With no previous listing, every file found is a create event.
			if (watcher.isEmpty()) {
				for (int i = newIndex; i >= 0; i--) {
					try {
                        if( !mIsPollForCreateEvent )
                        {
                            continue;
                        }
						
                        changed = listener.fileChanged(FileEventData.evSourceCreate(fd[i], 
    								config, listener.getEventSourceContext().getXMLProcessingContext(),
    								listener.getEventSourceContext()));
							
                        if (changed)							
							createList.add(fd[i]);
						else
							return false;
					} catch (Exception e) {
						return false;
                       
					}
				}
				return true;				
			} else {				
				oldFileData = watcher.getFileData();
				int oldIndex =  watcher.size() - 1;
				
				// An empty listing never reaches this point. It is handled with a null listing below,
				// which produces remove events for the old entries.
				if (newIndex >= 0) 
				{
					if (oldIndex >=0 )
					{														
						// Tags must be cleared before matching. Old entries that remain untagged
						// afterwards are the ones reported as removed.
						watcher.resetTags();	// reset tags info.
						
						while (newIndex >= 0) {
							newFd = fd[newIndex];
							
							int oldFdIndex = watcher.getFile(newFd.file.getPath());							
							 
							FileData oldFd = watcher.getFile(oldFdIndex);
							// A null entry means the path was not in the old listing, so the file
							// is treated as created.
							if (oldFd != null) {
								newIndex--;		
								
								watcher.tag(oldFdIndex); //index of item found from the latest collection will be tagged.

								// File.lastModified returns 0 when the file is gone or cannot be
								// read. Such an entry is not reported as modified and is untagged
								// below, so it is reported as removed.
								if (newFd.getLastModified() != 0
										&& (oldFd.getLastModified() != newFd.getLastModified() 
										|| oldFd.getSize() != newFd.getSize())) {
																		
                                    // newIndex was already decremented above, so this continue
                                    // still advances the loop.
                                    if( !mIsPollForModifyEvent )
                                    {
                                        continue;
                                    }
									
									try{										
										changed = listener.fileChanged(FileEventData.evSourceModify(newFd, 
											    config, listener.getEventSourceContext().getXMLProcessingContext(),
												listener.getEventSourceContext()));
									}
									catch (Exception e){
										changed = false;
										e.printStackTrace();
									}
									
									if (changed)
										modifyList.add(newFd);				
									else
										return false;
	
									// Marking the entry dirty drops the old entry from the merged
									// list in itsTime, and the accepted new entry replaces it.
									oldFileData[oldFdIndex].setDirty(); //mark oldFd as dirty no matter what it's after.
									
								}
								
								if (newFd.getLastModified() == 0) {
									watcher.untag(oldFdIndex);
								}
								
							} else { // created event ...
                                
								try {
									if( mIsPollForCreateEvent )
									{
	                                changed = listener.fileChanged(FileEventData.evSourceCreate(newFd, config,
	                                		listener.getEventSourceContext().getXMLProcessingContext(),
	                                        listener.getEventSourceContext()));
	                                if (changed)
	                                        createList.add(newFd);
	                                else
	                                        return false;
									}
								} catch (Exception e) {
									return false;
								}
								
								// The create branch decrements only here. Skipping this line would
								// loop forever on the same file.
								newIndex--;
							}
						}
						
						// old entries left untagged were not found in the new listing;
						// treat them as removed events.
						List deleted = watcher.getUntags();
						
						// Removals are evaluated only after every new entry has been matched,
						// because tagging must be complete first.
						if (deleted != null && !deleted.isEmpty()) {
							Iterator itr = deleted.iterator();
							
							while (itr.hasNext()) {
								Integer i = (Integer) itr.next();
								FileData oldFd = watcher.getFile(i.intValue());

								try {
                                if( !mIsPollForDeleteEvent )
                                {
                                    continue;
                                }
                                changed = listener.fileChanged(FileEventData.evSourceRemove(oldFd, config,
                                		listener.getEventSourceContext().getXMLProcessingContext(),
                                        listener.getEventSourceContext()));
                                if (changed) {
                                        deleteList.add(oldFd);
                                        oldFileData[i.intValue()].setDirty(); //mark oldFileData handled as dirty.
                                } else
                                        return false;
								} catch (Exception e) {
									return false;
									
								}
							}
						}
						
						return true;
					}
					else // no previous entries
					{
						for (int i = newIndex; i >= 0; i--)
						{
							newFd = fd[i];
							try {
    	                                if( !mIsPollForCreateEvent )
    	                                {
    	                                    continue;
    	                                }
    	                                changed = listener.fileChanged(FileEventData.evSourceCreate(newFd, config,
    	                                		listener.getEventSourceContext().getXMLProcessingContext(),
    	                                        listener.getEventSourceContext()));
    	                                if (changed)
    	                                        createList.add(newFd);
    	                                else
    	                                        return false;
								
							} catch (Exception e) {
								return false;
							}
						}
						return true;
					}	
				}												
			}
		} else { 
			//fileData is null or empty. Watch out, fileData may only work for dir.			
			if (!watcher.isEmpty()) {
				oldFileData = watcher.getFileData();
				for (int i = watcher.size() - 1; i >= 0; i--) {
					try {
						if( !mIsPollForDeleteEvent )
						{
							continue;
						}
						FileData fdd = watcher.getFile(i);
						changed = listener.fileChanged(FileEventData.evSourceRemove(fdd, config,
								listener.getEventSourceContext().getXMLProcessingContext(),
								listener.getEventSourceContext()));
						if (changed) {
							deleteList.add(fdd);
							oldFileData[i].setDirty(); //mark oldFileData handled as dirty.
						} else
							return false;
						
						
					} catch (Exception e) {
						return false;
					}
				}
				
				return true;				
				
			}
		}

		return true;
	}
	
	
	/**
	 * Synchronized with stop. Calling start again while a reminder exists does nothing, and the
	 * first reminder is due one full interval from now.
	 */
	public synchronized void start()
	{
		if (reminder == null)
		{
			long interval = getRealPollInterval();
			long startTime = System.currentTimeMillis() + interval;
			
			reminder = new Reminder(startTime, interval, Integer.MAX_VALUE, this, rq);
		}
	}
	
	/**
	 * Converts pollInterval to milliseconds. For example, 5 minutes gives 300,000 ms. The 1000L
	 * forces long arithmetic, so 30 days (2,592,000,000 ms) does not overflow int.
	 */
	public long getRealPollInterval()
	{
		if(measure.equals(PARAM_MILLISECONDS))
		{
			return pollInterval;
		}
		else if(measure.equals(PARAM_SECONDS))
		{
			return pollInterval*1000L;
		}
		else if(measure.equals(PARAM_MINUTES))
		{
			return pollInterval*1000L*60;
		}
		else if(measure.equals(PARAM_HOURS))
		{
			return pollInterval*1000L*60*60;
		}
		else if(measure.equals(PARAM_DAYS))
		{
			return pollInterval*1000L*60*60*24;
		}
		else
		{
			throw new RuntimeException("The measure unit for the polling interval doesn't have a valid value");
		}
	}

	public synchronized void stop()
	{
		if (reminder != null)
		{
			reminder.cancel();
			// Clearing the reference lets a later start create a new reminder.
			reminder = null;
		}
	}

	/**
	 * @return the path for getting the file.
	 */
	public String getFileName()
	{
		return watcher.getPattern();
	}
	
	/**
	 * Construct a FileEventObserver.
	 * 
	 * @param pattern a file path provided by the user.
	 * @param pollInterval time interval to do polling.
	 * @param measure measure unit of time interval.
	 * @param listener the event source notified of file changes.
	 */
	public FileEventObserver(
		String pattern,
		int pollInterval,
		String measure,
		FileEventSource listener,
		com.tibco.bw.palette.file.model.file.FileEventSource config,
		ReminderQueue rq)
	{
		// These settings are read from config once, at construction.
		this.mIsIncludeSubDirectories = config.isIncludeSubDirectories();			
		this.mIsPollForCreateEvent = config.isCreateEvent();
		this.mIsPollForModifyEvent = config.isModifyEvent();
		this.mIsPollForDeleteEvent = config.isDeleteEvent();
		
		this.mFilterMode = config.getMode();
				
        this.mSortBy = config.getSortby();	
		this.mSortOrder = config.getSortorder();	
		
		watcher = new FileWatcher(pattern, mSortBy, mSortOrder, mIsIncludeSubDirectories, mFilterMode);

		this.pollInterval = pollInterval;
		this.measure = measure;
		this.listener = listener;
		
		this.rq = rq;
		// Without a supplied queue, the observer creates its own.
		if (rq == null)
			this.rq = new ReminderQueue("FileEventObserver");
		
		this.config = config;
		
		// Loads the existing files into watcher first, so the first poll compares against them
		// instead of reporting them as created.
		if (!config.isIncludeCurrent())
		{
			watcher.reload();
		}
					
	}
	
	private ArrayList createList;
	private ArrayList modifyList;
	private ArrayList deleteList;
	private FileWatcher newWatcher;
	protected FileEventSource listener;
	protected Reminder reminder;
	protected ReminderQueue rq;
	protected FileWatcher watcher;
	
	protected com.tibco.bw.palette.file.model.file.FileEventSource config;
}
