/*
 * Models a department tree parsed from JSON, where each node holds its own employees in userList
 * and child departments in subList. Every lookup recurses through subList depth-first, so results
 * cover the node and all descendants, own users before those of subdepartments. groupUsers builds
 * on allUser and on each user's cached pinyin name.
 */
package com.lorbelor.osmp.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepInfo implements Serializable
{
    @JSONField(name = "id")     public int id;
    @JSONField(name = "dept_name")  public String name;
    /**
     * The parent id is kept as text, while id is an int.
     */
    @JSONField(name = "pid")    public String parentId;
    @JSONField(name = "subList")    public List<DepInfo> subList;
    @JSONField(name = "emps")    public List<UserInfo> userList;
    public boolean ischecked;

    /**
     * Pre-order search: this node first, then each child subtree in list order, returning the
     * first match or null.
     */
    public DepInfo findDep(int depId){
        if (depId == id)
            return this;
        else{
            if (subList!=null)
            {
                for (DepInfo di:subList){
                    DepInfo dp = di.findDep(depId);
                    if (dp!=null)
                        return dp;
                }
            }
            return null;
        }
    }

    public UserInfo findUserById(int userId){
        // The whole flattened list is rebuilt on every call, so cost grows with the tree size.
        List<UserInfo> allUser = allUser();
        for (UserInfo ui:allUser)
            if (ui.userId == userId)
                return ui;
        return null;
    }

    /**
     * 从本科室中查询
     * @param keywords 查询关键字
     */
    public List<UserInfo> findUsers(String keywords)
    {
        List<UserInfo> userinfos = new ArrayList<>();
        if (userList!=null)
        {
            for (UserInfo u:userList){
                // Matches a substring of either the real name or the pinyin initials; an empty
                // keyword matches every user.
                if (u.realName.contains(keywords) || u.getPinyinName().contains(keywords)){
                    userinfos.add(u);
                }
            }
        }
        if (subList!=null)
        {
            for (DepInfo dp:subList){
                List<UserInfo> list =  dp.findUsers(keywords);
                // A user listed in two departments is added once per listing.
                userinfos.addAll(list);
            }
        }
        return userinfos;
    }

    /**
     * 查询本部门和子部门所有用户
     */
    public List<UserInfo> allUser()
    {
        List<UserInfo> userinfos = new ArrayList<>();
        if (userList!=null)
        {
            for (UserInfo u:userList){
                userinfos.add(u);
            }
        }
        if (subList!=null){
            for (DepInfo dp:subList){
                List<UserInfo> list = dp.allUser();
                userinfos.addAll(list);
            }
        }
        return userinfos;
    }

    /**
     * 按拼音首字母分组
     */
    public HashMap<String,List<UserInfo>> groupUsers()
    {
        HashMap<String,List<UserInfo>> map = new HashMap<>();
        List<UserInfo> allusers = allUser();

        for (UserInfo u:allusers){
            // Needs a non-empty pinyin name; the key is its first character, e.g. "ZS" goes under
            // "Z".
            String key = u.getPinyinName().substring(0,1);

            // The first user seen for a key creates its list, later ones append, so list order
            // follows allUser order.
            if (map.containsKey(key)){
                List<UserInfo> list = map.get(key);
                list.add(u);
            }
            else{
                List<UserInfo> list = new ArrayList<>();
                list.add(u);
                map.put(key,list);
            }
        }
        return map;
    }
}
