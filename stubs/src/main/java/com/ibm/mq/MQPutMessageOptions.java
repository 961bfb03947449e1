// Stand-in for the MQ client's put options: only what the project calls.
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
