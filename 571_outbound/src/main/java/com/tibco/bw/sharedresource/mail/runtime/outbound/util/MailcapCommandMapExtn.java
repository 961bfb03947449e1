/*
 * Creates MIME content handlers while the thread's context class loader is the one that loaded
 * javax.mail's Session, then restores the caller's loader. A lookup that throws is logged with the
 * MIME type and turned into a null result instead of an exception.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound.util;

import com.tibco.bw.sharedresource.common.runtime.util.LoggerUtil;

import javax.activation.DataContentHandler;
import javax.activation.MailcapCommandMap;
import javax.mail.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailcapCommandMapExtn extends MailcapCommandMap {

	private Logger log;

	public MailcapCommandMapExtn() {
		log = LoggerFactory.getLogger(Constants.LOGGER_NAME);
	}

	public synchronized DataContentHandler createDataContentHandler(
			String mimeType) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();

		try {
			// Look up the DataContentHandler through the javax.mail class loader
			DataContentHandler dcHandler = null;
			Thread.currentThread().setContextClassLoader(
					Session.class.getClassLoader());
			dcHandler = super.createDataContentHandler(mimeType);
			return dcHandler;
		} catch (Exception exp) {
			if (log.isErrorEnabled()) {
				LoggerUtil.error(log, exp, MailMessageBundle.MIMETYPE_NOT_FOUND, mimeType);
			}
			// Callers must handle null, since a failed lookup gives no handler.
			return null;
		} finally {
			// Restoring here covers both the normal return and the error return.
			Thread.currentThread().setContextClassLoader(cl);
		}
	}

}
