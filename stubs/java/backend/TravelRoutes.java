/*
 * Part of the backend stand-in (see Backend): the addresses that the app's travel screens call.
 */
package backend;

final class TravelRoutes {

	static void register(Backend b) {
	}
}
