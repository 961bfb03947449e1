package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.BaseDataQueue;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IllegalObjectTypeException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.QSYSObjectPathName;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.runtime.ActivityLogger;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is the helper class to execute as400 workload of write to DataQueue and Read From DataQueue actiities
 * 
 *
 */
public class AS400DataQueueHelp 
{
	/* This is the List which having all the error messages */
	private List<String> errorList = new ArrayList<String>();
	
	/**
	 * This method will validate the DataQueue name from the user
	 * 
	 * @param queue
	 * @return boolean
	 */
	public boolean checkInputQueue(String queue) {
		// Only the "LIB/QUEUE" form with exactly one slash passes; null, "QUEUE" and "A/B/C" fail.
		// split drops trailing empty strings, so "LIB/" gives length 1 and fails, while "/QUEUE"
		// gives length 2 and passes with an empty library.
		if (queue != null && queue.split("/").length == 2) {
			return true;
		}
		return false;
	}

	/**
	 * This method will validate the DataQueue on as400 system
	 * 
	 * @param as400
	 * @param queue
	 * @return BaseDataQueue
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 * @throws PropertyVetoException
	 * @throws Exception
	 */
	public BaseDataQueue checkDataQueue(AS400 as400, String queue,
			String l_LibList) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException,
			InterruptedException, ObjectDoesNotExistException,
			PropertyVetoException, Exception {
		String e_QLib;
		String e_QName;
		// Expects the "LIB/QUEUE" form that checkInputQueue accepts; without a slash, index 1
		// throws ArrayIndexOutOfBoundsException.
		String[] dataQueueSplit = queue.split("/");
		e_QLib = dataQueueSplit[0];
		e_QName = dataQueueSplit[1];
		String[] retrieveLIBL = retrieveLIBL(l_LibList);
		// A null, empty or separator-only library list falls back to the server job's system
		// library list.
		if (retrieveLIBL == null || retrieveLIBL.length == 0)
			retrieveLIBL = getSystemLibraries(as400);
		// "*LIBL" (any case) searches the libraries in list order, and the first one holding a
		// *DTAQ of this name is used.
		if (e_QLib != null && e_QLib.equalsIgnoreCase("*LIBL")) {
			e_QLib = getDefaultLibrary(as400, e_QName, "*DTAQ", retrieveLIBL);
		}
		// The empty string is getDefaultLibrary's not-found result. It is also reached for
		// "/QUEUE", whose library part is empty.
		if (e_QLib.equals("")) {
			throw new Exception("the queue name " + queue
					+ " default library is not found! ");
		}
		return getDataQueue(as400, e_QLib, e_QName);

	}

	/**
	 * This method will retrieve Message from the as400 Data Queue
	 * 
	 * @param m_DataQueue
	 * @param keyValue
	 * @param timeout
	 * @param browse
	 * @param searchType
	 * @return
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws IllegalObjectTypeException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 */
	public DataQueueEntry getAS400Message(BaseDataQueue m_DataQueue,
			String keyValue, int timeout, boolean browse, String searchType)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {
		Object result = null;
		String st = searchType;
		// Plain queues ignore keyValue and searchType. Browse uses peek, which leaves the entry on
		// the queue; otherwise read removes it.
		if (m_DataQueue instanceof DataQueue) {
			DataQueue dataQueueObj = (DataQueue) m_DataQueue;
			if (browse) {
				result = dataQueueObj.peek(timeout);// DataQueueEntry
			}

			else {
				result = dataQueueObj.read(timeout);
			}

		}

		else if (m_DataQueue instanceof KeyedDataQueue) {

			KeyedDataQueue keyDataQueueObj = (KeyedDataQueue) m_DataQueue;
			CharConverter conv = new CharConverter(keyDataQueueObj.getCcsid());
			byte[] keyBytes;
			// Without a key, a zero-filled key of the queue's full key length is used and the
			// caller's searchType is replaced by "GE".
			if (keyValue == null || keyValue.isEmpty()) {
				keyBytes = new byte[((KeyedDataQueue) m_DataQueue)
						.getKeyLength()];
				for (int i = 0; i < ((KeyedDataQueue) m_DataQueue)
						.getKeyLength(); ++i)
					keyBytes[i] = 0x00;
				st = "GE";
			}

			else {
				// Key text is converted with the queue's CCSID and is not padded to getKeyLength.
				keyBytes = conv.stringToByteArray(keyValue);
			}
			if (browse) {
				result = keyDataQueueObj.peek(keyBytes, timeout, st);// KeyedDataQueueEntry

			}

			else {
				result = keyDataQueueObj.read(keyBytes, timeout, st);
			}
		}
		// Null when the queue is neither a DataQueue nor a KeyedDataQueue.
		return (DataQueueEntry) result;
	}

