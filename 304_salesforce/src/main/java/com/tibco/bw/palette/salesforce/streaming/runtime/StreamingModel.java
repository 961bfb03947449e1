package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.concurrent.Semaphore;

import javax.sql.DataSource;

/**
 * Class which contains declarations of the attributes which are common across streaming trigger
 */
public class StreamingModel {

	/**
	 * Dbkey name of atomic activity
	 */
	private String dbActivityKey;

	/**
	 * Id value from which all the events of a CometD message has to be listen
	 */
	private Long replayId;

	/**
	 * DataSource of a given data base configuration
	 */
	private DataSource dataSource;

	/**
	 * Logger object of a deployed BW application
	 */
	ActivityLogger logger;
	
	/**
	 * Semaphore used as a mutex lock
	 */
	private Semaphore mutexLock;

	/**
	 * Replay id value set using replay
	 */
	private String replayFrom;

	/**
	 * Flag whether storage type is db
	 */
	private boolean isDBStorage;

	/**
	 * CometD subscriber object of trigger
	 */
	private CometDSubscriber<?> cdsubscriber;

	/**
	 * Name of the topic the trigger is listening on
	 */
	private String topic;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public CometDSubscriber<?> getCdsubscriber() {
		return cdsubscriber;
	}

	public void setCdsubscriber(CometDSubscriber<?> cdsubscriber) {
		this.cdsubscriber = cdsubscriber;
	}

	public String getDbActivityKey() {
		return dbActivityKey;
	}

	public void setDbActivityKey(String dbActivityKey) {
		this.dbActivityKey = dbActivityKey;
	}

	/**
	 * False until it is set.
	 */
	public boolean isDBStorage() {
		return isDBStorage;
	}

	public void setDBStorage(boolean isDBStorage) {
		this.isDBStorage = isDBStorage;
	}

	public String getReplayFrom() {
		return replayFrom;
	}

	public void setReplayFrom(String replayFrom) {
		this.replayFrom = replayFrom;
	}

	/**
	 * Keeps the caller's Semaphore itself, so every holder of this model shares the same permits.
	 */
	public void setMutexLock(Semaphore mutexLock) {
		this.mutexLock = mutexLock;
	}

	public Semaphore getMutexLock() {
		return mutexLock;
	}

	/**
	 * The field is package-visible, so classes in this package can read it without this getter.
	 */
	public void setLogger(ActivityLogger logger){
		this.logger = logger;
	}

	public ActivityLogger getLogger(){
		return logger;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Null until it is set; unboxing it to a long before then throws NullPointerException.
	 */
	public Long getReplayId() {
		return replayId;
	}

	public void setReplayId(Long replayId) {
		this.replayId = replayId;
	}

}
