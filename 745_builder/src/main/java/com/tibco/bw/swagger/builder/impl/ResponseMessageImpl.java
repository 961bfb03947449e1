/*
 * Models one Swagger 1.2 response message of an operation: an integer code, an optional message
 * and an optional model reference. It renders them as a JSON object followed by any extensions.
 * Its JSON pointer is built from its index in the parent operation's list.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ResponseMessageCtor;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.ResponseMessage;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.schema.RefType;

import java.math.BigDecimal;

public class ResponseMessageImpl extends AbstractContainer 
							implements Constants, ResponseMessage, ResponseMessageCtor {

	public ResponseMessageImpl(Operation parent, int index) {
		// Index 2 gives the pointer "/responseMessages/2", relative to the parent operation.
		super(parent, "/responseMessages/" + index);
	}

    /**
     * Holds 0 until setCode is called, and render always writes it.
     */
    private int code;
    private String message;
    private RefType responseModel;
    
	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public RefType getResponseModel() {
		return responseModel;
	}

	@Override
	public void render(EventHandler handler) {
		handler.startObject();
		
		handler.keyName("code");
		handler.numberValue(new BigDecimal(code));
		if(message != null){
			handler.keyName("message");
			handler.stringValue(message);
		}
		if(responseModel != null){
			handler.keyName("responseModel");
			// Only the identifier of the model reference is written, not its full URI. For a
			// pointer ending in "/Pet", that is "Pet".
			handler.stringValue(responseModel.getReference().getIdentifier());
		}
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void setResponseModel(RefType model) {
		this.responseModel = model;
	}
    
}
