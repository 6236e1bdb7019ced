/*
 * Hard-coded sample data for screens: image URL strings, request parameter pairs, generated or
 * fixed string lists, and two project category lists whose entries pair a label with a mipmap
 * icon. Every method is static and builds a new ArrayList on each call, so callers can change the
 * returned lists without affecting later calls.
 */
package com.pelvelor.app.beauty.test;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.NameValuePair;
import com.pelvelor.app.beauty.model.buy.BuyProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class Test {
	/**
	 * 获取商品多图列表
	 */
	public static List<String> getImageUrl(){
		List<String> list = new ArrayList<>();
		list.add("http://cdn.example/upload/%E9%A6%96%E9%A1%B5%E5%A4%B4%E5%9B%BE%402x.png");
		list.add("http://cdn.example/upload/app2.0%E6%B5%8B%E8%AF%95/banner640x320-10.jpg");
		list.add("http://cdn.example/upload/website/turntable/jifen/bigbg1.jpg");
		list.add("\"http://cdn.example/exchange/upload/artical_img/20161202/648940032.png");
		return list;
	}

	/**
	 * Returns four name/value pairs in insertion order; the list has no duplicate check, so
	 * repeated names would simply appear twice.
	 */
	public static List<NameValuePair> getPayParams(){
		List<NameValuePair> params = new ArrayList<>();
		params.add(new NameValuePair("page_size","12"));
		params.add(new NameValuePair("placeqw","hello"));
		params.add(new NameValuePair("apiKey","android_client"));
		params.add(new NameValuePair("aapiKey","android_client"));
		return params;
	}

	/**
	 * Builds numbered entries from 0 to length-1, e.g. length 3 gives "aaaa : 0", "aaaa : 1",
	 * "aaaa : 2"; zero or a negative length gives an empty list.
	 */
	public static List<String> getList(int length){
		List<String> list = new ArrayList<>();
		for(int i=0;i<length;i++){
			list.add("aaaa : "+i);
		}
		return list;
	}

	public static List<String> getList2(){
		List<String> list = new ArrayList<>();
		list.add("aaaa");
		list.add("bbbb");
		list.add("cccc");
		list.add("dddd");
		return list;
	}

	/**
	 * Five entries, with the all-projects entry first so it leads the top row, followed by four
	 * treatment categories.
	 */
	public static List<BuyProjectEntity> getProjectListTop(){
		List<BuyProjectEntity> list = new ArrayList<>();

		// One variable is reused, but each new call creates a separate entity, so the list holds
		// distinct objects.
		BuyProjectEntity entity;

		entity = new BuyProjectEntity("全部项目", R.mipmap.ic_all);
		list.add(entity);

		entity = new BuyProjectEntity("玻尿酸", R.mipmap.ic_wei_zheng);
		list.add(entity);

		entity = new BuyProjectEntity("肉毒素", R.mipmap.ic_rou_du_su);
		list.add(entity);

		entity = new BuyProjectEntity("水光针", R.mipmap.ic_shui_guang_zhen);
		list.add(entity);

		entity = new BuyProjectEntity("脂肪填充", R.mipmap.ic_zhi_fang);
		list.add(entity);

		return list;
	}

	/**
	 * Fifteen category entries, returned in the order they are added here, each labelled in
	 * Chinese with its own mipmap icon.
	 */
	public static List<BuyProjectEntity> getProjectListBottom(){
		List<BuyProjectEntity> list = new ArrayList<>();

		BuyProjectEntity entity;
		entity = new BuyProjectEntity("眼部", R.mipmap.ic_yan_mei);
		list.add(entity);
		entity = new BuyProjectEntity("鼻部", R.mipmap.ic_bibu);
		list.add(entity);
		entity = new BuyProjectEntity("唇部", R.mipmap.ic_chun_bu);
		list.add(entity);
		entity = new BuyProjectEntity("面部轮廓", R.mipmap.ic_lun_kuo);
		list.add(entity);
		entity = new BuyProjectEntity("胸部", R.mipmap.ic_xiong_bu);
		list.add(entity);
		entity = new BuyProjectEntity("美体塑形", R.mipmap.ic_mei_ti);
		list.add(entity);
		entity = new BuyProjectEntity("皮肤管理", R.mipmap.ic_mei_fu);
		list.add(entity);
		entity = new BuyProjectEntity("毛发修整", R.mipmap.ic_mao_fa);
		list.add(entity);
		entity = new BuyProjectEntity("植发", R.mipmap.ic_zhi_fa);
		list.add(entity);
		entity = new BuyProjectEntity("口腔齿科", R.mipmap.ic_ya_chi);
		list.add(entity);
		entity = new BuyProjectEntity("私密专区", R.mipmap.ic_si_mi);
		list.add(entity);
		entity = new BuyProjectEntity("抗衰老", R.mipmap.ic_kang_shuai_lao);
		list.add(entity);
		entity = new BuyProjectEntity("基因童颜", R.mipmap.ic_wen_xiu);
		list.add(entity);
		entity = new BuyProjectEntity("疤痕修复", R.mipmap.ic_xiu_fu);
		list.add(entity);
		entity = new BuyProjectEntity("手术矫正", R.mipmap.ic_shou_shen);
		list.add(entity);

		return list;
	}
}
