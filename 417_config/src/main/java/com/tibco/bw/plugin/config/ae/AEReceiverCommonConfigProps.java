/*
 * Receiver keys 43 to 57, reusing 43 to 45, which AEPublisherCommonConfigProps gives to other
 * names, so publisher and receiver sets need their own constants.
 */
package com.tibco.bw.plugin.config.ae;

public interface AEReceiverCommonConfigProps extends AECommonConfigProps {

    public static final byte AUTO_CONFIRM = (byte)43;
    public static final byte TRANSACTIONAL = (byte)44;
    public static final byte PRECREATE_TRANSACTION = (byte)45;
    public static final byte XA_TRANSACTION_MANAGER= (byte)46;
    public static final byte TRANSACTED_SESSION = (byte)47;
    public static final byte DURABLE = (byte)48;
    public static final byte DURABLE_NAME = (byte)49;
    public static final byte CMQ_NAME = (byte)50;
    public static final byte COMPLETE_TIME = (byte)51;
    public static final byte SCHEDULER_WEIGHT = (byte)52;
    public static final byte SCHEDULER_HEART_BEAT = (byte)53;
    public static final byte SCHEDULER_ACTIVATION = (byte)54;
    public static final byte WORKER_WEIGHT = (byte)55;
    public static final byte WORKER_TASK = (byte)56;
    /**
     * MESSAGE_FORMAT is 57 here but 51 in PublishToAdapterConfigProps; the three receiver
     * subinterfaces start at 58.
     */
    public static final byte MESSAGE_FORMAT = (byte)57;
    
}
