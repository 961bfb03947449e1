/*
 * Persists two maps from job ID to JobStatus, one for new jobs and one for failed jobs. Each map
 * is stored by Java serialization as a single object in its own file. setStatusJobFileName must be
 * called first, because every read and write uses the file names it derives. Each write reads the
 * current map, adds or removes one entry, and rewrites the whole file under that file's lock.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JobStatusFile {
	private String newStatusJobFileName;
	private String failedStatusJobFileName;
	/**
	 * Separate locks let writes to the two files run at the same time while writes to the same
	 * file run one after another. The read methods take no lock.
	 */
	private Object newStatusObjectLock = new Object();
	private Object failedStatusObjectLock = new Object();

	public void setStatusJobFileName(String path) {
		// For example, the path "/data/jobs" yields "/data/jobs_newJobs" and
		// "/data/jobs_failedJobs".
		newStatusJobFileName = path + "_newJobs";
		failedStatusJobFileName = path + "_failedJobs";

	}

	public String getNewStatusJobFileName() {
		return newStatusJobFileName;
	}

	public String getFailedStatusJobFileName() {
		return failedStatusJobFileName;
	}

	// Rewrites the whole map, either adding or removing the given job
	public void writeNewJobStatusToFile(String jobID, JobStatus jobstatus, boolean removeFromFile) {

		synchronized (newStatusObjectLock) {
			// The map is read before the file is opened for writing. Opening the file first would
			// truncate it and the read would find nothing.
			Map<String, JobStatus> tempStatusMap = readNewJobStatusFromFile();
			try (FileOutputStream fos = new FileOutputStream(getNewStatusJobFileName(), false);
					ObjectOutputStream objectOutput = new ObjectOutputStream(fos);) {
				// A null or empty map is replaced by a new one. Removing from it then writes an
				// empty map, and adding writes a map with just that entry. In a non-empty map,
				// putting an existing job ID replaces its status.
				if ((tempStatusMap != null) && (tempStatusMap.size() > 0)) {
					if (removeFromFile) {
						tempStatusMap.remove(jobID);
					} else {
						tempStatusMap.put(jobID, jobstatus);
					}
				} else {
					tempStatusMap = new ConcurrentHashMap<String, JobStatus>();
					if (!removeFromFile) {
						tempStatusMap.put(jobID, jobstatus);
					}
				}
				objectOutput.writeObject(tempStatusMap);
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			} catch (IOException e1) {
				throw new UncheckedIOException(e1);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public Map<String, JobStatus> readNewJobStatusFromFile() {
		Map<String, JobStatus> tempMap = null;
		// A missing file returns null. A read or class error is printed and also returns null,
		// which the write method then treats like an empty map, so earlier entries are lost on the
		// next write.
		if (exists(getNewStatusJobFileName())) {
			try (FileInputStream fi = new FileInputStream(new File(newStatusJobFileName));
					ObjectInputStream oi = new ObjectInputStream(fi);) {
				tempMap = (Map<String, JobStatus>) oi.readObject();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
		}
		return tempMap;
	}

	// Rewrites the whole map, either adding or removing the given job
	public void writeFailedJobStatusToFile(String jobID, JobStatus jobstatus, boolean removeFromFile) {

		synchronized (failedStatusObjectLock) {
			// Follows the same read-then-truncate order as the new-jobs write, under its own lock.
			Map<String, JobStatus> tempStatusMap = readFailedJobStatusFromFile();
			try (FileOutputStream fos = new FileOutputStream(getFailedStatusJobFileName(), false);
					ObjectOutputStream objectOutput = new ObjectOutputStream(fos);) {
				if ((tempStatusMap != null) && (tempStatusMap.size() > 0)) {
					if (removeFromFile) {
						tempStatusMap.remove(jobID);
					} else {
						tempStatusMap.put(jobID, jobstatus);
					}
				} else {
					tempStatusMap = new ConcurrentHashMap<String, JobStatus>();
					if (!removeFromFile) {
						tempStatusMap.put(jobID, jobstatus);
					}
				}
				objectOutput.writeObject(tempStatusMap);
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			} catch (IOException e1) {
				throw new UncheckedIOException(e1);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public Map<String, JobStatus> readFailedJobStatusFromFile() {
		Map<String, JobStatus> tempMap = null;
		if (exists(getFailedStatusJobFileName())) {
			try (FileInputStream fi = new FileInputStream(new File(failedStatusJobFileName));
					ObjectInputStream oi = new ObjectInputStream(fi);) {
				tempMap = (Map<String, JobStatus>) oi.readObject();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
		}
		return tempMap;
	}

	/**
	 * Synchronized on the instance itself, not on either file lock.
	 */
	public synchronized boolean exists(String filePath) {
		return Paths.get(filePath).toFile().exists();
	}

	public synchronized boolean delete(String filePath) {
		return Paths.get(filePath).toFile().delete();
	}

}
