// Stand-in for the PeopleSoft Java Object Adapter's session messages: only what the project calls.
package psft.pt8.joa;

public interface IPSMessageCollection {

	long getCount();

	IPSMessage item(long index);

	IPSMessage first();

	boolean deleteAll();
}
