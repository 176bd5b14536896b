/*
 * Plain message holder that neither extends BaseResult nor implements Serializable, unlike the
 * response classes.
 */
package com.telsazo.beautifulfan.response.meir;

public class Msg {
    public String name;
    /**
     * 消息类型
     */
    public String type;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 对话时间
     */
    public String time;
}
