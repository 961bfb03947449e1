/*
 * Byte codes 1 through 12, each naming one connection setting: keyspace, nodes, pool timeout,
 * consistency levels, fetch size, timeouts, login credential, user name, password and SSL.
 */
package com.tibco.bw.sharedresource.cassandra.config;

public interface CassandraConfigurationIDs {
	public byte KEYSPACE = (byte)1;
	public byte NODES=(byte)2;
	public byte POOLTIMEOUT=(byte)3;
	public byte CONSISTENCYLEVEL=(byte)4;
	public byte SERIALCONSISTENCYLEVEL=(byte)5;
	public byte FETCHSIZE=(byte)6;
	public byte CONNECTIONTIMEOUT = (byte)7;
	public byte READTIMEOUT = (byte)8;
	public byte LOGINCREDENTIAL = (byte)9;
	public byte USERNAME = (byte)10;
	public byte PASSWORD = (byte)11;
	public byte SSL = (byte)12;
}