	/**
	 * This method will retrieve the message from the as400 data queue
	 * 
	 * @param m_DataQueue
	 * @param keyValue
	 * @param timeout
	 * @return
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws IllegalObjectTypeException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 */
	public DataQueueEntry getAS400Message(BaseDataQueue m_DataQueue,
			byte[] keyValue, int timeout) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {
		Object result = null;
		if (m_DataQueue instanceof DataQueue) {
			DataQueue dataQueueObj = (DataQueue) m_DataQueue;
			result = dataQueueObj.read(timeout);
		}

		else if (m_DataQueue instanceof KeyedDataQueue) {
			KeyedDataQueue keyDataQueueObj = (KeyedDataQueue) m_DataQueue;
			String paraType;
			// Without a key the read uses "GT", and a given key must match exactly ("EQ"). This
			// overload always removes the entry and never peeks.
			if (keyValue == null || keyValue.length == 0) {
				keyValue = new byte[keyDataQueueObj.getKeyLength()];
				paraType = "GT";
			}

			else {
				paraType = "EQ";
			}

			result = keyDataQueueObj.read(keyValue, timeout, paraType);
		}

		return (DataQueueEntry) result;
	}

	/**
	 * This method will write the message to as400 dataQueue
	 * 
	 * @param dqEntry
	 * @param m_DataQueue
	 */
	public void writeMessage(DataQueueEntry dqEntry, BaseDataQueue m_DataQueue) {
		// Best effort only: any failure is swallowed and the caller is not told. A keyed queue
		// given a non-keyed entry writes nothing.
		try {
			if (m_DataQueue instanceof DataQueue) {
				((DataQueue) m_DataQueue).write(dqEntry.getData());
			}

			else {
				if (m_DataQueue instanceof KeyedDataQueue) {
					if (dqEntry instanceof KeyedDataQueueEntry) {
						((KeyedDataQueue) m_DataQueue).write(
								((KeyedDataQueueEntry) dqEntry)
										.getKey(), ((KeyedDataQueueEntry) dqEntry)
										.getData());
					}
				}
			}

			// 100 ms pause after each write that returns normally; it is skipped when the write
			// throws.
			Thread.sleep(100);
		} catch (Throwable t) {
			// errors are ignored
		}
	}

	/**
	 * This method will retrieve AS400 DataQueues based on the environment information and data queue names
	 * 
	 * @param m_AS400
	 * @param m_QLib
	 * @param m_QName
	 * @return
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 */
	private BaseDataQueue getDataQueue(AS400 m_AS400, String m_QLib,
			String m_QName) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException,
			InterruptedException, ObjectDoesNotExistException {
		BaseDataQueue dtaQ = null;

		// QSYSObjectPathName class define AS/400 object pathnames,
		// library/QSYS/objectname.object-type - the prefix is "/QSYS.LIB"
		QSYSObjectPathName l_QSYSPath = new QSYSObjectPathName(m_QLib, m_QName,
				"DTAQ");


		// Keyed is tried first. If getKeyLength throws IllegalObjectTypeException, a plain
		// DataQueue is used instead; any other exception, such as a missing queue, propagates.
		try {
			dtaQ = new KeyedDataQueue(m_AS400, l_QSYSPath.getPath());
			// fails with IllegalObjectTypeException when the queue is not keyed
			((KeyedDataQueue) dtaQ).getKeyLength();
		} catch (IllegalObjectTypeException e) {
			dtaQ = new DataQueue(m_AS400, l_QSYSPath.getPath());
		}
		// CCSID 0 is treated as unset, and the system CCSID is used instead, or 65535 when that is
		// also 0. If setCcsid is vetoed, the value stays 0.
		if (dtaQ.getCcsid() == 0) {
			try {
				if (m_AS400.getCcsid() == 0) {
					dtaQ.setCcsid(65535);
				} else {
					dtaQ.setCcsid(m_AS400.getCcsid());
				}
			} catch (PropertyVetoException e) {
				// ignore
			}
		}

		return dtaQ;
	}

