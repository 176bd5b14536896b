/*
 * Response holder for an image upload whose payload is a single string in data.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

/**
 * 上传图片
 */
public class UpImageResp extends BaseResult {
    public String data;
}
