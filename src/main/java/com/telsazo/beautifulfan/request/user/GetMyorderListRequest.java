/*
 * Request for a list filtered by an int state, with paging values.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class GetMyorderListRequest extends RequestBase {
    //状态
    public int state;
    /**
     * count and offset are ints, so they are 0 when left unset.
     */
    public int count;
    public int offset;
}
