/*
 * Part of the backend stand-in (see Backend): the addresses that the app's carservice screens call.
 */
package backend;

final class CarserviceRoutes {

	static void register(Backend b) {
	}
}
