/*
 * Lists queue, model queue, topic or other object names from an MQ queue manager so the user can
 * pick one in a filtered selection dialog. setConnection stores the configuration object and the
 * dialog title, and the title alone decides which PCF inquiry loadDestinations sends. Each lookup
 * connects through connect and createQueueManager, which reads host, credentials, binding and TLS
 * settings from the connection resource after substitution. The fields queueManager and
 * messageAgent hold that connection for one lookup only; the finally block in loadDestinations
 * disconnects and clears them.
 */
package com.tibco.bw.palette.mq.design.fields;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQSimpleConnectionManager;
import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.headers.MQDataException;
import com.ibm.mq.headers.pcf.PCFException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.ibm.mq.headers.pcf.PCFMessageAgent;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.MqPaletteHelper;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Acts as both the picker and a selection listener; a selection event clears the current value.
 */
public class DestPickerField extends AbstractPickerField implements ICustomField, SelectionListener {

	/**
	 * One static pool shared by every instance, so all pickers in the process draw on the same
	 * three connections.
	 */
	private static MQSimpleConnectionManager connectionManager = new MQSimpleConnectionManager();

	static {
		// These settings run once at class load, before any picker can connect; setActive receives
		// mode code 1.
		connectionManager.setMaxConnections(3);
		connectionManager.setTimeout(60000L);
		connectionManager.setActive(1);
	}

	/**
	 * Besides the dialog title, this value selects the inquiry in loadDestinations by matching it
	 * against the Messages picker titles.
	 */
	private String pickerTitle = null;
	InteractionConfig ic = null;
	private String connectionName = null;
	private MQQueueManager queueManager = null;
	/**
	 * Valid only between connect and the finally block of loadDestinations, which sets it back to
	 * null.
	 */
	private PCFMessageAgent messageAgent = null;

	private MqConnection mqConnection = null;

	/**
	 * @param parent
	 */
	public DestPickerField(Composite parent) {
		super(parent);
	}

	/**
	 * Must be called before showPicker. If obj is not an InteractionConfig, ic keeps its earlier
	 * value, and while ic is null connect does nothing.
	 */
	public void setConnection(String title, EObject obj) {
		if (obj instanceof InteractionConfig) {
			ic = (InteractionConfig) obj;
		}
		pickerTitle = title;
	}

