/*
 * Wraps an image-set response: the BaseResult fields plus a data object whose only field, image,
 * is a string.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;

public class SetImgResult extends BaseResult{
	public class SetImgData implements Serializable{
		public String image;
	}
	
	public SetImgData data;
	
}
