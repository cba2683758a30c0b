/*
 * Plain holder for a user's numeric id and token, with no behavior.
 */
package org.cocos2dx.javascript.jsb.bean;

public class UserInfo {
	public long   uid;
	public String token;

	public UserInfo() {}
}
