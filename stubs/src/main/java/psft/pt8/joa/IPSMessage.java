// Stand-in for the PeopleSoft Java Object Adapter's session message: only what the project calls.
package psft.pt8.joa;

public interface IPSMessage {

	String getText();
}
