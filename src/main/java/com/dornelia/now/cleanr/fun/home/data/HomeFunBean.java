/*
 * Data holder for a function shortcut: icon resource, display name, description and a numeric
 * type, with two factories that build the home and mine menus from string and mipmap resources.
 * Click handlers switch on the type, and its meaning depends on the list: 3 is the app clean entry
 * in getHomeFun but the virus killing entry in getMineFun.
 */
package com.dornelia.now.cleanr.fun.home.data;

import android.content.Context;

import com.dornelia.now.cleanr.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFunBean implements Serializable {
    private int icon;// 图标
    private String name;// 功能名称
    private String desc;// 功能描述
    /**
     * Matched by switch statements in callers; the same number means different functions in the
     * two factories.
     */
    private int type;// 功能类型

    public HomeFunBean(int icon, String name, String desc, int type) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Six entries typed 1 to 6 in display order, each with a description. A new ArrayList is built
     * on each call, so callers may change it.
     */
    public static List<HomeFunBean> getHomeFun(Context context){
        List<HomeFunBean> list = new ArrayList<>();
        list.add(new HomeFunBean(R.mipmap.ic_download_clean,context.getString(R.string.str_download_clean), context.getString(R.string.str_download_clean_desc),1));
        list.add(new HomeFunBean(R.mipmap.ic_img_clean,context.getString(R.string.str_picture_clean), context.getString(R.string.str_picture_clean_desc),2));
        list.add(new HomeFunBean(R.mipmap.ic_idle_apps,context.getString(R.string.str_app_clean), context.getString(R.string.str_app_clean_desc),3));
        list.add(new HomeFunBean(R.mipmap.ic_qq_clean,context.getString(R.string.str_qq_clean), context.getString(R.string.str_qq_clean_desc),4));
        list.add(new HomeFunBean(R.mipmap.ic_wechat,context.getString(R.string.str_wechat_clean), context.getString(R.string.str_wechat_clean_desc),5));
        list.add(new HomeFunBean(R.mipmap.ic_duplicate_file,context.getString(R.string.str_repeat_clean), context.getString(R.string.str_repeat_clean_desc),6));
        return list;
    }
    /**
     * Four tools typed 1 to 4 with empty descriptions, then a more entry typed 0 that
     * MineFragment's switch has no case for.
     */
    public static List<HomeFunBean> getMineFun(Context context){
        List<HomeFunBean> list = new ArrayList<>();
        list.add(new HomeFunBean(R.mipmap.mine_ic_clean,context.getString(R.string.str_key_clean), "",1));
        list.add(new HomeFunBean(R.mipmap.mine_ic_img,context.getString(R.string.str_picture_clean), "",2));
        list.add(new HomeFunBean(R.mipmap.mine_ic_virus,context.getString(R.string.str_virus_killing), "",3));
        list.add(new HomeFunBean(R.mipmap.mine_ic_photo,context.getString(R.string.str_repeat_clean), "",4));
        list.add(new HomeFunBean(R.mipmap.more,context.getString(R.string.str_more), "",0));
        return list;
    }
}
