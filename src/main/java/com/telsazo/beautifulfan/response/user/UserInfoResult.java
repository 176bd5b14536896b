/*
 * Wraps a user-info response: BaseResult fields plus data, whose info field holds the UserInfo.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.net.BaseResult;

public class UserInfoResult extends BaseResult{
	public class UserInfoData extends BaseResult{
		public UserInfo info;
	}
	public UserInfoData data;
}
