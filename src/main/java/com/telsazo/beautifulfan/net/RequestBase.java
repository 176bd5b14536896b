package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.MyApplication;

import java.io.Serializable;

public class RequestBase implements Serializable {
	public String requestUrl;
	public String sid;

	{
		// Every request carries the chosen store id, read once when the object is built.
		sid =MyApplication.getInstance().getSid();
	}
}
