/*
 * Carries the type and name of the BW entity an operation failed on, with an error message, the
 * operation name, a numeric code and an ExceptionType. The entity constructors chain: three
 * arguments add an empty operation, four add code 0, and five add ExceptionType.BOTH. The
 * six-argument form then stores all fields. These fields are kept apart from the BaseException
 * message, since the entity constructors pass nothing to BaseException. Each field has a setter,
 * so a handler can change it after construction.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;

/**
 * Exception carrying the type and name of the BW entity an operation failed on
 *
 */

public class BW6EntityException extends BaseException {

	private static final long serialVersionUID = -8112683241679548292L;

	private String BWentityType;
	private String BWentityName;
	private String errMsg;
	private int errCode;
	private ExceptionType expType;
	private String operation;

	/**
	 * Tags the exception as TEA, CLI or BOTH. getValue gives 1, 2 and 0 respectively, and BOTH is
	 * the default that the chained constructors pick.
	 */
	public static enum ExceptionType {
		TEA(1), CLI(2), BOTH(0);

		private final int value;

		private ExceptionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	};

	/**
	 * Leaves every field null or zero, and expType null; the text and cause constructors below do
	 * the same for these fields.
	 */
	public BW6EntityException() {

	}

	public BW6EntityException(String string) {
		super(string);
	}

	public BW6EntityException(String string, Throwable throwable) {
		super(string, throwable);
	}

	public BW6EntityException(long errid, Throwable throwable) {
		super(throwable);
	}

	public BW6EntityException(String BWentityType, String BWentityName,
			String errMsg) {
		this(BWentityType, BWentityName, errMsg, "");
	}

	public BW6EntityException(String BWentityType, String BWentityName,
			String errMsg, String operation) {
		this(BWentityType, BWentityName, errMsg, operation, 0);
	}

	public BW6EntityException(String BWentityType, String BWentityName,
			String errMsg, String operation, int errCode) {
		this(BWentityType, BWentityName, errMsg, operation, errCode,
				ExceptionType.BOTH);
	}

	public BW6EntityException(String BWentityType, String BWentityName,
			String errMsg, String operation, int errCode, ExceptionType type) {
		this.BWentityName = BWentityName;
		this.BWentityType = BWentityType;
		this.errMsg = errMsg;
		this.operation = operation;
		this.errCode = errCode;
		this.expType = type;
	}

	/**
	 * @return the bWentityType
	 */
	public String getBWentityType() {
		return BWentityType;
	}

	/**
	 * @param bWentityType
	 *            the bWentityType to set
	 */

	public void setBWentityType(String bWentityType) {
		BWentityType = bWentityType;
	}

	/**
	 * @return the bWentityName
	 */
	public String getBWentityName() {
		return BWentityName;
	}

	/**
	 * @param bWentityName
	 *            the bWentityName to set
	 */
	public void setBWentityName(String bWentityName) {
		BWentityName = bWentityName;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @param errMsg
	 *            the errMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	/**
	 * Null unless an entity constructor or setExpType supplied a value.
	 */
	public ExceptionType getExpType() {
		return expType;
	}

	public void setExpType(ExceptionType expType) {
		this.expType = expType;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
