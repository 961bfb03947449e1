/*
 * Receives PDUs pushed by the SMSC on a jsmpp session and writes each parseable delivery receipt
 * carried in a deliver_sm to the activity logger at info level; data_sm and alert notifications
 * are accepted without any processing.
 */
package com.tibco.bw.palette.smpp.runtime.core;

import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import org.jsmpp.bean.AlertNotification;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.bean.DeliveryReceipt;
import org.jsmpp.extra.ProcessRequestException;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.Session;
import org.jsmpp.util.InvalidDeliveryReceiptException;

/**
 * Logs the SMSC delivery receipts received on a session. Provide this listener to
 * the SMSC session to log the delivery receipts of the SMSC.
 */
@Deprecated
public class DeliveryReceiptLoggingListener implements MessageReceiverListener {

	private final ActivityLogger activityLogger;

	public DeliveryReceiptLoggingListener(final ActivityLogger logger) {
		this.activityLogger = logger;
	}

	public DataSmResult onAcceptDataSm(DataSm dataSm, Session source) throws ProcessRequestException {

		return null;
	}

	public void onAcceptAlertNotification(AlertNotification alertNotification) {

	}

	public void onAcceptDeliverSm(final DeliverSm deliverSm)
			throws ProcessRequestException {
		// Only deliver_sm PDUs whose esm_class marks them as SMSC delivery receipts are parsed;
		// ordinary incoming messages fall through unlogged.
		if (deliverSm.isSmscDeliveryReceipt()) {
			try {
				final DeliveryReceipt msgDeliveryReceipt = deliverSm
						.getShortMessageAsDeliveryReceipt();

				// The argument array below is built only when info logging is enabled.
				if (activityLogger.isInfoEnabled()) {
					// The bundle arguments are, in order: receipt id, source address, destination
					// address, final status, then the whole receipt object.
					activityLogger
							.info(RuntimeMessageBundle.INFO_PLUGIN_RECEIVESHORTMESSAGE_ONDELIVERYRECEIPT,
									new Object[] { msgDeliveryReceipt.getId(),
									deliverSm.getSourceAddr(),
									deliverSm.getDestAddress(),
									msgDeliveryReceipt.getFinalStatus(),
									msgDeliveryReceipt });
				}

			} catch (InvalidDeliveryReceiptException e) {
				// receipts that can't be parsed are not logged
			}
		}
	}

}
