/*
 * Holds a user parsed from JSON; the dept, photo and rong_token fields are read but never written
 * back out. getPinyinName lazily fills and caches the pinyin initials that DepInfo uses for search
 * and grouping, and displayHead loads the photo URL into an ImageView.
 */
package com.lorbelor.osmp.model;

import android.content.Context;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.lorbelor.osmp.R;
import com.xtkj.libmyapp.util.AbCharacterParser;
import com.xtkj.libmyapp.util.LogUtils;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable
{
    @JSONField(name = "id") public int userId;
    /**
     * Selection flag kept only in memory; JSON neither reads nor writes it.
     */
    @JSONField(deserialize = false,serialize = false)
    public boolean ischecked;

    @JSONField(name = "dept_id")  public int depId;
    @JSONField(name = "dept_name",serialize = false) public String depName;
    @JSONField(name = "dept_level",serialize = false) public int depLevel;
    @JSONField(name = "user_name")  public String realName;
    @JSONField(name = "mobile")     public String phone;
    public String email;
    @JSONField(name = "addr")       public String address;
    @JSONField(name = "photo_url",serialize = false) public String headPicUrl;
    @JSONField(name = "rong_token",serialize = false) public String rongToken;

    @JSONField(deserialize = false,serialize = false)
    public String pinyinFirst;

    //显示头像
    public void displayHead(Context context, ImageView iv){
        LogUtils.d("display head:"+ headPicUrl);
        // With no URL the ImageView is left untouched, keeping whatever it already shows.
        if (!StringUtils.isEmpty(headPicUrl)){
            Glide.with(context).load(headPicUrl).centerCrop()
                    .placeholder(R.mipmap.avatar_default_small)
                    .into(iv);
        }
    }
    //人名姓字母
    @JSONField(deserialize = false,serialize = false)
    public String getPinyinName()
    {
        // The cached value is never cleared, so changing realName later does not update it.
        if (pinyinFirst!=null)
            return pinyinFirst;
        else{
            pinyinFirst = AbCharacterParser.getInstance().getFirstSelling(realName);
            return pinyinFirst;
        }
    }
}
