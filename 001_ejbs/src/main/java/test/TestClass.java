/*
 * Web service contract that takes User or WaterBallPen objects and answers with a String.
 */
package test;

import javax.jws.Oneway;
import javax.jws.WebService;

@WebService
public interface TestClass {

	public String test(User user);

	public String UpdatePrice(WaterBallPen pen);

	@Oneway
	public void UpdatePrice1(WaterBallPen pen);
}
