/*
 * Maps one zuoye picture's sequence number and full URL from JSON; ZuoyeInfo.displayPic matches
 * pictures by xh.
 */
package com.lorbelor.osmp.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ZuoyePic implements Serializable{
    @JSONField(name = "pic_xh")
    public int xh;
    @JSONField(name = "full_url")
    public String picUrl;
}
