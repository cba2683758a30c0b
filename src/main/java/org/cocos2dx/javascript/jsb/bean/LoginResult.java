/*
 * Plain holder pairing a numeric user id with its token string.
 */
package org.cocos2dx.javascript.jsb.bean;

public class LoginResult {
	public long uid;
	public String token;

	public LoginResult() {}
}
