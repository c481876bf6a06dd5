/*
 * Part of the backend stand-in (see Backend): the addresses that the app's register screens call.
 */
package backend;

final class RegisterRoutes {

	static void register(Backend b) {
	}
}
