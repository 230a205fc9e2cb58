/*
 * Turns server JSON into entity lists with fastjson. List replies are read from the data array,
 * and the single-record reply is wrapped into a list of zero or one items.
 */
package com.example.xywy.lw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.xywy.entity.Yuyuedate;
import com.example.xywy.entity.Yy;
import com.example.xywy.entity.YyData;
import com.example.xywy.entity.myquestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器返回的Json：列表在 data 中，没有数据时返回空的list
 */
public class ParseUser {

	/** 我的预约列表 */
	public List<Yy> getYy(String json) {
		return rows(json, Yy.class);
	}

	/** 预约详情：data 为一条预约，出错时没有 data */
	public List<YyData> getYyData(String json) {
		List<YyData> list = new ArrayList<YyData>();
		Yuyuedate yuyuedate = JSON.parseObject(json, Yuyuedate.class);
		if (yuyuedate != null && yuyuedate.getData() != null) {
			list.add(yuyuedate.getData());
		}
		return list;
	}

	/** 我的提问列表 */
	public List<myquestion> getQuestion(String json) {
		return rows(json, myquestion.class);
	}

	private <T> List<T> rows(String json, Class<T> clazz) {
		JSONArray data = JSON.parseObject(json).getJSONArray("data");
		// A missing or null data key gives a new empty list; otherwise each array element is
		// converted to clazz.
		return data == null ? new ArrayList<T>() : data.toJavaList(clazz);
	}
}
