/*
 * Represents one zuoye record exchanged as JSON: ids, type, times, location, content, pictures and
 * member users. workType takes the constants below, where 2 to 4 are general kinds and 5 to 10
 * split each into PW and BD variants. Derived getters turn workType and workStatus plus workResult
 * into display text or a map-marker icon. Members go out only as a comma-joined id list, and
 * pictures are looked up by sequence number through ZuoyePic.
 */
package com.lorbelor.osmp.model;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.lorbelor.osmp.R;

import java.io.Serializable;
import java.util.List;

/**
 * 作业信息
 */
public class ZuoyeInfo implements Serializable
{
    public static final int WORKTYPE_TD = 2; //停电作业
    public static final int WORKTYPE_XC = 3; //现场作业
    public static final int WORKTYPE_FD = 4; //复电作业

    public static final int WORKTYPE_TD_PW = 5; //停电作业-配网
    public static final int WORKTYPE_TD_BD = 6; //停电作业-变电
    public static final int WORKTYPE_XC_PW = 7; //现场作业-配网
    public static final int WORKTYPE_XC_BD = 8; //现场作业-变电
    public static final int WORKTYPE_FD_PW = 9; //复电作业-配网
    public static final int WORKTYPE_FD_BD = 10; //复电作业-变电

    /**
     * The id, status, result and timestamps are read from the server but never sent back.
     */
    @JSONField(name = "id",serialize = false)   public int zyid;
    @JSONField(name = "user_id")    public int createUserId;
    @JSONField(name = "dept_id")    public int depId;
    @JSONField(name = "work_type")  public int workType;
    @JSONField(name = "start_time")  public String startTime;
    @JSONField(name = "end_time")     public String endTime;
    @JSONField(name = "wg_status",serialize = false)   public int workResult;
    @JSONField(name = "work_status", serialize = false) public int workStatus;
    @JSONField(name = "latitude")  public String lati;
    @JSONField(name = "longitude")   public String longi;
    @JSONField(name = "tdsbmc")   public String tdsbmc;
    @JSONField(name = "name")   public String name;
    @JSONField(name = "content")public String content;
    @JSONField(name = "create_time",serialize = false)public String createTime;
    @JSONField(name = "true_start_time",serialize = false)public String realStartTime;
    @JSONField(name = "true_end_time",serialize = false)public String realEndTime;

    public String cameraId; //监控ID

    /**
     * Sent as bzry_ids: member ids joined by commas, e.g. ids 3 and 7 give "3,7", and a null or
     * empty list gives "".
     */
    @JSONField(name = "bzry_ids") public String getZyryids()
    {
        String result = "";
        if (zyry!=null)
        {
            for (int i=0; i<zyry.size(); i++)
            {
                result += zyry.get(i).userId;
                if (i<zyry.size()-1)
                    result += ",";
            }
        }
        return result;
    }

    /**
     * Same join over real names; not picked up by JSON because the name does not start with get.
     */
    public String genZyryNames()
    {
        String result = "";
        if (zyry!=null)
        {
            for (int i=0; i<zyry.size(); i++)
            {
                result += zyry.get(i).realName;
                if (i<zyry.size()-1)
                    result += ",";
            }
        }
        return result;
    }

    /**
     * Pictures and members are read from JSON only; outgoing member data goes through getZyryids.
     */
    @JSONField(name = "tpList",serialize = false)
    public List<ZuoyePic> pics;

    @JSONField(name = "empList",serialize = false)
    public List<UserInfo> zyry; //作业成员

    @JSONField(serialize = false)
    public String getZuoyeTimeLong(){
        // A null time appears as "null" in the joined text.
        return startTime + "~" + endTime;
    }

    public int genWorkIconResId()
    {
        // Stays -1 for the general types 2 to 4 and for unknown values, so callers must check
        // before using it as a resource.
        int iconResId = -1;
        switch (workType)
        {
            case WORKTYPE_TD_BD:
            case WORKTYPE_XC_BD:
            case WORKTYPE_FD_BD:
                // A workResult of 1 picks the first marker variant; every other value picks the
                // second.
                iconResId = workResult==1?R.mipmap.map_marker_bd1:R.mipmap.map_marker_bd2;
                break;
            case WORKTYPE_TD_PW:
            case WORKTYPE_XC_PW:
            case WORKTYPE_FD_PW:
                iconResId = workResult==1?R.mipmap.map_marker_pw1:R.mipmap.map_marker_pw2;
                break;
        }
        return iconResId;
    }

    @JSONField(serialize = false)
    public String getWorkTypeStr(){
        return getWorkTypeStr(workType);
    }

    @JSONField(serialize = false)
    public static String getWorkTypeStr(int type){
        // Unknown types give an empty string.
        String typeStr = "";
        switch (type){
            case WORKTYPE_TD:
                typeStr = "停电作业";
                break;
            case WORKTYPE_XC:
                typeStr = "作业现场";
                break;
            case WORKTYPE_FD:
                typeStr = "复电作业";
                break;
            case WORKTYPE_TD_PW:
                typeStr = "停电作业-配网操作";
                break;
            case WORKTYPE_TD_BD:
                typeStr = "停电作业-变电运行";
                break;
            case WORKTYPE_XC_PW:
                typeStr = "作业现场-配网作业";
                break;
            case WORKTYPE_XC_BD:
                typeStr = "作业现场-变电作业";
                break;
            case WORKTYPE_FD_PW:
                typeStr = "复电作业-配网操作";
                break;
            case WORKTYPE_FD_BD:
                typeStr = "复电作业-变电运行";
                break;
        }
        return typeStr;
    }

    @JSONField(serialize = false)
    public String getWorkStatusStr()
    {
        String statusStr = "";
        switch (workStatus){
            case 0:
                statusStr = "未开始";
                break;
            case 1:
                statusStr = "进行中";
                break;
            case 2:
                statusStr = "已结束";
                // Only the ended state gets a suffix: result 1 adds a violation note, result 2 a
                // timeout note, anything else none.
                if (workResult==1)
                    statusStr += "(违规)";
                else if (workResult==2)
                    statusStr += "(超时)";
                break;
        }
        return statusStr;
    }

    public boolean displayPic(Context context, int xh, ImageView iv){
        // Requires pics to be non-null; the first picture whose xh matches is shown.
        for (ZuoyePic pic:pics){
            if (pic.xh == xh){
                Glide.with(context).load(pic.picUrl).fitCenter().into(iv);
                return true;
            }
        }
        // False when no picture has that sequence number, leaving the view unchanged.
        return  false;
    }
}
