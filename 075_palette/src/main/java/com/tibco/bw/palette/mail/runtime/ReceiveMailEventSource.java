package com.tibco.bw.palette.mail.runtime;

import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;
import com.tibco.bw.palette.mail.runtime.primitive.MailReceiver;
import com.tibco.bw.palette.mail.runtime.primitive.MailReceiverException;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailReceiverConfig;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

/**
 * This is the implementation class for Receive Mail EventSource activity. This class implements the life cycle methods 
 * of EventSource.
 */
public class ReceiveMailEventSource<N> extends EventSource<N> {

	@Property
	public ReceiveMail eventSourceconfig;

	private MailReceiverConfig receiverConfig = null;

	private MailReceiver mailReceiver = null;

	private boolean isStarted = false;

	@Property(name="sslClientProperty")
	public SSLClientResource sslclient;

	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		// If no ReceiveMail configuration was injected, receiverConfig stays null and is passed to
		// the receiver as it is.
		buildMailReceiverConfig();		
		mailReceiver = new MailReceiver(this.activityLogger);
		// The same field also makes buildMailReceiverConfig choose pop3s over pop3. It is set
		// before init is called.
		if(sslclient !=null)
			mailReceiver.setSslclient(sslclient);
		try {
			mailReceiver.init(receiverConfig, new MailReceiverCallback<N>(this, receiverConfig, false));
		} catch (MailReceiverException e) {
			throw new ActivityLifecycleFault (e.getErrorCode(), e.getMessage(), e);
		}
	}

	@Override
	public void start() {
		// The flag keeps the receiver from being started twice. destroy releases the
		// receiver whether or not it is started.
		if (!isStarted()) {
			mailReceiver.start();
		}
		isStarted = true;
	}

	@Override
	public void stop() {
		if (isStarted()) {
			mailReceiver.stop();
		}
		isStarted = false;
	}

	@Override
	public void destroy() {
		if (mailReceiver != null) {
			mailReceiver.destroy();
		}
		isStarted = false;
	}

	public boolean isStarted() {
		return isStarted;
	}

	/**
	 * This method transforms the palette configuration to {@link MailReceiverConfig}
	 */
	private void buildMailReceiverConfig(){

		// The configuration is built only once. Later calls keep the first result.
		if (eventSourceconfig == null || receiverConfig != null) {
			return ;
		}
		receiverConfig = new MailReceiverConfig();
		receiverConfig.setHost(eventSourceconfig.getHost());
		receiverConfig.setPort(eventSourceconfig.getPort());
		receiverConfig.setUser(eventSourceconfig.getUserName());
		String password = eventSourceconfig.getPassword();
		receiverConfig.setPassword(password);

		long pollingValueVal = eventSourceconfig.getPollingInterval();
		// The interval is configured in seconds and stored in milliseconds. For example, 0 becomes
		// 1 here, and then 1000 below.
		pollingValueVal = identifyPollingInterval(pollingValueVal);
		
		//WAIT FOR 3 MINS IF THE POLLING INTERVAL IS LESS THAN 3 MINS.
		int retryCount = identifyRetryCount(pollingValueVal);
		receiverConfig.setPollingInterval(pollingValueVal * 1000);
		receiverConfig.setRetryCount(retryCount);
		
		receiverConfig.setDeleteMail(eventSourceconfig.isDeleteMail());
		if (sslclient != null) {
			receiverConfig.setProtocol("pop3s");
		} else {
			receiverConfig.setProtocol("pop3");
		}

		receiverConfig.setProvider("tibco");			
		receiverConfig.setPassThrough(eventSourceconfig.isProvideRawMessage());

		boolean isWriteToFile = eventSourceconfig.isWriteToFile();
		if(isWriteToFile){
			FilePolicyReader wtfConfig = new FilePolicyReader();
			WriteToFilePolicy wtfPolicy = eventSourceconfig.getWriteToFilePolicy();
			wtfConfig.setWriteToFileDir(wtfPolicy.getDirectory());
			wtfConfig.setCreateNonExistingDirectory(wtfPolicy.isCreateNonExistingDirectories());
			wtfConfig.setWriteToFileLimit((int)wtfPolicy.getThresholdDataSize());
			
			receiverConfig.setWriteToFile(true);
			wtfConfig.setWriteToFileEnabled(true);
			receiverConfig.setWriteToFileConfig(wtfConfig);
			receiverConfig.setProvider("tibco");
		}
	}

	/**
	 * This method calculates the retry count to be used for Polling according to the Polling Interval value.
	 * If the polling interval is more than 3 mins, then the retry count must be 1 otherwise it is calculated as 180/pollingInterval.
	 * This value can be set as system property also. This system property has more precedence.
	 * @param pollingValueVal
	 * @return int retry count
	 * */
	private int identifyRetryCount(long pollingValueVal) {
		// The interval is at least 1, so the division cannot be by zero. Integer division applies:
		// 60 gives 3 retries, 7 gives 25, and 180 or more gives 1.
		int retryCount = 1;
		if(pollingValueVal < 180){
			retryCount =(int) (180/pollingValueVal);
		}
		
		// A non-empty value replaces the computed count. A value that is not an integer makes
		// Integer.parseInt throw NumberFormatException out of init, because that call is outside
		// init's try block.
		String strRetryCount =Activator.getContext().getProperty("bw.plugin.mail.receiverRetryCount");
		if(strRetryCount != null && !strRetryCount.isEmpty()){
			retryCount = Integer.parseInt(strRetryCount);
		}
		return retryCount;
	}

	/**
	 * Falls back to an interval of 1 when the configured value is not positive.
	 */
	private long identifyPollingInterval(long pollingValueVal) {
		long pollingValue = 1;
		// A zero or negative interval, such as -5, becomes 1 second.
		if (pollingValueVal > 0) {
			pollingValue = pollingValueVal;
		}
		
		return pollingValue;
	}
}
