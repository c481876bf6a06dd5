/*
 * Part of the backend stand-in (see Backend): the addresses that the app's home screens call.
 */
package backend;

final class HomeRoutes {

	static void register(Backend b) {
	}
}
