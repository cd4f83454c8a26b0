/*
 * Holds one user's account fields as public data, including a login token, login way, bind flag
 * and nested JZMsgBoxEntity.
 */
package com.bratato.divination.common.model;

public class JZUserEntity {

    public String avatar;

    public String nickname;

    public int gender;

    public String token;

    public String id;

    public String phone;

    public String openid;


    //登录途径
    public String login_way;

    /**
     * 提示语
     */
    public JZMsgBoxEntity msg_box;

    /**
     * 有没有绑定过
     */
    public boolean bind;
}
