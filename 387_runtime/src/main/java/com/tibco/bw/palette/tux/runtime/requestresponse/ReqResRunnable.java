/*
 * Runs one blocking Tuxedo request/response exchange through Jolt and reports its outcome to an
 * asynchronous activity notifier. run opens a JoltSession at the configured address and binds a
 * JoltRemoteService for the service name. It copies each request parameter into the service input,
 * choosing the setter by the type code derived from the parameter's field id, and then calls the
 * service. Next it reads every occurrence of each expected output element into a flat list of
 * TuxParam, ends the session, and checks the total elapsed time against the request timeout. Each
 * return hands either a LocalizedMessage error or the reply list to notifier.setReady.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import bea.jolt.ApplicationException;
import bea.jolt.JoltException;
import bea.jolt.JoltRemoteService;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SBuffer;
import bea.jolt.ServiceException;
import bea.jolt.SessionException;

import com.tibco.bw.palette.tux.TuxParam;
import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.tux.runtime.TuxConstants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReqResRunnable implements Runnable, TuxConstants {

	/**
	 * Maximum allowed duration of the whole exchange, compared with elapsed milliseconds only
	 * after the call has finished; 0 turns the check off.
	 */
	private int reqTimeout = 0;
	/**
	 * Input parameters, written into the service input in list order.
	 */
	private List<TuxParam> reqList = null;
	/**
	 * Names of output elements to read after the call, each carrying its field id after the last
	 * underscore.
	 */
	private List<String> elemArr = null;
	private String jslAddr = null;
	private String svcName = null;
	/**
	 * Receives the outcome of the run: a LocalizedMessage on any handled failure or timeout, or
	 * the reply list on success.
	 */
	private AsyncActivityCompletionNotifier notifier = null;
	private ActivityLogger activityLogger = null;

	public ReqResRunnable(int reqTimeout, List<TuxParam> reqList, List<String> elemArr, String jslAddr, String svcName, AsyncActivityCompletionNotifier notifier, ActivityLogger logger) {
		this.reqTimeout = reqTimeout;
		this.reqList = reqList;
		this.elemArr = elemArr;
		this.jslAddr = jslAddr;
		this.svcName = svcName;
		this.notifier = notifier;
		this.activityLogger = logger;
	}

	@Override
	public void run() {
		// Taken before the session opens, so the timeout check covers session setup, the call and
		// the reading of outputs.
		long startTime = System.currentTimeMillis();
		JoltSession session = null;
		JoltRemoteService joltSvc = null;
		String errMsg = null;
		LocalizedMessage locMsg = null;
		Object largs[] = null;
		JoltSessionAttributes sessionAttr = new JoltSessionAttributes();
		sessionAttr.setString("APPADDRESS", jslAddr);
		sessionAttr.setInt("IDLETIMEOUT", 300);	// maximum number of seconds a session can be idle before it is broken

		try {
			// A failure here returns before any service object exists, so these two catch paths
			// have no session to end.
			session = new JoltSession(sessionAttr, null, null, null, null);

			if ( activityLogger.isTraceEnabled() ) {
				// session.toString() is only evaluated when trace is enabled.
				largs = new Object[] { session.toString() };
				activityLogger.trace(RuntimeMessageBundle.TUX_JOLT_SESSION, largs);
			}//if
		} catch (SessionException ex) {
			errMsg = ex.getMessage();

			if ( activityLogger.isErrorEnabled() ) {
				largs = new Object[] { jslAddr, errMsg };
				activityLogger.error(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			}//if
			largs = new Object[] { jslAddr, errMsg };
			locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			notifier.setReady(locMsg);
			return;
		}//catch
		catch (Exception ex) {
			ex.printStackTrace();
			notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, new Object[] { jslAddr, ex.getMessage() }));
			return;
		}//catch

		try {
			// The session is open from here on, so every return path below calls endSession before
			// leaving.
			joltSvc = new JoltRemoteService(svcName, session);

			if ( activityLogger.isTraceEnabled() ) {
				activityLogger.trace(RuntimeMessageBundle.TUX_JOLT_SERVICE_OBJECT);
			}//if

			String paramName = null;
			String paramValue = null;

			int fieldId = 0;
			int dataType = 0;

			if ( activityLogger.isTraceEnabled() ) {
				activityLogger.trace(RuntimeMessageBundle.TUX_INPUT_PARAMETER_READ);
			}//if

			Iterator iterator = reqList.iterator();
			while(iterator.hasNext()) {
				TuxParam param = (TuxParam) iterator.next();
				paramName = param.getName();
				paramValue = param.getValue();
				fieldId = param.getFieldId();

				// Using low-level methods to get dataTypes
				dataType = SBuffer.TYPE(fieldId);

                largs = new Object[] { paramName };

                // The type code picks the typed setter and how the string value is parsed. A value
                // that does not parse, such as "12a" for type 1, throws NumberFormatException,
                // which reaches the final Exception handler and is reported as a service error.
                // Type codes not listed fall to default, and that parameter is left out of the
                // input without any log entry.
                switch (dataType) {
					case 0: {
							joltSvc.setShort(paramName, Short.parseShort(paramValue));
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_SHORT, largs);
							}//if
							break;
						}
					case 1: {
							joltSvc.setInt(paramName, Integer.parseInt(paramValue));
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_INT, largs);
							}//if
							break;
						}
					case 2: {
							// Only the first byte of the value's default-charset encoding is sent.
							// An empty value gives an empty array, so bytes[0] throws and the
							// failure is reported as a service error.
							byte[] bytes = paramValue.getBytes();
							joltSvc.setByte(paramName, bytes[0]);
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_BYTE, largs);
							}//if
							break;
						}
					case 3: {
							joltSvc.setFloat(paramName, Float.parseFloat(paramValue));
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_FLOAT, largs);
							}//if
							break;
						}
					case 4: {
							joltSvc.setDouble(paramName, Double.parseDouble(paramValue));
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_DOUBLE, largs);
							}//if
							break;
						}
					case 5: {
							joltSvc.setString(paramName, paramValue);
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_STRING, largs);
							}//if
							break;
						}
					case 10: {
							joltSvc.setLong(paramName, Long.parseLong(paramValue));
							if ( activityLogger.isTraceEnabled() ) {
								activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_LONG, largs);
							}//if
							break;
						}
					default:
						break;
				}//switch
			}//while

			if ( activityLogger.isDebugEnabled() ) {

				// The input dump string is built only when debug logging is enabled.
				String inputMessageDump = joltSvc.getInputs().toString();
				String logMessage = new StringBuilder("Inputs Dump:\n").append(inputMessageDump)
						.toString();
				largs = new Object[]{ logMessage };
				activityLogger.debug(RuntimeMessageBundle.TUX_DEBUG, largs);
			}
			// Blocks until the service replies or Jolt throws; the outputs read further down come
			// from this call.
			joltSvc.call(null);

			if ( activityLogger.isTraceEnabled() ) {
				activityLogger.trace(RuntimeMessageBundle.TUX_JOLT_SERVICE_CALL);
			}//if
		} catch (ServiceException ex) {
			errMsg = ex.getMessage();

			if ( activityLogger.isErrorEnabled() ) {
				largs = new Object[] { svcName, errMsg };
				activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_ERROR, largs);
			}//if
			largs = new Object[] { svcName, errMsg };
			locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, largs);
			notifier.setReady(locMsg);
			session.endSession();
			return;
		}//catch
		catch (JoltException ex) {
			ex.printStackTrace();
			notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
			session.endSession();
			return;
		}//catch
		catch (ApplicationException ex) {
			errMsg = ex.getMessage();

			if ( activityLogger.isErrorEnabled() ) {
				largs = new Object[] { svcName, errMsg };
				activityLogger.error(RuntimeMessageBundle.TUX_APPLICATION_ERROR, largs);
			}//if
			largs = new Object[] { svcName, errMsg };
			locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_APPLICATION_ERROR, largs);
			notifier.setReady(locMsg);
			session.endSession();
			return;
		}//catch
		catch (Exception ex) {
			ex.printStackTrace();
			notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
			session.endSession();
			return;
		}//catch

		if ( activityLogger.isDebugEnabled() ) {

			String outputMessageDump = joltSvc.getOutputs().toString();
			String logMessage = new StringBuilder("Outputs Dump:\n").append(outputMessageDump)
					.toString();
			largs = new Object[]{ logMessage };
			activityLogger.debug(RuntimeMessageBundle.TUX_DEBUG, largs);
		}
		// Holds one TuxParam per kept occurrence, ordered first by elemArr and then by occurrence
		// number.
		List<TuxParam> replyList = new ArrayList<TuxParam>();

		if ( activityLogger.isTraceEnabled() ) {
			activityLogger.trace(RuntimeMessageBundle.TUX_OUTPUT_PARAMETER_READ);
		}//if

		int idx;
		String fieldName;
		String fieldId;
		int dataType;
		// We cannot use getOutputs() method here... instead we need to use joltSvc.getXXX() method... 'cos we can have array elements in Output message !!!

		for(String elemName : elemArr){
			// Element names have the form <fieldName>_<fieldId>
			idx = elemName.lastIndexOf("_");
			// Example: "ACCT_NO_1234" splits at the last underscore into fieldName "ACCT_NO" and
			// fieldId "1234", so field names may contain underscores themselves. A name with no
			// underscore makes idx -1, and substring(0, -1) throws.
			fieldName = elemName.substring(0, idx);
			fieldId = elemName.substring(idx+1);

			// Using low-level methods to get dataTypes
			dataType = SBuffer.TYPE(Integer.parseInt(fieldId));

			// The occurrence count drives the inner loop; a count of 0 adds nothing to replyList
			// for this element.
			int occCount = joltSvc.getOccurrenceCount(fieldName);
			largs = new Object[] { fieldName };

			for (int i = 0; i < occCount; i++) {
				TuxParam param = new TuxParam();
				// The reply param keeps the full element name including the field-id suffix, not
				// the bare fieldName used for the Jolt lookups.
				param.setName(elemName);

				switch (dataType) {
					case 0: {
							try {
								// The *ItemDef getters take the occurrence index and a default
								// value to return for that occurrence.
								short shortVal = joltSvc.getShortItemDef(fieldName, i, (short)0);

								param.setValue(String.valueOf(shortVal));

								if ( activityLogger.isTraceEnabled() ) {
									activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_SHORT_GET, largs);
								}//if
							}//try
							catch (Exception ex) {
								// A read failure ends the session and reports a service error,
								// discarding any occurrences already collected.
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 1: {
							try {
								// getIntItemDef's int result is widened to long, which leaves its
								// decimal string unchanged.
								long intVal = joltSvc.getIntItemDef(fieldName, i, 0);

								param.setValue(String.valueOf(intVal));

								if ( activityLogger.isTraceEnabled() ) {
									activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_INT_GET, largs);
								}//if
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 2: {
							try {
								byte byteVal = joltSvc.getByteItemDef(fieldName, i, (byte)0);

								// NUL characters are skipped
								if (byteVal == 0x00) {
									if ( activityLogger.isWarnEnabled() ) {
										activityLogger.warn(RuntimeMessageBundle.WARN_TUX_NULL_CHAR_SKIPPED, largs);
									}//if
									// continue skips setIndex and add, so NUL bytes produce no
									// reply entry. The indexes of kept entries can therefore have
									// gaps, for example only occurrences 0 and 2.
									continue;
								}//if
								else {
									// Masking with 0xFF maps negative bytes into 128 to 255; for
									// example, byte -1 becomes char 255 instead of a negative
									// code.
									param.setValue(String.valueOf((char)(byteVal & 0xFF)));
									if ( activityLogger.isTraceEnabled() ) {
										activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_BYTE_GET, largs);
									}//if
								}//else
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 3: {
							try {
								float floatVal = joltSvc.getFloatItemDef(fieldName, i, (float)0.0);

								param.setValue(String.valueOf(floatVal));

								if ( activityLogger.isTraceEnabled() ) {
									activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_FLOAT_GET, largs);
								}//if
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 4: {
							try {
								double doubleVal = joltSvc.getDoubleItemDef(fieldName, i, 0.0);

								param.setValue(String.valueOf(doubleVal));

								if ( activityLogger.isTraceEnabled() ) {
									activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_DOUBLE_GET, largs);
								}//if
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 5: {
							try {
								String strVal = joltSvc.getStringItemDef(fieldName, i, "");

								// Empty strings, including the "" default passed to the getter,
								// are skipped the same way as NUL bytes, leaving a gap in the
								// indexes.
								if (strVal.equals("")) {
									if ( activityLogger.isWarnEnabled() ) {
										activityLogger.warn(RuntimeMessageBundle.WARN_TUX_EMPTY_STRING_SKIPPED, largs);
									}//if
									continue;
								}//if
								else {
									param.setValue(strVal);
									if ( activityLogger.isTraceEnabled() ) {
										activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_STRING_GET, largs);
									}//if
								}//else
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					case 10: {
							try {
								long longVal = joltSvc.getLongItemDef(fieldName, i, 0);

								param.setValue(String.valueOf(longVal));

								if ( activityLogger.isTraceEnabled() ) {
									activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_TYPE_LONG_GET, largs);
								}//if
							}//try
							catch (Exception ex) {
								ex.printStackTrace();
								notifier.setReady(new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_ERROR, new Object[] { svcName, ex.getMessage() }));
								session.endSession();
								return;
							}//catch
							break;
						}
					// An unlisted type code still adds a param with a name and an index, but this
					// switch sets no value on it.
					default:
						break;
				}//switch
				// The index is the occurrence position i in the reply buffer, not the position of
				// the param in replyList.
				param.setIndex(i);
				replyList.add(param);
			}//for : Array of simple field
		}//for

		if ( activityLogger.isTraceEnabled() ) {
			// The dump string is built only under trace and concatenates one line per reply param.
			String replyListStr = "";
			for(Iterator<TuxParam> itr = replyList.iterator(); itr.hasNext();){
				TuxParam tux = itr.next();
				replyListStr = replyListStr + "name: " + tux.getName()+  "\t value :" + tux.getValue() + "\t field Id:" + tux.getFieldId() + "\tindex:  " + tux.getIndex() + "\n";
			}
			Object[] largsReplyList = { replyListStr };
			activityLogger.trace(RuntimeMessageBundle.TUX_PARAM_DATA_REPLY_LIST, largsReplyList);
		}//if

	        // The session is ended before the timeout check, so the timeout path below returns
	        // with nothing left to close.
	        session.endSession();

		if ( activityLogger.isTraceEnabled() ) {
			activityLogger.trace(RuntimeMessageBundle.TUX_JOLT_TERMINATION);
		}//if

		long endTime = System.currentTimeMillis();
		long elapsedTime = (endTime - startTime);

		// The comparison is made directly against milliseconds. Example: with reqTimeout 5000, a
		// run taking 6200 ms reports TUX_SERVICE_TIMEOUT_ERROR and drops the collected reply,
		// while a run taking 4800 ms returns the reply.
		if (reqTimeout != 0) {
			if (elapsedTime > reqTimeout) {
				largs = new Object[] { svcName, Integer.valueOf(reqTimeout) };
				Object[] elapsed_time = new Object[] { Long.valueOf(elapsedTime) };

				if ( activityLogger.isErrorEnabled() ) {
					activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_TIMEOUT_ERROR, largs);
					activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_ELAPSED_TIME, elapsed_time);
				}//if
				locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_TIMEOUT_ERROR, largs);
				notifier.setReady(locMsg);
				return;
			}//if
		}//if
		if ( activityLogger.isTraceEnabled() ) {
			largs = new Object[] { svcName };
			activityLogger.trace(RuntimeMessageBundle.TUX_SERVICE_CALL_SUCCESS, largs);
		}//if
		// replyList was created as an ArrayList, so the cast holds.
		notifier.setReady((ArrayList)replyList);
	}//run
}//ReqResRunnable
