/*
 * Restarts Kafka consumer polling when a poller thread dies from an uncaught exception. The
 * handler logs the thread id, exception class and thread state through the receiver's activity
 * logger. It then builds a new poller from the same receiver message, partition list, start flag
 * and executor, and submits it to that executor.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.KafkaConsumerActivityPoller;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.ReceiverMessage;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ExceptionHandler<N,A> implements java.lang.Thread.UncaughtExceptionHandler {
	
	/**
	 * Together with the next three fields, these are kept only to rebuild a replacement poller
	 * with the same arguments.
	 */
	private ExecutorService executorService;
	private ReceiverMessage<N, A> receiverMessage;
	private List<Integer> partitionNumber;
	private boolean isStart;
	public ExceptionHandler(ExecutorService executorService, ReceiverMessage<N, A> receiverMessage,
			List<Integer> partitionNumber, boolean isStart) {
		super();
		this.executorService = executorService;
		this.receiverMessage = receiverMessage;
		this.partitionNumber = partitionNumber;
		this.isStart = isStart;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		
			// Runs on the dying thread, so the thread state is read before it ends.
			Logger.onError(
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE,
					new Object[] { "An exception has been captured\n"
							+ "Thread: %s\n", new StringBuilder(
							String.valueOf(t.getId())).append("Exception: %s: %s\n").toString(),
							new StringBuilder(String.valueOf(
									e.getClass()
											.getName()))
									.append("Stack Trace: \n")
									.append("Thread status: %s\n").toString(),
							t.getState() }, receiverMessage
							.getActivityLogger());
			// Start a new poller to replace the thread that died
			KafkaConsumerActivityPoller<N, A> workerThread = new KafkaConsumerActivityPoller<N, A>(
					receiverMessage, partitionNumber, isStart,
					executorService);
			// The new poller gets the same executor it runs on, so it can use it as the old one
			// did.
			executorService.execute(workerThread);

		}
			
	}
