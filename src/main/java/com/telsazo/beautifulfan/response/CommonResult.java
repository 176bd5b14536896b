/*
 * Extends BaseResult with an untyped data field, so a reply of any payload shape can be held
 * without its own class.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.net.BaseResult;

/**
 * Answer read only for its status and message; data takes whatever the server sends.
 */
public class CommonResult extends BaseResult {
    public Object data;
}
