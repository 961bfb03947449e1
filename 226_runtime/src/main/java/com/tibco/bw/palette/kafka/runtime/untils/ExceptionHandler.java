/*
 * Acts as a thread's uncaught-exception handler for a Kafka receiver poller. It writes the failure
 * and its stack trace to the receiver's activity logger, then submits a fresh
 * KafkaConsumerActivityPoller to the same executor. The new poller is built from the same receiver
 * message, topic, partition list and start flag. The constructor captures these values so the
 * replacement poller gets exactly the settings of the one that died.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.KafkaConsumerActivityPoller;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.ReceiverMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ExceptionHandler<N,A> implements Thread.UncaughtExceptionHandler {

	private ExecutorService executorService;

	private ReceiverMessage<N, A> receiverMessage;
	
	private List<Integer> partitionNumber;
	
	private String topicName ; 
	
	private boolean isStart;
	
	public ExceptionHandler(ExecutorService executorService, ReceiverMessage<N, A> receiverMessage, String topicName, List<Integer> partitionNumber, boolean isStart) {
	this.executorService = executorService;
	this.receiverMessage = receiverMessage;
	this.partitionNumber = partitionNumber;
	this.isStart = isStart;
	this.topicName = topicName;
	}
	
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
		// The stack trace is rendered into a string so it can travel inside the single log
		// argument, next to the thread id, exception class, message and thread state.
		StringWriter stringWriter = new StringWriter();
		 PrintWriter printWriter = new PrintWriter(stringWriter);
		 e.printStackTrace(printWriter);
		 
		 Logger.onError(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE, new Object[] { 
 				"An exception has been captured\n" + 
				"Thread: " + t.getId() + "\n" + 
 				"Exception Class: " + e.getClass() + ", "+     				
				"Message : " + e.getMessage() + "\n" + 
 				"Thread status: " + t.getState() + "\n"+ 
				" Stack Trace : " + stringWriter.toString()}, receiverMessage.getActivityLogger());
 			
		// restart the poller for the same topic and partitions
		KafkaConsumerActivityPoller<N,A> workerThread  = new KafkaConsumerActivityPoller<>(receiverMessage,topicName, partitionNumber, isStart, executorService);
		executorService.execute(workerThread);
		
	}

}
