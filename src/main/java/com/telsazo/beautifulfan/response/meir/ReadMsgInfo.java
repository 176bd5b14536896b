/*
 * Response holder whose only payload beyond BaseResult is a single string in data.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

/**
 * 读消息
 */
public class ReadMsgInfo extends BaseResult {
    public String data;
}