	/**
	 * This method will fetch the System Library List
	 * 
	 * @param as400Conn
	 * @return String[]
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws InterruptedException
	 * @throws IOException
	 * @throws ObjectDoesNotExistException
	 */
	public String[] getSystemLibraries(AS400 as400Conn)
			throws AS400SecurityException, ErrorCompletingRequestException,
			InterruptedException, IOException, ObjectDoesNotExistException {
		CommandCall cmdCall = null;
		Job serverJob = null;
		cmdCall = new CommandCall(as400Conn);
		serverJob = cmdCall.getServerJob();
		String[] l_LibList = (String[]) null;
		// Returns null when the command call has no server job.
		if (serverJob != null) {
			l_LibList = serverJob.getSystemLibraryList();
		}

		return l_LibList;
	}

	/**
	 * This method will return the first library of the list that contains the object, or an empty string
	 * 
	 * @param as400Conn
	 * @param p_ObjName
	 * @param p_ObjType
	 * @param l_LibList
	 * @return String
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 * @throws PropertyVetoException
	 */
	public String getDefaultLibrary(AS400 as400Conn, String p_ObjName,
			String p_ObjType, String[] l_LibList)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, InterruptedException, ObjectDoesNotExistException,
			PropertyVetoException {
		boolean isLib = true;
		// The list order is the search order. Each entry runs one CHKOBJ on the server and
		// overwrites errorList, so after a miss errorList holds the messages for the last library
		// tried.
		for (int i = 0; i < l_LibList.length; ++i) {
			isLib = checkObject(as400Conn, l_LibList[i], p_ObjName, p_ObjType,
					null);
			if (isLib == true) {
				return l_LibList[i];
			}
		}
		return "";

	}

	/**
	 * This method will retrieve only the required string tokens from the input string
	 * 
	 * @param p_LibList
	 * @return String[]
	 */
	protected String[] retrieveLIBL(String p_LibList) {
		Vector<String> l_Libs = new Vector<String>();
		if (p_LibList != null) {
			// Space, comma and semicolon all separate names; for example, "LIB1, LIB2;LIB3" gives
			// [LIB1, LIB2, LIB3]. Null input gives an empty array, never null.
			StringTokenizer l_Tokenizer = new StringTokenizer(p_LibList, " ,;");
			while (l_Tokenizer.hasMoreTokens()) {
				String l_Library = l_Tokenizer.nextToken().trim();
				if (!(l_Library.equals(""))) {
					l_Libs.addElement(l_Library);
				}
			}
		}
		return l_Libs.toArray(new String[l_Libs.size()]);

	}

	/**
	 * This method will check whether the objects are available in the default library or not
	 * 
	 * @param as400conn
	 * @param p_Lib
	 * @param p_Obj
	 * @param p_Type
	 * @param p_Mbr
	 * @return boolean
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws PropertyVetoException
	 */
	public boolean checkObject(AS400 as400conn, String p_Lib, String p_Obj,
			String p_Type, String p_Mbr) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException, InterruptedException,
			PropertyVetoException {
		// Builds commands such as "CHKOBJ OBJ(MYLIB/MYQ) OBJTYPE(*DTAQ) ". MBR is appended only
		// for *FILE with a non-blank member.
		StringBuffer l_Cmd = new StringBuffer("CHKOBJ OBJ(" + p_Lib.trim()
				+ "/" + p_Obj.trim() + ") OBJTYPE(" + p_Type.trim() + ") ");
		if (p_Type.trim().equals("*FILE")) {
			if ((p_Mbr != null) && (!(p_Mbr.trim().equals("")))) {
				l_Cmd.append("MBR(" + p_Mbr.trim() + ")");
			}
		}

		// Replaces errorList, so getErrorList reflects only the latest check. True means the
		// command reported no error messages.
		errorList = runCommand(as400conn, l_Cmd.toString());

		if (errorList.size() == 0)
			return true;

		return false;
	}

