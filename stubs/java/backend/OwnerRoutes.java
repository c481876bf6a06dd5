/*
 * Part of the backend stand-in (see Backend): the addresses that the app's owner screens call.
 */
package backend;

final class OwnerRoutes {

	static void register(Backend b) {
	}
}
