/*
 * Carries an integer code that classifies which input rule an S3 operation broke, so a caller can
 * branch on getExceptionType instead of parsing the message text.
 */
package com.tibco.bw.palette.amazons3.runtime.fault;

public class AmazonS3Exception extends Exception
{
  private static final long serialVersionUID = 1L;
  /**
   * Codes run from 0 to 10 and are distinct; nothing checks that a constructor argument is one of
   * them.
   */
  public static final int BUCKET_EXISTS = 0;
  public static final int BUCKET_NAME_CANNOT_BE_EMPTY = 1;
  public static final int INVALID_REGION_NAME = 2;
  public static final int DESTINATION_BUCKET_NAME_CANNOT_BE_EMPTY = 3;
  public static final int OBJECT_KEY_CANNOT_BE_EMPTY = 4;
  public static final int DESTINATION_OBJECT_KEY_CANNOT_BE_EMPTY = 5;
  public static final int POLICY_CANNOT_BE_EMPTY = 6;
  public static final int DESTINATION_FILE_PATH_CANNOT_BE_EMPTY = 7;
  public static final int MORE_THAN_ONE_SSE_METHOD_SELECTED = 8;
  public static final int SSE_CUSTOMER_KEY_ALGO_CANNOT_BE_EMPTY = 9;
  public static final int EXPRESSION_CANNOT_BE_EMPTY = 10;

  private int exceptionType;

  /**
   * The message stays null, so only the type code describes the failure.
   */
  public AmazonS3Exception(int expType)
  {
    this.exceptionType = expType;
  }

  public AmazonS3Exception(String str, int expType)
  {
    super(str);
    this.exceptionType = expType;
  }

  public int getExceptionType()
  {
    return this.exceptionType;
  }
}
