// Stand-in for the MQ client's constants: only what the project calls (values are the stand-in's own, except where the callers name a number).
package com.ibm.mq.constants;

/** Open options and queue types. */
public interface CMQC {

	int MQOO_INPUT_AS_Q_DEF = 1;
	int MQOO_INPUT_SHARED = 2;
	int MQOO_INPUT_EXCLUSIVE = 4;
	int MQOO_BROWSE = 8;
	int MQOO_OUTPUT = 16;
	int MQOO_INQUIRE = 32;
	int MQOO_SET_IDENTITY_CONTEXT = 1024;
	int MQOO_SET_ALL_CONTEXT = 2048;
	int MQOO_ALTERNATE_USER_AUTHORITY = 4096;
	int MQOO_FAIL_IF_QUIESCING = 8192;
	int MQOO_BIND_ON_OPEN = 16384;
	int MQOO_BIND_NOT_FIXED = 32768;
	int MQOO_BIND_ON_GROUP = 4194304;

	// the queue types that the inquire activity names by number
	int MQQT_LOCAL = 1;
	int MQQT_MODEL = 2;
	int MQQT_ALIAS = 3;
	int MQQT_REMOTE = 6;
	int MQQT_CLUSTER = 7;
}
