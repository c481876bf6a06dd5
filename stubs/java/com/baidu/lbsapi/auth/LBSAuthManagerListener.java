package com.baidu.lbsapi.auth;

/**
 * Stand-in for the Baidu LBS key check (an online service): told the result of the key check
 * when the navigation engine starts; status 0 means the key was accepted.
 */
public interface LBSAuthManagerListener {

	void onAuthResult(int status, String msg);
}
