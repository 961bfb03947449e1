// Stand-in for IBM Toolbox for Java's SpooledFileOpenList: only what the project calls, listing the spooled files of the in-memory systems of IBMiServer.
package com.ibm.as400.access.list;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.QSYSObjectPathName;
import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/** The spooled files of the system that pass the filters set, as the list holds them when opened. */
public class SpooledFileOpenList {

	private final AS400 system;
	/**
	 * Only stored: the format is never read here, so every item carries the same fields whichever
	 * format is set, while in the toolbox the format decides which fields the list returns.
	 */
	private String format = "OSPL0100";
	private String jobName;
	private String jobUser;
	private String jobNumber;
	private Date createdFrom;
	private Date createdTo;
	private String[] devices;
	private String userData;
	private String formType;
	private String[] outputQueues;
	private String[] statuses;
	private String[] users;
	private List<SpooledFileListItem> items;

	public SpooledFileOpenList(AS400 system) {
		this.system = system;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setFilterJobInformation(String jobName, String jobUser, String jobNumber) {
		this.jobName = jobName;
		this.jobUser = jobUser;
		this.jobNumber = jobNumber;
	}

	public void setFilterCreationDate(Date start, Date end) {
		this.createdFrom = start;
		this.createdTo = end;
	}

	public void setFilterDevices(String[] devices) {
		this.devices = devices;
	}

	public void setFilterUserData(String userData) {
		this.userData = userData;
	}

	public void setFilterFormType(String formType) {
		this.formType = formType;
	}

	/** The output queues, by IFS path. */
	public void setFilterOutputQueues(String[] outputQueues) {
		this.outputQueues = outputQueues;
	}

	public void setFilterStatuses(String[] statuses) {
		this.statuses = statuses;
	}

	public void setFilterUsers(String[] users) {
		this.users = users;
	}

	/** Builds the list; a job filter that names no job of the system fails as the host's CPF3342 does. */
	public void open() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException,
			IOException, ObjectDoesNotExistException, OpenListException {
		items = new ArrayList<SpooledFileListItem>();
		boolean jobFound = false;
		for (IBMiServer.SpooledFile file : SpooledFileListItem.host(system).spooledFiles()) {
			boolean job = is(jobName, file.jobName) && is(jobUser, file.jobUser) && is(jobNumber, file.jobNumber);
			jobFound |= job;
			String[] queue = file.outputQueue.split("/");
			// Users match the job user exactly, so special values such as *ALL match nothing here,
			// unlike the toolbox; status, device and form type are one fixed value for every item,
			// so those filters keep every file or none.
			if (job && (users == null || Arrays.asList(users).contains(file.jobUser)) && is(userData, file.userData)
					&& (formType == null || formType.trim().equals(SpooledFileListItem.FORM_TYPE))
					&& (statuses == null || Arrays.asList(statuses).contains(SpooledFileListItem.STATUS))
					&& (devices == null || Arrays.asList(devices).contains(SpooledFileListItem.PRINTER))
					&& (outputQueues == null || Arrays.asList(outputQueues).contains(new QSYSObjectPathName(queue[0], queue[1], "OUTQ").getPath()))
					&& (createdFrom == null || !file.created.before(createdFrom)) && (createdTo == null || !file.created.after(createdTo))) {
				items.add(new SpooledFileListItem(file));
			}
		}
		if (jobName != null && !jobFound) {
			throw new AS400Exception(new AS400Message[] { message("CPF3342", "Job " + jobNumber + "/" + jobUser + "/" + jobName + " not found.") });
		}
	}

	/** A host message, made by the toolbox's own (package) constructor. */
	private static AS400Message message(String id, String text) throws IOException {
		try {
			Constructor<AS400Message> message = AS400Message.class.getDeclaredConstructor(String.class, String.class);
			message.setAccessible(true);
			return message.newInstance(id, text);
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	private static boolean is(String filter, String value) {
		return filter == null || filter.trim().isEmpty() || filter.trim().equalsIgnoreCase(value);
	}

	public Enumeration<SpooledFileListItem> getItems() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException,
			InterruptedException, IOException, ObjectDoesNotExistException, OpenListException {
		if (items == null) {
			open();
		}
		return Collections.enumeration(items);
	}

	public void close() {
		items = null;
	}
}
