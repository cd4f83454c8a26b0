package com.bratato.divination.common.model;

/**
 * 图片Code
 */
public class JZImageCodeEntity {
    //验证码Id
    public String captcha_id;

    //图片验证码
    public String captcha_img;
}
