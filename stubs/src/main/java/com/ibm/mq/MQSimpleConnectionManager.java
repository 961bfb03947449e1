// Stand-in for the MQ client's connection manager: a type only (connections are not pooled by it here).
package com.ibm.mq;

public class MQSimpleConnectionManager {
}
