/*
 * Part of the backend stand-in (see Backend): the addresses that the app's home screens call.
 */
package backend;

import com.google.gson.JsonObject;

final class HomeRoutes {

	static void register(Backend b) {
		// the version check: the data's appVersion (versionCode, versionName, content)
		b.route("/soft/uploadsoft/appversions.json", (params, be) -> be.data().getAsJsonObject("appVersion").toString());
		// the package of that version
		b.route("/soft/uploadsoft/mengchebao.apk", (params, be) -> {
			JsonObject v = be.data().getAsJsonObject("appVersion");
			return "mengchebao " + Backend.text(v, "versionName") + " (" + Backend.text(v, "versionCode") + ")";
		});
	}
}
