/*
 * Serializable holder for a BeaticianInfo and two lists of service ids and titles, reachable
 * through public fields as well as through getters and setters.
 */
package com.telsazo.beautifulfan.model;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

import java.io.Serializable;
import java.util.List;

public class BeauticianDetail implements Serializable {

	public BeaticianInfo beautician;
	/**
	 * Nothing initialises these lists, so they stay null until set. The setters keep the caller's
	 * own list, so later changes to that list show up here too.
	 */
	public List<String> serviceIds;
	public List<String> serviceTitles;

	public List<String> getServiceIds() {
		return serviceIds;
	}
	
	public void setBeautician(BeaticianInfo beautician) {
		this.beautician = beautician;
	}

	public void setServiceIds(List<String> serviceIds) {
		this.serviceIds = serviceIds;
	}
	
	public List<String> getServiceTitles() {
		return serviceTitles;
	}
	
	public void setServiceTitles(List<String> serviceTitles) {
		this.serviceTitles = serviceTitles;
	}

	public BeaticianInfo getBeautician() {
		return beautician;
	}
	
}