	/**
	 * This method will execute the command on as400.
	 * 
	 * @param as400conn
	 * @param cmd
	 * @return List<String>
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws PropertyVetoException
	 */
	public List<String> runCommand(AS400 as400conn, String cmd)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, InterruptedException, PropertyVetoException {

		List<String> errors = new ArrayList<String>();

		CommandCall cmdCall = new CommandCall(as400conn);
		// An empty list means success. On failure there is one "ID: text" entry per server
		// message, and the list can still be empty if the server returned none.
		if (!cmdCall.run(cmd)) {
			AS400Message[] l_Msgs = cmdCall.getMessageList();
			for (int i = 0; i < l_Msgs.length; i++) {
				errors.add(l_Msgs[i].getID() + ": " + l_Msgs[i].getText());
			}

			return errors;

		}

		return errors;
	}

	/**
	 * This method will Write message to DataQueue
	 * 
	 * @param reqDQ
	 * @param msgBytes
	 * @param keyBytes
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws IllegalObjectTypeException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 */
	public void writeMessage(BaseDataQueue reqDQ,
			ByteArrayOutputStream msgBytes, ByteArrayOutputStream keyBytes)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {
		// The byte[] overload takes the key before the message, the reverse of this signature.
		// Null streams become null arrays.
		writeMessage(reqDQ, keyBytes == null ? null : keyBytes.toByteArray(),
				msgBytes == null ? null : msgBytes.toByteArray());
	}

	public void writeMessage(BaseDataQueue reqDQ, byte[] keyBytes,
			byte[] msgBytes) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {

		// Anything that is not a DataQueue is cast to KeyedDataQueue, and keyBytes is passed on as
		// given, even null.
		if (reqDQ instanceof DataQueue) {
			((DataQueue) reqDQ).write(msgBytes);
		} else {
			((KeyedDataQueue) reqDQ).write(keyBytes, msgBytes);
		}
	}

