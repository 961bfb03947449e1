package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.bw.palette.confidentiality.runtime.fault.ConfidentialityPluginException;
import com.tibco.bw.palette.confidentiality.runtime.util.ConfidentialityPluginLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.BundleMessage;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.genxdm.ProcessingContext;

/**
 * The palette's activities: each reads its input element as its input class, gives the output class that it makes
 * of it with its configuration as its output element, and faults with the palette's fault.
 */
public abstract class ConfidentialitySynchronousActivity<N, I> extends SyncActivity<N> implements ConfidentialityContants {

	private final Class<I> inputClass;

	protected ConfidentialitySynchronousActivity(Class<I> inputClass) {
		this.inputClass = inputClass;
	}

	/** The output object of the input object. */
	protected abstract Object evaluate(I input) throws Exception;

	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		ConfidentialityPluginLogger logger = new ConfidentialityPluginLogger(getActivityLogger());
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		String name = activityContext.getActivityName();
		logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "execute()", name, activityContext.getProcessName(),
				activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
		String inputText = XMLUtils.serializeNode(input, pcx);
		logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, name, inputText);
		Object output;
		try {
			output = evaluate(JAXBContext.newInstance(inputClass).createUnmarshaller()
					.unmarshal(new StreamSource(new StringReader(inputText)), inputClass).getValue());
		} catch (Exception e) {
			throw fault(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD);
		}
		try {
			StringWriter outputText = new StringWriter();
			JAXBContext.newInstance(output.getClass()).createMarshaller().marshal(output, outputText);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, name, outputText);
			return pcx.getModel().getFirstChildElement(pcx.newDocumentHandler().parse(new StringReader(outputText.toString()), null));
		} catch (Exception e) {
			throw fault(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT);
		}
	}

	private ActivityFault fault(BundleMessage message) {
		return new ConfidentialityPluginException(activityContext, message.getErrorCode(), message);
	}

	/**
	 * A cipher of the encryption type (AES or DES, with the JDK's mode and padding) on the key that the key text
	 * makes: the first bytes of its SHA-256 digest, as many as that cipher's key has.
	 */
	protected static Cipher cipher(String encryptionType, String key, int mode) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance(encryptionType);
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, "DES".equalsIgnoreCase(encryptionType) ? 8 : 16), encryptionType));
		return cipher;
	}
}
