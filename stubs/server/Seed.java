// Stand-in for the salon chain's backend (which we don't have): the stub server's in-memory state,
// read by Gson from seed.json, whose times are seconds relative to the start (shifted by load()).
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Seed {
	List<Slot> slots;
	List<Store> stores;
	List<Cat> categories;
	List<Item> services;
	List<Item> groups;
	List<Rush> rushes;
	List<Tech> techs;
	List<Tag> tags;
	List<News> banners;
	List<News> activities;
	List<User> users;
	List<Post> posts;
	Map<String, News> docs;
	User new_user;
	List<Order> orders = new ArrayList<Order>();
	int poolSize;

	/** Turns the relative times into Unix seconds from now. */
	void load(long now) {
		for (Rush r : rushes) {
			r.start += now;
			r.end += now;
			r.service_start += now;
			r.service_end += now;
		}
		for (Tech t : techs)
			for (Review v : t.reviews)
				v.created += now;
		for (Post p : posts)
			p.created += now;
		poolSize = tags.size();
	}

	static class Slot { String id, start, end; }

	static class Cat { String id, title; }

	static class Store {
		String id, gid, title, nick, addr, tel, city, lng, lat, busi_hours, main_busi, intro, image;
		List<String> images = new ArrayList<String>();
	}

	/** A service or a group (a group lists the services it bundles), offered at the stores listed. */
	static class Item {
		String id, category, title, price, price_ori, service_time, image, intro;
		int sales, stock;
		List<String> stores = new ArrayList<String>();
		List<String> images = new ArrayList<String>();
		List<String> techs = new ArrayList<String>();
		List<String> services = new ArrayList<String>();
	}

	static class Rush {
		String id, service, tid, rush_price;
		int stock, sales;
		long start, end, service_start, service_end;
	}

	static class Tech {
		String id, sid, name, position, image, service_time, desc;
		LinkedHashMap<String, Integer> tags = new LinkedHashMap<String, Integer>();
		List<Review> reviews = new ArrayList<Review>();
	}

	static class Review {
		String id, uid, nickname, image, content;
		int star;
		long created;
	}

	static class Tag { String id, keyword; }

	static class News { String id, title, image, url, content; }

	static class User {
		String uid, tel, nickname, username, sex = "f", realname = "", image = "", registration_id;
		List<Coin> coin = new ArrayList<Coin>();
		List<Card> cards = new ArrayList<Card>();
		List<Msg> messages = new ArrayList<Msg>();
		List<Log> beauty_log = new ArrayList<Log>();
	}

	static class Coin {
		String id, title, type, remark, fetch_type;
		int num, balance;
		long created;
	}

	static class Card {
		String id, title, price, state = "1";
		int service_times, remain_times, days;
		long created, expires;
	}

	static class Msg {
		String id, type, title, content, link = "", is_read = "0";
		long created;
	}

	static class Log {
		String id, title, content, value, part;
		int type;
		long created;
	}

	static class Post {
		String id, uid, cid, title, content;
		List<String> images = new ArrayList<String>();
		int praise;
		long created;
		Set<String> praisers = new HashSet<String>();
		Set<String> reports = new HashSet<String>();
	}

	static class Order {
		String id, uid, sid, state, day, slot, rush;
		long created, appoint;
		double money, ori;
		List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
		/** tid -> imp_state ("0" not yet rated, "1" rated). */
		LinkedHashMap<String, String> techs = new LinkedHashMap<String, String>();
	}
}