	/**
	 * This method will handle data queue scenario's such as Write data
	 * 
	 * @param QueueName
	 * @param schemaList
	 * @param as400
	 * @param l_LibList
	 * @param inputList
	 * @param activityLogger
	 * @param activityName
	 * @throws AS400SecurityException
	 * @throws ErrorCompletingRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws ObjectDoesNotExistException
	 * @throws PropertyVetoException
	 * @throws Exception
	 */
	public <N> void HandleQueueWrite(String QueueName,
			List<SchemaObjectMetadata> schemaList, AS400 as400,
			String l_LibList, List<InputValue> inputList,
			ActivityLogger activityLogger, String activityName)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, InterruptedException, ObjectDoesNotExistException,
			PropertyVetoException, Exception {

		// Key and message are marshalled into separate buffers. For a plain queue keyBytes stays
		// empty and the write ignores it.
		ByteArrayOutputStream keyBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream msgBytes = new ByteArrayOutputStream();

		AS400ParemeterHelp paraHelp = new AS400ParemeterHelp(
				as400.getCcsid(), activityLogger, activityName);
		BaseDataQueue m_DataQueue = null;
		m_DataQueue = checkDataQueue(as400, QueueName, l_LibList);
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_WRITEQUEUE_CHECK_DATAQUEUE,
					new String[] { m_DataQueue.getPath() });
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_WRITEQUEUE_QUEUE,
					new String[] { m_DataQueue.getName() });
		}
		List<SchemaObjectMetadata> itemSchemaList = new ArrayList<SchemaObjectMetadata>();
		if (m_DataQueue instanceof KeyedDataQueue) {
			if (activityLogger.isDebugEnabled()) {

				activityLogger
						.debug(RuntimeMessageBundle.TRACE_WRITEQUEUE_KEYQUEUE);
			}
			List<SchemaObjectMetadata> keySchemaList = new ArrayList<SchemaObjectMetadata>();
			// Entries named "key" (any case) form the key and all others form the message. Only
			// keyed queues are split this way.
			initSchemaList(keySchemaList, itemSchemaList, schemaList);
			// A keyed queue without a "key" entry fails here, before anything is written.
			if (keySchemaList.isEmpty() || keySchemaList.get(0) == null) {
				throw new Exception("the key schema is not definded!");
			}

			paraHelp.marshallDataQueue(keySchemaList, keyBytes, inputList);
			if (activityLogger.isDebugEnabled()) {
				StringBuffer sb = As400ActivityLogger.hexDump(
						"Write Queue Activity sending key",
						keyBytes.toByteArray(), as400.getCcsid());
				if (sb != null) {

					activityLogger.debug(
							RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
							new String[] { sb.toString() });
				}
			}
		} else {
			// For a plain queue, a "key" entry is marshalled as part of the message.
			itemSchemaList = schemaList;
		}

		paraHelp.marshallDataQueue(itemSchemaList, msgBytes, inputList);
		// hexDump can return null, and then nothing is logged.
		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			StringBuffer sb = As400ActivityLogger.hexDump(
					"Write Queue Activity sending data buffer",
					msgBytes.toByteArray(), as400.getCcsid());
			if (sb != null) {

				activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
						new String[] { sb.toString() });
			}
		}

		writeMessage(m_DataQueue, msgBytes, keyBytes);
	}

	public <N> void HandleQueueWrite(String QueueName, AS400 as400,
			String l_LibList, String keyValue, byte[] bytesValue,
			ActivityLogger activityLogger) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException, InterruptedException,
			ObjectDoesNotExistException, PropertyVetoException, Exception {

		BaseDataQueue m_DataQueue = null;
		m_DataQueue = checkDataQueue(as400, QueueName, l_LibList);
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_WRITEQUEUE_CHECK_DATAQUEUE,
					new String[] { m_DataQueue.getPath() });
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_WRITEQUEUE_QUEUE,
					new String[] { m_DataQueue.getName() });
		}

		// The key is converted with the queue's CCSID, while the hex dump uses the system CCSID.
		// bytesValue is written as given, without marshalling.
		CharConverter conv = new CharConverter(m_DataQueue.getCcsid());
		if (activityLogger.isDebugEnabled()) {
			StringBuffer sb = As400ActivityLogger.hexDump(
					"Write Queue Activity sending data buffer", bytesValue,
					as400.getCcsid());
			if (sb != null) {

				activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
						new String[] { sb.toString() });
			}
		}
		writeMessage(m_DataQueue,
				keyValue == null ? null : conv.stringToByteArray(keyValue),
				bytesValue);
	}

	private void initSchemaList(List<SchemaObjectMetadata> keySchemaList,
			List<SchemaObjectMetadata> itemSchemaList,
			List<SchemaObjectMetadata> schemaList) {
		for (SchemaObjectMetadata metaData : schemaList) {
			// Every entry must have a non-null name.
			if (metaData.getName().toLowerCase().equals("key")) {
				keySchemaList.add(metaData);
			} else {
				itemSchemaList.add(metaData);
			}
		}

	}

	/**
	 * Case-insensitive and first match wins; returns null when nothing matches.
	 */
	public SchemaObjectMetadata getMetaData(String metaDataName,
			List<SchemaObjectMetadata> schemaList) {
		for (SchemaObjectMetadata metaData : schemaList) {
			if (metaData.getName().toLowerCase()
					.equals(metaDataName.toLowerCase())) {
				return metaData;
			}
		}
		return null;
	}

	/**
	 * Converts milliseconds to whole seconds by truncation; for example, 2500 gives 2 and 999
	 * gives 0.
	 */
	public int getTimeout(int timeout) {

		try {
			timeout = timeout / 1000;
		} catch (NumberFormatException nfe) {
			timeout = 30;
		}
		return timeout;
	}

	/**
	 * This returns the error message list
	 * 
	 * @return List<string>
	 */
	public List<String> getErrorList() {
		// The list set by the latest checkObject, which is replaced, not cleared, on each check.
		return errorList;
	}

}
