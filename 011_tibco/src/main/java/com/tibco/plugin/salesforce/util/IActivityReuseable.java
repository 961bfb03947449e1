/*
 * Contract for an activity that can rename the node keys it uses and create its input, output and
 * error definitions.
 */
package com.tibco.plugin.salesforce.util;

public interface IActivityReuseable
{
  public abstract void changeNodeName(String shareRes_pigKey, String inputPigKey, String outputPigKey, String shareRes_seqKey, String inputSeqKey, String outputSeqKey, String shareRes_arrKey, String inputArrKey);

  public abstract void createOutput();

  public abstract void createInput();

  public abstract void createError();
}
