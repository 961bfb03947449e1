// Stand-in for an IBM i host: none can be had here, so the IBM Toolbox stand-in (com.ibm.as400.access: sign-on, commands, program calls, data and message queues, spooled files) works on these, in memory.
package com.tibco.bw.runtime.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IBM i systems of this JVM, by host name: each has its user profiles, its libraries and their
 * objects (programs and service program procedures as Java handlers of their parameter bytes, data
 * queues, message queues) and its spooled files. Object names are kept in upper case, as the host's are.
 */
public final class IBMiServer {

	/** A program, or a procedure of a service program: it reads its parameters and writes its output ones in place. */
	public interface Program {
		/** Returns the procedure's return value (a program's is not read); an Escape ends the call in error. */
		int call(byte[][] parameters) throws Escape;
	}

	/** The escape message that ends a program in error. */
	public static class Escape extends Exception {
		private static final long serialVersionUID = 1L;
		public final String id;

		public Escape(String id, String text) {
			super(text);
			this.id = id;
		}
	}

	private static final Map<String, IBMiServer> SYSTEMS = new ConcurrentHashMap<String, IBMiServer>();

	private final AtomicInteger jobNumbers = new AtomicInteger(100000);

	private final Map<String, String> users = new ConcurrentHashMap<String, String>();

	/** LIBRARY/OBJECT.TYPE: a Program, a Map of procedures, a DataQueue or a MessageQueue. */
	private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

	private final List<String> libraries = new ArrayList<String>(Arrays.asList("QSYS", "QSYS2", "QUSRSYS"));

	private final List<SpooledFile> spooledFiles = new ArrayList<SpooledFile>();

	private final int ccsid = 37;

	public static IBMiServer start(String hostName) {
		IBMiServer server = new IBMiServer();
		SYSTEMS.put(hostName.toUpperCase(), server);
		return server;
	}

	/** The system of that host name, or null. */
	public static IBMiServer find(String hostName) {
		return hostName == null ? null : SYSTEMS.get(hostName.toUpperCase());
	}

	public void stop() {
		SYSTEMS.values().remove(this);
	}

	public IBMiServer user(String user, String password) {
		users.put(user.toUpperCase(), password);
		return this;
	}

	/** The password of the user profile, or null when there is no such profile. */
	public String password(String user) {
		return user == null ? null : users.get(user.toUpperCase());
	}

	public int getCcsid() {
		return ccsid;
	}

	public String nextJobNumber() {
		return String.valueOf(jobNumbers.incrementAndGet());
	}

	public IBMiServer program(String library, String name, Program program) {
		return add(library, name, "PGM", program);
	}

	@SuppressWarnings("unchecked")
	public synchronized IBMiServer procedure(String library, String serviceProgram, String procedure, Program program) {
		Object procedures = object(library, serviceProgram, "SRVPGM");
		if (procedures == null) {
			add(library, serviceProgram, "SRVPGM", procedures = new ConcurrentHashMap<String, Program>());
		}
		((Map<String, Program>) procedures).put(procedure, program);
		return this;
	}

	/** A data queue of entries up to the length given; a key length of 0 makes it a plain (not keyed) one. */
	public IBMiServer dataQueue(String library, String name, int maxEntryLength, int keyLength) {
		return add(library, name, "DTAQ", new DataQueue(maxEntryLength, keyLength));
	}

	public IBMiServer messageQueue(String library, String name) {
		return add(library, name, "MSGQ", new MessageQueue());
	}

	private synchronized IBMiServer add(String library, String name, String type, Object object) {
		if (!hasLibrary(library)) {
			libraries.add(library.toUpperCase());
		}
		objects.put(library.toUpperCase() + "/" + name.toUpperCase() + "." + type, object);
		return this;
	}

	public synchronized boolean hasLibrary(String library) {
		return libraries.contains(library.toUpperCase());
	}

	/** The host's system part of the library list. */
	public String[] systemLibraries() {
		return new String[] { "QSYS", "QSYS2", "QUSRSYS" };
	}

	/** The object of that library, name and type (PGM, SRVPGM, DTAQ, MSGQ), or null. */
	public Object object(String library, String name, String type) {
		return objects.get(library.toUpperCase() + "/" + name.toUpperCase() + "." + type.toUpperCase());
	}

