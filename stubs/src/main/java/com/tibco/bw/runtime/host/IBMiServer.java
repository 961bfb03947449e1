// Stand-in for an IBM i host: none can be had here, so the IBM Toolbox stand-in (com.ibm.as400.access: sign-on, commands, program calls, data and message queues, spooled files, source members, its database) works on these, in memory.
package com.tibco.bw.runtime.host;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IBM i systems of this JVM, by host name: each has its user profiles, its libraries and their
 * objects (programs and service program procedures as Java handlers of their parameter bytes, data
 * queues, message queues, source files and their members) and its spooled files. Object names are kept in upper
 * case, as the host's are. Its database (the files that commands write, a schema a library) is an H2 one in memory.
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

	/** LIBRARY/OBJECT.TYPE: a Program, a Map of procedures, a DataQueue, a MessageQueue or a source file (a Map of Members). */
	private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

	/** LIBRARY/OBJECT.TYPE: the object's attribute, text and the source file, library and member it was created from. */
	private final Map<String, String[]> descriptions = new ConcurrentHashMap<String, String[]>();

	private final String database = "jdbc:h2:mem:ibmi" + System.identityHashCode(this) + ";DB_CLOSE_DELAY=-1";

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
		try (Connection connection = database(); Statement shutdown = connection.createStatement()) {
			shutdown.execute("SHUTDOWN");
		} catch (SQLException e) {
			// nothing was written to it
		}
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

	/** A member of a source file (made when missing, its source data 100 long) of that type (RPGLE, CLLE, CBLLE...) and lines. */
	@SuppressWarnings("unchecked")
	public synchronized IBMiServer source(String library, String file, String member, String type, String... lines) {
		if (object(library, file, "FILE") == null) {
			add(library, file, "FILE", new ConcurrentHashMap<String, Member>());
			descriptions.put(key(library, file, "FILE"), new String[] { "PF", "", "", "", "" });
		}
		((Map<String, Member>) object(library, file, "FILE")).put(member.toUpperCase(), new Member(type.toUpperCase(), lines));
		return this;
	}

	/** The member of a source file, or null. */
	@SuppressWarnings("unchecked")
	public Member member(String library, String file, String member) {
		Object members = object(library, file, "FILE");
		return members instanceof Map ? ((Map<String, Member>) members).get(member.toUpperCase()) : null;
	}

	/** Describes a program or service program (PGM, SRVPGM) as its compiler does: its attribute is the source member's type. */
	public IBMiServer compiledFrom(String library, String name, String type, String sourceLibrary, String sourceFile, String member) {
		descriptions.put(key(library, name, type), new String[] { member(sourceLibrary, sourceFile, member).type, "",
				sourceFile.toUpperCase(), sourceLibrary.toUpperCase(), member.toUpperCase() });
		return this;
	}

	/**
	 * The objects of the library (every library for *ALL), name (every one for *ALL, those that begin so for NAME*) and
	 * type (every type for *ALL), each as library, name, type, attribute, text, source file, library and member.
	 */
	public synchronized List<String[]> objects(String library, String name, String type) {
		List<String[]> found = new ArrayList<String[]>();
		for (String key : new java.util.TreeSet<String>(objects.keySet())) {
			String[] parts = key.split("[/.]");
			if ((library.equals("*ALL") || parts[0].equalsIgnoreCase(library)) && (name.equals("*ALL") || parts[1].equalsIgnoreCase(name)
					|| name.endsWith("*") && parts[1].startsWith(name.substring(0, name.length() - 1).toUpperCase()))
					&& (type.equals("*ALL") || parts[2].equalsIgnoreCase(type))) {
				String[] description = descriptions.getOrDefault(key, new String[] { "", "", "", "", "" });
				found.add(new String[] { parts[0], parts[1], parts[2], description[0], description[1], description[2], description[3],
						description[4] });
			}
		}
		return found;
	}

	/** The libraries of the system, in the order they were made. */
	public synchronized List<String> libraries() {
		return new ArrayList<String>(libraries);
	}

	/** A connection to the system's database: each library is a schema of it. */
	public Connection database() throws SQLException {
		Connection connection = new org.h2.Driver().connect(database, new Properties());
		try (Statement statement = connection.createStatement()) {
			for (String library : libraries()) {
				statement.execute("CREATE SCHEMA IF NOT EXISTS \"" + library + "\"");
			}
		}
		return connection;
	}

	/** Writes rows to a database file (LIBRARY/FILE) of those character columns, replacing the file's rows if it is there. */
	public void outfile(String library, String file, String[] columns, List<String[]> rows) throws SQLException {
		StringBuilder create = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (String column : columns) {
			create.append(create.length() == 0 ? "" : ", ").append(column).append(" VARCHAR(100)");
			values.append(values.length() == 0 ? "?" : ", ?");
		}
		String table = "\"" + library.toUpperCase() + "\".\"" + file.toUpperCase() + "\"";
		try (Connection connection = database(); Statement statement = connection.createStatement()) {
			statement.execute("DROP TABLE IF EXISTS " + table);
			statement.execute("CREATE TABLE " + table + " (" + create + ")");
			try (PreparedStatement insert = connection.prepareStatement("INSERT INTO " + table + " VALUES (" + values + ")")) {
				for (String[] row : rows) {
					for (int i = 0; i < row.length; i++) {
						insert.setString(i + 1, row[i]);
					}
					insert.executeUpdate();
				}
			}
		}
	}

	/** Deletes a database file (LIBRARY/FILE); false when there is none. */
	public boolean deleteFile(String library, String file) throws SQLException {
		try (Connection connection = database();
				java.sql.ResultSet table = connection.getMetaData().getTables(null, library.toUpperCase(), file.toUpperCase(), null)) {
			if (!table.next()) {
				return false;
			}
			try (Statement statement = connection.createStatement()) {
				statement.execute("DROP TABLE \"" + library.toUpperCase() + "\".\"" + file.toUpperCase() + "\"");
			}
			return true;
		}
	}

	private static String key(String library, String name, String type) {
		return library.toUpperCase() + "/" + name.toUpperCase() + "." + type.toUpperCase();
	}

	private synchronized IBMiServer add(String library, String name, String type, Object object) {
		if (!hasLibrary(library)) {
			libraries.add(library.toUpperCase());
		}
		objects.put(key(library, name, type), object);
		return this;
	}

	public synchronized boolean hasLibrary(String library) {
		return libraries.contains(library.toUpperCase());
	}

	/** The host's system part of the library list. */
	public String[] systemLibraries() {
		return new String[] { "QSYS", "QSYS2", "QUSRSYS" };
	}

	/** The object of that library, name and type (PGM, SRVPGM, DTAQ, MSGQ; a library is a LIB of QSYS), or null. */
	public Object object(String library, String name, String type) {
		if (library.equalsIgnoreCase("QSYS") && type.equalsIgnoreCase("LIB") && hasLibrary(name)) {
			return name.toUpperCase();
		}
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

	/** A source member: its type and its lines. */
	public static final class Member {
		public final String type;
		public final String[] lines;

		Member(String type, String[] lines) {
			this.type = type;
			this.lines = lines;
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
