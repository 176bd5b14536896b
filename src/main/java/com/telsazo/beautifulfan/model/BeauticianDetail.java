package com.telsazo.beautifulfan.model;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

import java.io.Serializable;
import java.util.List;

public class BeauticianDetail implements Serializable {

	public BeaticianInfo beautician;
	public List<String> images;
	public List<String> tags;

	public List<String> getImages() {
		return images;
	}
	
	public void setBeautician(BeaticianInfo beautician) {
		this.beautician = beautician;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
	
	public List<String> getTags() {
		return tags;
	}
	
	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public BeaticianInfo getBeautician() {
		return beautician;
	}
	
}