	/** Puts a message on a message queue, as a job of the host sends it; an inquiry message needs a reply. */
	public void sendMessage(String library, String queue, String id, String text, String fromJobNumber, boolean inquiry) {
		((MessageQueue) object(library, queue, "MSGQ")).add(id, text, fromJobNumber, inquiry);
	}

	/** Spools a file of text pages for a job, on an output queue (LIBRARY/QUEUE). */
	public synchronized void spool(String name, int number, String jobName, String jobUser, String jobNumber, String outputQueue,
			String userData, String... pages) {
		spooledFiles.add(new SpooledFile(name, number, jobName, jobUser, jobNumber, outputQueue, userData, pages));
	}

	public synchronized List<SpooledFile> spooledFiles() {
		return new ArrayList<SpooledFile>(spooledFiles);
	}

	/** A data queue's entries, in arrival order: each is its key (null on a plain queue) and its data. */
	public static final class DataQueue {
		public final int maxEntryLength;
		public final int keyLength;
		private final LinkedList<byte[][]> entries = new LinkedList<byte[][]>();

		DataQueue(int maxEntryLength, int keyLength) {
			this.maxEntryLength = maxEntryLength;
			this.keyLength = keyLength;
		}

		public synchronized void write(byte[] key, byte[] data) {
			entries.add(new byte[][] { key, data });
			notifyAll();
		}

		/**
		 * The first entry whose key compares to the key given as the search type asks (EQ, NE, LT, LE, GT,
		 * GE; any entry on a plain queue), removed unless peeked; waits up to the seconds given (forever
		 * when negative) for one to come, and gives null when none does.
		 */
		public synchronized byte[][] read(byte[] key, String search, int wait, boolean peek) throws InterruptedException {
			long end = System.currentTimeMillis() + wait * 1000L;
			for (;;) {
				for (Iterator<byte[][]> it = entries.iterator(); it.hasNext();) {
					byte[][] entry = it.next();
					if (key == null || matches(Arrays.compareUnsigned(entry[0], key), search)) {
						if (!peek) {
							it.remove();
						}
						return entry;
					}
				}
				long left = end - System.currentTimeMillis();
				if (wait >= 0 && left <= 0) {
					return null;
				}
				wait(wait < 0 ? 0 : left);
			}
		}

		private static boolean matches(int order, String search) {
			switch (search.trim().toUpperCase()) {
			case "NE":
				return order != 0;
			case "LT":
				return order < 0;
			case "LE":
				return order <= 0;
			case "GT":
				return order > 0;
			case "GE":
				return order >= 0;
			default:
				return order == 0;
			}
		}
	}

	/** A message queue's messages, oldest first. */
	public static final class MessageQueue {
		private final AtomicInteger keys = new AtomicInteger();
		private final List<Message> messages = new ArrayList<Message>();

		synchronized void add(String id, String text, String fromJobNumber, boolean inquiry) {
			byte[] key = java.nio.ByteBuffer.allocate(4).putInt(keys.incrementAndGet()).array();
			messages.add(new Message(key, id, text, fromJobNumber, inquiry));
		}

		public synchronized List<Message> messages() {
			return new ArrayList<Message>(messages);
		}

		/** Removes the message of that key; false when there is none. */
		public synchronized boolean remove(byte[] key) {
			return messages.removeIf(message -> Arrays.equals(message.key, key));
		}
	}

	public static final class Message {
		public final byte[] key;
		public final String id;
		public final String text;
		public final String fromJobNumber;
		public final boolean inquiry;

		Message(byte[] key, String id, String text, String fromJobNumber, boolean inquiry) {
			this.key = key;
			this.id = id;
			this.text = text;
			this.fromJobNumber = fromJobNumber;
			this.inquiry = inquiry;
		}
	}

	/** A spooled file: its job, output queue and pages of text, ready to print. */
	public static final class SpooledFile {
		public final String name;
		public final int number;
		public final String jobName;
		public final String jobUser;
		public final String jobNumber;
		public final String outputQueue;
		public final String userData;
		public final String[] pages;
		public final Date created = new Date();

		SpooledFile(String name, int number, String jobName, String jobUser, String jobNumber, String outputQueue, String userData,
				String[] pages) {
			this.name = name;
			this.number = number;
			this.jobName = jobName;
			this.jobUser = jobUser;
			this.jobNumber = jobNumber;
			this.outputQueue = outputQueue;
			this.userData = userData;
			this.pages = pages;
		}
	}
}
