/*
 * Read-only holder for the user's nickname, phone number and avatar path, with getters but no
 * setters.
 */
package cn.velnorex.mobile.owner.model;

/**
 * 用户信息
 */
public class UserInfoVO {
	private String nick_name;// 昵称
	private String tele;// 手机号
	private String head_path;// 头像路径

	public String getNick_name() {
		return nick_name;
	}

	public String getTele() {
		return tele;
	}

	public String getHead_path() {
		return head_path;
	}
}
