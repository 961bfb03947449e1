package com.tibco.bw.palette.kafka.runtime.transaction;

import com.tibco.bw.palette.kafka.runtime.untils.Logger;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.common.KafkaException;
import org.apache.kafka.common.errors.AuthorizationException;
import org.apache.kafka.common.errors.OutOfOrderSequenceException;
import org.apache.kafka.common.errors.ProducerFencedException;

/**
 * Holds one transactional producer for a local transaction. release() ends that transaction and
 * always closes the producer, so an instance serves a single transaction.
 */
public class KafkaTransactionResource extends ActivityResource {
	
	private KafkaProducer<?, ?> producer = null;
	private String transactionalID = null;
	private ActivityLogger activityLogger = null;
	
	public KafkaTransactionResource(KafkaProducer<?, ?> producer, String transactionalID,ActivityLogger activityLogger) {
		this.producer = producer;
		this.transactionalID = transactionalID;
		this.activityLogger = activityLogger;
	}

	/**
	 * Kafka requires initTransactions() once per producer before beginTransaction() and before any
	 * transactional send. Calling this twice on the same producer is not allowed.
	 */
	public void InitAndBeginTransaction() {
		producer.initTransactions();
		producer.beginTransaction();
	}

	public  KafkaProducer<?, ?> getProducer() {
		return this.producer;
	}

	@Override
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			Logger.onDebug(new Object[]{"Inside release method for Local transaction(kafka).."},activityLogger);
			if (isNormalTermination) {

				/*
				 * Commits the ongoing transaction. This method will flush any unsent records
				 * before actually committing the transaction. Further, if any of the send(ProducerRecord)
				 * calls which were part of the transaction hit irrecoverable errors, 
				 * this method will throw the last received exception immediately and the 
				 * transaction will not be committed. So all the send(ProducerRecord) calls 
				 * in a transaction must succeed in order for this method to succeed.
				 * 
				 * If any of the outstanding callbacks threw an exception, the pending 
				 * exception will be thrown here. This means that calling get() on the 
				 * Future returned by send(ProducerRecord) does not ensure the callback
				 *  attached to the record has completed. 
				 */
				producer.commitTransaction();
				Logger.onDebug(new Object[]{"Kafka Commit Transaction executed..(Transactional ID:"+this.transactionalID+")"},activityLogger);
			}
			else {
				/*
				 * Aborts an ongoing transaction by flushing immediately all the unsent records. 
				 * Any other unflushed records or records sent during abort will be aborted.
				 * 
				 * If any of the send calls failed with an irrecoverable error, this method 
				 * will throw the last received exception immediately and the transaction 
				 * will not be committed - this is to prevent committing a transaction which
				 * has left an entry in the index but whose corresponding log entry exists.
				 *  The only way to handle this error is to abort the transaction 
				 *  and retry the same.
				 */
				producer.abortTransaction();
				Logger.onDebug(new Object[]{"Kafka Abort Transaction executed..(Transactional ID:"+this.transactionalID+")"},activityLogger);
			}
		}
		/*
		 * This method may throw the following kafka exceptions.
		 * ProducerFencedException - if the producer has been fenced by another instance 
		 * with the same transactional id.
		 * OutOfOrderSequenceException - if a producer got an unexpected sequence 
		 *  number (this can happen if another producer instance was started 
		 *  with the same transactional id)
		 *   
		 *  ApiException - or any producer callbacks / interceptors encountered 
		 *  an irrecoverable error * during the commit (this is the same error 
		 *  which would have been passed to Callback.onCompletion or returned by
		 *   Future.get for the failed send).
		 */
		catch (ProducerFencedException | OutOfOrderSequenceException | AuthorizationException e) {
			e.printStackTrace();
			throw new ActivityResourceFault("Commit / abort failed with exception : ",e.getMessage());
		}
		/*
		 * KafkaException (if any of the send(ProducerRecord) calls hit an irrecoverable error during a transaction). 
		 *  Exceptions of the subtype:
		 *  AuthorizationException, OutOfOrderSequenceException, ProducerFencedException
		 *   are part of KafkaException
		 */
		catch(KafkaException e) {
			e.printStackTrace();
			try {
				producer.abortTransaction();
				Logger.onDebug(new Object[]{"Commit failed, Kafka Abort Transaction executed..(Transactional ID:"+this.transactionalID+")"},activityLogger);
			}catch (Exception e1) {
				e1.printStackTrace();
				throw new ActivityResourceFault("Fault occured while abortTransaction()" , e1.getMessage());
			}
			throw new ActivityResourceFault("Commit failed with exception : ",e.getMessage());
		}
		finally {
			// Runs after any fault thrown above, so the producer is never left open.
			Logger.onDebug(new Object[]{"Closing transactional producer - "+producer.hashCode()},activityLogger);
			producer.close();
		}
	}
}
