/*
 * Adds listener checks after the parent class has run its own, reading the event source's
 * InteractionConfig from the validation context. Each problem is reported as a coded error, and
 * checking goes on after it. The two private helpers decide whether the id filters parse under the
 * chosen filter encoding.
 */
package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.util.Base64;

import javax.xml.bind.DatatypeConverter;

public class ListenerConfigValidator extends ProcessStarterConfigValidator {
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext bwEventSrcValCtx) {
		super.validateBWEventSourceConfiguration(bwEventSrcValCtx);
		
		InteractionConfig listenerConfig = (InteractionConfig) bwEventSrcValCtx.getModel();
		if((MultiMessageSupport.BATCHGROUP.equals(listenerConfig.getGetMultiMessageSupport())) && (listenerConfig.getBatchSize() > Integer.MAX_VALUE)){
			bwEventSrcValCtx.createError(MqMessageBundle.INVALID_MSGBODYSCHEMA.format(), null, "BW-MQ-100204");
		}
		
		// A poison error queue is demanded only when confirmation is required, listen
		// multi-message support is NONE and poison handling is on; a null or blank name such as "
		// " raises BW-MQ-100207.
		if(listenerConfig.isRequireConfirm() && ListenMultiMessageSupport.NONE.equals(listenerConfig.getListenMultiMessageSupport())){
			if(listenerConfig.isListenerPoison()){
				if((listenerConfig.getListenerPoisonErrorQueue() == null) || (listenerConfig.getListenerPoisonErrorQueue().trim().isEmpty())){
					bwEventSrcValCtx.createError(MqMessageBundle.INVALID_POISONMSQ.format(), null, "BW-MQ-100207");
				}
			}
		}
		
		// Each id is checked on its own, so one config can get up to three BW-MQ-100208 errors;
		// TEXT or an unset encoding skips every check.
		if (FilterEncoding.BASE64.equals(listenerConfig.getFilterEncoding())) {
			if (!isValidBase64(listenerConfig.getCorrId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Correlation Id"),
						null, "BW-MQ-100208");
			if (!isValidBase64(listenerConfig.getMsgId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Message Id"),
						null, "BW-MQ-100208");
			if (!isValidBase64(listenerConfig.getGroupId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Group Id"),
						null, "BW-MQ-100208");
		} else if (FilterEncoding.HEXBIN.equals(listenerConfig.getFilterEncoding())) {
			if (!isValidHexBinary(listenerConfig.getCorrId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Correlation Id"),
						null, "BW-MQ-100208");
			if (!isValidHexBinary(listenerConfig.getMsgId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Message Id"),
						null, "BW-MQ-100208");
			if (!isValidHexBinary(listenerConfig.getGroupId()))
				bwEventSrcValCtx.createError(MqMessageBundle.INVALID_ENCODEDFILTER.format("Group Id"),
						null, "BW-MQ-100208");
		}
	}
	
	private boolean isValidBase64(String filter) {
		// An absent filter counts as valid, so empty ids never raise an error.
		if (filter == null || filter.isEmpty())
			return true;
		try {
			byte[] hexToBytes = DatatypeConverter.parseBase64Binary(filter);
			if (hexToBytes == null || hexToBytes.length == 0)
				return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
		
		// The input must pass both decoders and yield bytes from each; failing either returns
		// false.
		try {
			byte[] hexToBytes = Base64.decode(filter);
			if (hexToBytes == null || hexToBytes.length == 0)
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private boolean isValidHexBinary(String filter) {
		if (filter == null || filter.isEmpty())
			return true;
		// Each byte takes two hex digits, so an odd length such as "ABC" fails at once.
		if (filter.length() % 2 != 0)
			return false;

		for (char c : filter.toCharArray()) {
			// Character.isDigit also accepts non-ASCII digits; these pass here but make
			// parseHexBinary throw, which the catch turns into false. "0aFF" passes and decodes to
			// two bytes.
			if (!Character.isDigit(c) && "ABCDEF".indexOf(Character.toUpperCase(c)) < 0)
				return false;
		}

		try {
			byte[] hexToBytes = DatatypeConverter.parseHexBinary(filter);
			if (hexToBytes == null || hexToBytes.length == 0)
				return false;
		} catch (IllegalArgumentException e) {
			return false;
		}

		return true;
	}
}
