/*
 * A single review entry with the reviewer's image and nickname, a star rating, creation time and
 * text, all held as strings.
 */
package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class ReviewItemInfo implements Serializable {
    public String id;
    public String image;
    public String nickname;
    public String star;
    public String created;
    public String content;
}
