/*
 * Mutable holder that describes an installed app for a share list, with its package name, launcher
 * class name, display name and icon, all filled through setters.
 */
package cn.velnorex.mobile.carservice.model;

import android.graphics.drawable.Drawable;

/**
 * 可分享的应用信息：包名、启动类名、名称、图标
 */
public class AppInfo {

	private String appPkgName;
	private String appLauncherClassName;
	private String appName;
	private Drawable appIcon;

	public void setAppPkgName(String appPkgName) {
		this.appPkgName = appPkgName;
	}

	public String getAppLauncherClassName() {
		return appLauncherClassName;
	}

	public void setAppLauncherClassName(String appLauncherClassName) {
		this.appLauncherClassName = appLauncherClassName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
}
