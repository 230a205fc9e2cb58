/*
 * Shows one question thread as a list: row 0 is the question and later rows are the answers, in
 * the order the entity returns them. Every row inflates the same layout with three panels, and
 * show() leaves exactly one visible: the question, a doctor reply with avatar, or a follow-up. The
 * follow-up label uses a single doctor nickname found once in the constructor. getTime1 turns each
 * answer's timestamp into a minutes, hours or days ago string.
 */
package com.example.xywy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.CircleBitmapDisplayer;
import com.example.xywy.entity.XXCQuestionItemEntity;
import com.example.xywy.entity.XXCQuestionItemKeyEntity;
import com.example.xywy.entity.XXCQuestionValueEntity;
import com.example.xywy_xcc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XXCQuestionAdapter extends BaseAdapter {
	private static final String Doctor = "doctor";
	private static final String User = "user";
	private LayoutInflater inflater;
	/**
	 * Raw list: index 0 holds the question entity and every later index is cast to
	 * XXCQuestionValueEntity, so the order of the adds below must hold.
	 */
	private List list;
	private String name;
	public ImageLoader imageloader = ImageLoader.getInstance();
	private XXCQuestionItemEntity entity;
	private DisplayImageOptions options;

	public XXCQuestionAdapter(XXCQuestionItemEntity entity, Context context) {
		this.entity = entity;
		inflater = LayoutInflater.from(context);
		list = new ArrayList();
		list.add(entity.getQuestion());

		list.addAll(entity.getAnswerdata());
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.baseimage) 
		.cacheInMemory(true) 
		.cacheOnDisc(true) 
		.displayer(new CircleBitmapDisplayer())
		.build();
		// 如果Doctor的集合里有对象，就找到被回复医生的名称
		for (int i = 1; i < list.size(); i++) {
			// Later doctor entries overwrite earlier ones, so the last doctor-type answer supplies
			// the nickname; with none, name stays null.
			XXCQuestionValueEntity p = (XXCQuestionValueEntity) list.get(i);
			if (Doctor.equalsIgnoreCase(p.getType()))
				name = p.getNickname();
		}

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Holder pattern: views are looked up once per inflated row and reused through the tag on
		// recycled rows.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.xxc_listitem, null);

			vh.me = new IncludeOne();
			vh.zhuiwen = new IncludeTwo();
			vh.doc = new IncludeThree();

			vh.me.v1 = convertView.findViewById(R.id.me);
			vh.me.me_msg = (EditText) convertView.findViewById(R.id.me_msg);// 第一个问题的视图

			vh.zhuiwen.v2 = convertView.findViewById(R.id.zhuiwen);
			vh.zhuiwen.name = (TextView) convertView.findViewById(R.id.zhuiwen_docname);
			vh.zhuiwen.zhuiwen_msg = (TextView) convertView.findViewById(R.id.zhuiwen_msg);// 追问

			vh.me.t1 = (TextView) convertView.findViewById(R.id.me_time);
			vh.zhuiwen.t2 = (TextView) convertView.findViewById(R.id.me_time_zw);
			vh.doc.t3 = (TextView) convertView.findViewById(R.id.doc_time);

			vh.doc.v3 = convertView.findViewById(R.id.doc);
			vh.doc.doc_msg = (TextView) convertView.findViewById(R.id.doc_msg);
			vh.doc.doc_touxiang = (ImageView) convertView.findViewById(R.id.touxiang);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Only position 0 is cast to the question type; every other position must be an answer
		// entity or the cast fails.
		if (position == 0) {
			XXCQuestionItemKeyEntity t = (XXCQuestionItemKeyEntity) list.get(position);
			vh.me.me_msg.setText("" + t.getDetail());
			vh.me.t1.setText(t.getCreatetime());
			// Visibility is reset on every bind because a recycled row may still show a panel left
			// from another row type.
			show(vh, 0);
		} else {
			XXCQuestionValueEntity t = (XXCQuestionValueEntity) list.get(position);

			// Case-insensitive match; any type other than doctor, including null, goes to the
			// follow-up branch.
			if (Doctor.equalsIgnoreCase(t.getType())) {
				vh.doc.doc_msg.setText("问题分析：" + t.getDetail());
				vh.doc.t3.setText(getTime1(t.getCreatetime()));
				//拿到图片地址
			   String url = t.getPhoto(); 
			   // The loader is initialized with a default configuration taken from the row's
			   // context before the avatar URL is displayed.
			   imageloader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
			   imageloader.displayImage(url, vh.doc.doc_touxiang,options);
				show(vh, 2);
			} else {
				t.getNickname();
				// Uses the nickname chosen in the constructor, not this row's own; a null name
				// renders as "null医生".
				vh.zhuiwen.name.setText(name + "" + "医生");
				vh.zhuiwen.t2.setText(getTime1(t.getCreatetime()));
				vh.zhuiwen.zhuiwen_msg.setText("" + t.getDetail());
				show(vh, 1);
			}
		}
		return convertView;
	}

	private void show(ViewHolder vh, int i) {
		switch (i) {
		case 0:
			// 第一项内容，其他的都隐藏。
			vh.me.v1.setVisibility(View.VISIBLE);
			vh.zhuiwen.v2.setVisibility(View.GONE);
			vh.doc.v3.setVisibility(View.GONE);

			break;
		case 1:
			// 医生的追问
			vh.me.v1.setVisibility(View.GONE);
			vh.zhuiwen.v2.setVisibility(View.VISIBLE);
			vh.doc.v3.setVisibility(View.GONE);

			break;
		case 2:
			// 医生的回复
			vh.me.v1.setVisibility(View.GONE);
			vh.zhuiwen.v2.setVisibility(View.GONE);
			vh.doc.v3.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns elapsed time since str in one unit, truncated. For a time 90 minutes ago, l =
	 * 5,400,000 ms, which is at least one hour but under one day, giving "1小时前".
	 */
	public String getTime1(String str) {
		long l = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		try {
			// Parsed in the default time zone; a string that does not match the pattern is caught
			// and leaves l at 0, giving "0分钟前".
			Date past = df.parse(str);
			l = curDate.getTime() - past.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("显示时间" + l);
		String time_str;
		if (l < 1000 * 60 * 60) {
			int tempMinute = (int) (l / (1000 * 60));
			time_str = tempMinute + "" + "分钟前";
		} else if (l < 1000 * 60 * 60 * 24) {
			int tempHour = (int) (l / (1000 * 60 * 60));
			time_str = tempHour + "" + "小时前";
		} else {
			int tempDay = (int) (l / (1000 * 60 * 60 * 24));
			time_str = tempDay + "" + "天前";
		}
		return time_str;
	}

	/**
	 * Groups the three panels of one inflated row so bind code can switch between them.
	 */
	private class ViewHolder {
		private IncludeThree doc;
		private IncludeOne me;
		private IncludeTwo zhuiwen;
	}

	/**
	 * Doctor reply panel: container, time, message and avatar.
	 */
	private class IncludeThree {
		public View v3;
		public TextView t3;
		public TextView doc_msg;
		public ImageView doc_touxiang;
	}

	/**
	 * Question panel: container, time and message.
	 */
	private class IncludeOne {
		public View v1;
		public TextView t1;
		public EditText me_msg;
	}

	/**
	 * Follow-up panel: container, time, message and the doctor name label.
	 */
	private class IncludeTwo {
		public View v2;
		public TextView t2;
		public TextView zhuiwen_msg;
		public TextView name;
	}

}
