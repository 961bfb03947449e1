package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.SecureAS400;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.Callable;

/**
 * ENDJOB Queue Processor for connection factory {@link com.tibco.bw.palette.as400.runtime.util.AS400Factory}
 */
class AS400FactoryEndJobQueueProcessor implements Callable<Boolean> {
    private final ActivityLogger logger = new As400ActivityLogger(getClass());
    private final AS400Factory factory;

    /**
     * Construct a connection factory ENDJOB queue processor.
     * 
     * @param factory The owning factory.
     */
    AS400FactoryEndJobQueueProcessor(AS400Factory factory) {
        this.factory = factory;
    }

    /**
     * Main processing for the ENDJOB queue processor.
     * <p>
     * The ENDJOB Queue Process waits on the {@link com.tibco.bw.palette.as400.runtime.util.AS400Factory#endJobQueue},
     * when an item arrives it is dequeued and processed. ENDJOB processing only targets the existing 
     * command server jobs of the connection. If successful, or if the connection is no longer connected, 
     * the connection is disconnected, else the connection is re-queued.
     * 
     * @return true if the task was interrupted.
     * @throws Exception If the jobs of a connection cannot be retrieved.
     */
    @Override
    public Boolean call() throws Exception {
        boolean interrupted = false;
        if (this.logger.isDebugEnabled()) this.logger.debug(this.factory.getFactoryName() + ": Task started");

        while (true) {
            /*
             * If the queue is empty, wait.
             */
            if (this.factory.endJobQueue.peek() == null) {
                // The 10 second timeout bounds the wait when no notify arrives, for example one
                // sent between the peek and the wait. It also lets the shutdown flag be checked
                // again.
                try {
                    synchronized (this.factory.endJobQueue) {
                        this.factory.endJobQueue.wait(10_000L); // 10 seconds
                    }
                } catch (InterruptedException e) {
                    // The queue is still drained once more before the task exits.
                    interrupted = true;
                }
            }

            // Disconnects that have failed are re-queued
            LinkedList<AS400> saveList = new LinkedList<AS400>();

            if (this.logger.isTraceEnabled()) this.logger.trace(this.factory.getFactoryName() + ": Processing endjob queue");
            while (true) {
                AS400 endJobConnection = this.factory.endJobQueue.poll();
                if (endJobConnection == null) {
                    if (saveList.peek() != null) {
                        // Failed connections go back only after the queue is empty. Re-adding them
                        // at once would make this loop poll them again and spin.
                        this.factory.endJobQueue.addAll(saveList);
                    }
                    if (this.logger.isTraceEnabled()) this.logger.trace(this.factory.getFactoryName() + ": Processing of endjob queue complete");
                    break;
                }

                if (this.logger.isTraceEnabled()) this.logger.trace(this.factory.getFactoryName() + ": Performing ENDJOB processing for [" + endJobConnection.toString() + "]");

                // A single failing job keeps the connection for another pass, because disconnect
                // is never set back to true in the job loop. reason keeps the last failure. With
                // no jobs the connection is disconnected as successful.
                boolean    disconnect = true;
                AS400   endJobCon;
                String reason      = "ENDJOB processing successful";

                if (endJobConnection.isConnected()) {
                    // An exception here propagates out of call and ends the task, after the held
                    // connections and this one are put back on the queue.
                    Job[] jobs;
                    try {
                        jobs = endJobConnection.getJobs(AS400.COMMAND);
                    } catch (Exception e) {
                        saveList.add(endJobConnection);
                        this.factory.endJobQueue.addAll(saveList);
                        throw e;
                    }
                    for (Job job : jobs) {
                        // The command runs on a new connection of the same secure or plain kind,
                        // copied from the job's system, not on the connection whose jobs are
                        // ended.
                        if (job.getSystem() instanceof SecureAS400) {
                            endJobCon = new SecureAS400(job.getSystem());
                        } else {
                            endJobCon = new AS400(job.getSystem());
                        }

                        // The job is qualified as number/user/name, for example QSYS/ENDJOB
                        // JOB(123456/SOMEUSER/SOMEJOB) OPTION(*IMMED).
                        String ENDJOB = new StringBuilder("QSYS/ENDJOB JOB(")
                                .append(job.getNumber())
                                .append("/")
                                .append(job.getUser())
                                .append("/")
                                .append(job.getName())
                                .append(") OPTION(*IMMED)")
                                .toString();

                        if (this.logger.isTraceEnabled()) this.logger.trace(this.factory.getFactoryName() + ": " + ENDJOB);

                        CommandCall cmdCall = new CommandCall(endJobCon, ENDJOB);

                        /*
                         * Run the command.
                         */
                        try {
                            boolean rc = cmdCall.run();
                            if (!rc) {
                                disconnect = false;
                                reason = "command failed";
                                // Show the messages.
                                if (this.logger.isDebugEnabled()) {
                                    AS400Message[] messageList = cmdCall.getMessageList();
                                    for (AS400Message message : messageList) {
                                        this.logger.debug(this.factory.getFactoryName() + ": " + message.getID() + " " + message.getText());
                                    }
                                }
                            }
                        } catch (AS400SecurityException | ErrorCompletingRequestException | IOException e) {
                            disconnect = false;
                            reason = "unexpected exception: " + e.getMessage();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            disconnect = false;
                            reason = "interrupted";
                        }
                        // Each helper connection is disconnected after its command, whatever the
                        // outcome.
                        endJobCon.disconnectAllServices();
                    }
                } else {
                    disconnect = true;
                    reason = "no longer connected";
                }		        


                if (disconnect) {
                    if (this.logger.isDebugEnabled()) this.logger.debug(this.factory.getFactoryName() + ": Disconnecting [" + endJobConnection.toString() + ", " + reason);
                    endJobConnection.disconnectAllServices();
                } else {
                    if (this.logger.isDebugEnabled()) this.logger.debug(this.factory.getFactoryName() + ": ENDJOB processing for [" + endJobConnection.toString() + " failed, " + reason);
                    saveList.add(endJobConnection);
                }
            }            

            /*
             * Exit the thread at this point.
             */
            if (interrupted || this.factory.shutdown) {
                // Shutdown is checked only after a full pass, so queued connections are processed
                // before the task ends.
                if (this.logger.isDebugEnabled()) this.logger.debug(this.factory.getFactoryName() + ": Task terminating, shutdown=" + Boolean.toString(this.factory.shutdown) + ", interrupted=" + Boolean.toString(interrupted));
                break;
            }
        }

        // Restores the interrupt status cleared when InterruptedException was caught, so the
        // executor running this task can see it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        return interrupted;
    }
}
