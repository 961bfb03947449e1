/*
 * Asks a running agent to stop by creating a .stop file in the bin folder, then waits until the
 * agent's pid file lock can be taken. doExecute returns 2 if the stop file cannot be created. It
 * returns 0 if the pid file is missing, the lock is obtained or the check fails, and 1 if the lock
 * stays held.
 */
package com.tibco.bw.thor.admin.agent.commands;

import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

@Command(name = "stop", scope = "*", description = "Stop the BusinessWorks Agent")
public class StopCommand extends AbstractAgentCommand {

	public StopCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {

		Path stopFile = SetupUtils.getBinFolder(SetupUtils.getBW6Home())
		                                               .resolve(".stop");

		try{
			// An existing .stop file is accepted, so running the command again simply waits again.
			// Any other creation error returns 2 without waiting.
			Files.createFile(stopFile);
		}catch(FileAlreadyExistsException e){
			// a stop has already been requested
		}
		catch (Exception ex) {
			return new Result(2, ex.toString());
		}

		if(isBWAgentStopped()){
			return new Result(0, AgentMessageBundle.BW6_INFR_STOPPED.format());
		}else{
			return new Result(1, AgentMessageBundle.BW6_STOP_AGENT_FAILED.format("30s"));
		}

	}

	/**
	 * Returns false only when the lock stayed held through every retry; every other path returns
	 * true.
	 */
	private boolean isBWAgentStopped(){

		Path lockFilePath = null;
		FileLock lock = null;
		File lockFile = null;
		FileChannel channel = null;

		// the agent holds a lock on the pid file while running; wait until it can be acquired
		lockFilePath = SetupUtils.getBinFolder(SetupUtils.getBW6Home())
				.resolve(BW6AdminAgentLifecycleCommand.BWAGENT_PID_FILE);

		if(Files.exists(lockFilePath)){
			lockFile = lockFilePath.toAbsolutePath().toFile();

			try {
				channel = new RandomAccessFile(lockFile, "rw")
				.getChannel();

				lock = channel.tryLock();
				int count = 0;
				// One attempt before the loop plus up to 30 more, one second apart, gives about 30
				// seconds. That is the figure passed as "30s" in the failure message.
				while(lock == null && count < 30){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {}
					lock = channel.tryLock();
					count++;
				}

				return (lock != null) ? true : false;

			} catch (Exception e) {
				return true;
			} finally {
				// The lock is released and the channel closed on every outcome, so this command
				// holds nothing on the pid file once it returns.
				if (lock != null) {
					try {
						lock.release();
					} catch (IOException e) {
					}
				}
				if (channel != null) {
					try {
						channel.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return true;
	}
}