	/**
	 * Turns the filter into a prefix pattern before querying: null or empty becomes "*", and "ABC"
	 * becomes "ABC*", while "AB*" is left as it is.
	 */
	@Override
	protected Object showPicker(String queueFilter) {
		String qs[] = (String[]) null;
		if (queueFilter == null || queueFilter.isEmpty()) {
			queueFilter = "*";
		} else if (!queueFilter.endsWith("*")) {
			queueFilter += "*";
		}

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), this.labelProvider);
		String[] choices = loadDestinations(queueFilter);
		dialog.setTitle(pickerTitle);
		dialog.setElements(choices);
		int retVal = dialog.open();
		// Zero is the JFace OK code. Cancelling returns null, but OK with no result falls through
		// and returns the current value.
		if (retVal == 0) {
			final Object[] result = dialog.getResult();
			if (result != null) {
				return result[0];
			}
		} else {
			return null;
		}
		return getValue();
	}

    /**
     * The text box and the parent's widgets are enabled or disabled together.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.text.setEnabled(enabled); 
        super.setEnabled(enabled);
    }
	
	/**
	 * Errors from disconnect are swallowed, and the finally block clears both fields whether or
	 * not disconnect succeeds.
	 */
	private void disconnectQueueManager() {
		if (queueManager != null && queueManager.isConnected()) {
			try {
				queueManager.disconnect();
				queueManager = null;
				messageAgent = null;
			} catch (Exception e) {

			} finally {
				queueManager = null;
				messageAgent = null;
			}

		}
	}

	/**
	 * This method retrieves a list of destinations from a queue manager.
	 * 
	 * @param qFilter
	 *            to prompt in results
	 * @return an array of destination names, or a single error message
	 */
	public String[] loadDestinations(String qFilter) {
		// Failures never escape: each catch returns a one-element array holding the reason text,
		// which the dialog then shows as if it were a destination name.
		PCFMessage request = null;
		PCFMessage[] response = null;
		String[] result = (String[]) null;
		try {
			// COULD THROW EXCEPTION
			connect();
			// The queue and model branches send the same inquiry, and the model branch adds a
			// queue-type parameter that narrows the result to model queues.
			if (Messages.QueuePickerTitle.equals(pickerTitle)) {
				request = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q_NAMES);
				request.addParameter(MQConstants.MQCA_Q_NAME, qFilter);
				response = messageAgent.send(request);
				result = (String[]) response[0].getParameterValue(MQConstants.MQCACF_Q_NAMES);
			} else if (Messages.ModelPickerTitle.equals(pickerTitle)) {
				request = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q_NAMES);
				request.addParameter(MQConstants.MQCA_Q_NAME, qFilter);
				request.addParameter(MQConstants.MQIA_Q_TYPE, MQConstants.MQQT_MODEL);
				response = messageAgent.send(request);
				result = (String[]) response[0].getParameterValue(MQConstants.MQCACF_Q_NAMES);
			} else if (Messages.TopicPickerTitle.equals(pickerTitle)) {
				// Numeric command and parameter codes are used here as written; the topic branch
				// reads one string array from the first response.
				request = new PCFMessage(175);
				request.addParameter(2092, qFilter);
				response = messageAgent.send(request);
				result = (String[]) response[0].getParameterValue(3151);
			} else {
				// This branch ignores qFilter, always asks with "*", and reads one name from each
				// response message.
				request = new PCFMessage(176);
				request.addParameter(3152, "*");
				response = messageAgent.send(request);
				result = new String[response.length];
				for (int i = 0; i < response.length; i++) {
					result[i] = (String) response[i].getParameterValue(3152);
					// Keeps the text from the first space onwards when that space is not at index
					// 0; for "AB CD" this yields " CD", and the trim below leaves "CD".
					if (result[i].indexOf(" ") > 0) {
						result[i] = (result[i].substring(result[i].indexOf(" ")));
					}
				}
			}
			// Removes padding from each name, whichever branch filled the array.
			for (int i = 0; i < result.length; i++) {
				result[i] = result[i].trim();
			}
		} catch (PCFException e) {
			// PCF and data errors are mapped from their reason code to its constant name; other
			// exceptions pass on their localized message.
			return new String[] { MQConstants.lookupReasonCode(e.reasonCode) };
		} catch (MQDataException e) {
			return new String[] { MQConstants.lookupReasonCode(e.reasonCode) };
		} catch (Exception e) {
			return new String[] { e.getLocalizedMessage() };
		} finally {
		
			// Runs on both the success and the error path, so no queue manager connection outlives
			// a single lookup.
			disconnectQueueManager();
		}
		return result;
	}

	/**
	 * Connects to the queue manager of the configured connection resource and
	 * creates the PCF agent.
	 */
	public void connect() throws Exception {
		// With no configuration object this returns without error and leaves messageAgent unset.
		if (ic != null) {
			//
			// Double check the connection fields
			//
			if (connectionName == null) {
				connectionName = ic.getConnection();
			}
			try {
				// The resource is looked up again on every call, so changes to it are picked up by
				// the next lookup.
				mqConnection = MqPaletteHelper.getMqConnectionResource(ic, ic.getConnection());
				queueManager = createQueueManager();
				messageAgent = new PCFMessageAgent(queueManager);
			} catch (MQException mexp) {
				String message = MQConstants.lookupReasonCode(mexp.getReason());
				// Each failure is rethrown as a plain Exception that carries only the reason text,
				// which loadDestinations returns to the dialog.
				throw new Exception(message);
			} catch (MQDataException mdexp) {
				String message = MQConstants.lookupReasonCode(mdexp.getReason());
				throw new Exception(message);
			} catch (Exception exp) {
				String message = exp.getLocalizedMessage();
				throw new Exception(message);
			}
		}
	}

	/**
	 * Returns null unless TLS is on and the first identity set's first qualifier yields an SSL
	 * context. Any exception is printed and rethrown, so no connection goes ahead without TLS
	 * properties.
	 */
	private SSLSocketFactory createSslSocketFactory() {

		SSLSocketFactory ssf = null;
		try {
			boolean isSslEnabled = mqConnection.isTLSEnabled();
			SSLContext sslContext = null;
			SSLSocketFactory sslSocket = null;

			if (isSslEnabled) {
				// Reads only the first qualifier of the first identity set; any other entries are
				// ignored.
				int identitySetSize = getNamedResource(mqConnection).getIdentitySet().size();
				if (identitySetSize > 0) {
					FeatureMap.Entry group1 = getNamedResource(mqConnection)
							.getIdentitySet().get(0).getGroup().get(0);
					IntentMap identityRefMap = (IntentMap) group1.getValue();
					FeatureMap.Entry entry = identityRefMap.getQualifier().get(0)
							.getGroup().get(0);
					IdentityReferenceType refType = (IdentityReferenceType) entry.getValue();
					String identity = refType.getURI();

					if (identity != null) {
						IdentityTrust ssl = SSLUtils.createIdentityTrust(getNamedResource(mqConnection), identity);

						if (ssl != null) {
							sslContext = ssl.getSSLContext();
							if (sslContext != null) {
								sslSocket = sslContext.getSocketFactory();
								if (sslSocket != null) {
									ssf = sslSocket;
								}
							}
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		return ssf;
	}

	/**
	 * Walks up the EMF container chain, starting with the object itself, and returns the first
	 * NamedResource it meets, or null at the root.
	 */
	public NamedResource getNamedResource(EObject eobject) {
		EObject obj = eobject;
		while ((obj != null) && ((obj instanceof NamedResource) == false)) {
			obj = obj.eContainer();
		}
		return (NamedResource) obj;
	}

	/**
	 * @return
	 * @throws MQException
	 * @throws MalformedURLException
	 */
	private MQQueueManager createQueueManager() throws MQException, MalformedURLException {

		MQQueueManager qManager = (MQQueueManager) null;
		Hashtable<String, Object> env = null;
		// The factory is built before the binding is checked, so a TLS setup failure stops every
		// binding type, local included.
		SSLSocketFactory fact = createSslSocketFactory();
		String qMgrName = (String) resolveSubstitution(mqConnection,
				MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME.getName(), mqConnection.getQueueManagerName());

		// Local binding uses the name, options 0 and the shared pool. CCT binding reads the
		// channel table from a URL and does not use the pool. Any other binding passes a null name
		// with host properties.
		if (Binding.LOCAL.equals(mqConnection.getBinding())) {
			qManager = new MQQueueManager(qMgrName, 0, connectionManager);
		} else if (Binding.CCT.equals(mqConnection.getBinding())) {
			env = createConnectionProperties(mqConnection, fact);
			URL ccdtURL = new URL((String) resolveSubstitution(mqConnection,
					MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), mqConnection.getCctUrl()));
			qManager = new MQQueueManager(qMgrName, env, ccdtURL);
			// The password is removed from the table once the queue manager has been built.
			if (env.containsKey(MQConstants.PASSWORD_PROPERTY)) {
				env.remove(MQConstants.PASSWORD_PROPERTY);
			}

		} else {
			env = createConnectionProperties(mqConnection, fact);
			qManager = new MQQueueManager(null, env, connectionManager);
			if (env.containsKey(MQConstants.PASSWORD_PROPERTY)) {
				env.remove(MQConstants.PASSWORD_PROPERTY);
			}
		}
		return qManager;
	}

	private Hashtable<String, Object> createConnectionProperties(MqConnection mqConnection, SSLSocketFactory fact) {
		// The literal keys are the property names MQQueueManager reads, and the password check
		// below reads the same entry back through MQConstants.PASSWORD_PROPERTY.
		Hashtable<String, Object> retVal = new Hashtable<String, Object>();
		putProperty(retVal, "userID", (String) resolveSubstitution(mqConnection,
				MqconPackage.Literals.MQ_CONNECTION__USERID.getName(), mqConnection.getUserid()), false);
		String pwd = decryptValue((String) resolveSubstitution(mqConnection,
				MqconPackage.Literals.MQ_CONNECTION__PASSWORD.getName(), mqConnection.getPassword()));
		putProperty(retVal, "password", pwd, false);
		// A password longer than 12 characters turns on CSP authentication: 13 characters sets the
		// flag, while exactly 12 does not.
		if (retVal.containsKey(MQConstants.PASSWORD_PROPERTY)
				&& retVal.get(MQConstants.PASSWORD_PROPERTY).toString().length() > 12) {
			retVal.put(MQConstants.USE_CSP_AUTHENTICATION_PROPERTY, true);
		}

		// Host, port, channel and TLS entries are added only for remote binding; CCT binding gets
		// its endpoint from the channel table.
		if (Binding.REMOTE.equals(mqConnection.getBinding())) {

			putProperty(retVal, "hostname", (String) resolveSubstitution(mqConnection,
					MqconPackage.Literals.MQ_CONNECTION__HOST.getName(), mqConnection.getHost()), false);
			putProperty(retVal, "port", (Integer) resolveSubstitution(mqConnection,
					MqconPackage.Literals.MQ_CONNECTION__PORT.getName(), Integer.valueOf(mqConnection.getPort())), true);
			putProperty(retVal, "channel", (String) resolveSubstitution(mqConnection,
					MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL.getName(), mqConnection.getServerChannel()), false);

			// The cipher falls back to an empty string so that the socket factory can still be set
			// when no cipher is configured.
			if (fact != null) {
				String cipher = (String) resolveSubstitution(mqConnection,
						MqconPackage.Literals.MQ_CONNECTION__CIPHER.getName(), mqConnection.getCipher());
				retVal.put(MQConstants.SSL_CIPHER_SUITE_PROPERTY, (cipher != null) ? cipher : "");
				retVal.put(MQConstants.SSL_SOCKET_FACTORY_PROPERTY, fact);
			}

		}
		return retVal;

	}

	/**
	 * @param retVal
	 * @param name
	 * @param value
	 * @param isInteger
	 */
	private void putProperty(Hashtable<String, Object> retVal, final String name, final Object value,
			boolean isInteger) {
		// Null and empty values are skipped, so MQ applies its own defaults for those keys.
		if (value != null && value.toString().length() > 0) {
			if (isInteger) {
				try {
					// A port of "1414" is stored as the Integer 1414, while "abc" is left out of
					// the table.
					retVal.put(name, Integer.parseInt(value.toString()));
				} catch (NumberFormatException nfe) {
					// not a number, property is left out
				}
			} else {
				retVal.put(name, value.toString());
			}
		}
	}

	/*
	 * Get the substitution binding values for the attributes.
	 */
	private Object resolveSubstitution(MqConnection mqConnection, String template, Object value) {

		// If there is a substitution binding for
		// this attribute, return it
		Object retVal = null;
		// Scans the bindings for one whose template matches the attribute name and reads the
		// module property it points to.
		Iterator substitutionBindingsIter = mqConnection.getSubstitutionBindings().iterator();
		while (substitutionBindingsIter.hasNext()) {
			SubstitutionBinding binding = (SubstitutionBinding) substitutionBindingsIter.next();
			String propName = binding.getPropName();

			if (binding.getTemplate().equals(template)) {

				retVal = ModelHelper.INSTANCE.getModulePropertyValue(mqConnection, propName);

				// A String target, or a property with no value, stops the scan at once; for
				// Integer or Boolean targets the text is converted first. A NumberFormatException
				// from a non-numeric port reaches the caller.
				if (retVal == null || value instanceof String) {
					break;
				} else if (value instanceof Integer) {
					retVal = new Integer(Integer.parseInt((String) retVal));
					break;
				} else if (value instanceof Boolean) {
					retVal = new Boolean((String) retVal);
					break;
				}
			}
		}
		// A resolved property wins; otherwise the attribute's own value is returned.
		if (retVal != null) {
			return retVal;
		}
		return value;
	}

	/**
	 * Decrypt a single string
	 * 
	 * @param value
	 *            String to decrypt
	 * @return String decrypted string, or null if the value is not encrypted
	 **/
	@SuppressWarnings("deprecation")
	private String decryptValue(String value) {
		// Plain-text input yields null, as does a failed decryption, so the caller only ever
		// receives a decrypted value.
		String retVal;

		try {
			// if there is a value to decrypt
			// and the value has the encryption prefix, decrypt
			// else return null
			if (value != null && ObfuscationEngine.hasEncryptionPrefix(value)) {
				retVal = String.valueOf(ObfuscationEngine.decrypt(value));
			} else {
				retVal = null;
			}
		} catch (AXSecurityException e) {
			retVal = null;
		}
		return retVal;
	}

	/**
	 * Any selection event on a watched widget clears the field to an empty string.
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		this.setValue("");
	}

	/**
	 * Default selection, such as pressing Enter, is ignored.
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {

	}

}
