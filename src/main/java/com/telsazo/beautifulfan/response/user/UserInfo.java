/*
 * Flat, all-public record of a user's profile and counters; every field is held as a String,
 * including numeric-looking ones such as coin, point and the counts.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

public class UserInfo implements Serializable{
	public String uid;
	public String nickname;
	public String username;
	public String sex;
	public String tel;
	public String realname;
	public String image;
	public String coin;
	public String point;
	public String finish;
	public String appoint;
	public String tbc;
	public String done;
	public String theme_count;
	public String beauty_count;
	public String card_count;
}
