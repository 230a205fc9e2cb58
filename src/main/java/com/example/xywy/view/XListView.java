/*
 * Plain ListView with the XML-inflation constructor. It only declares the refresh and load-more
 * callbacks, and nothing in this class invokes them.
 */
package com.example.xywy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的列表；界面只用到它的监听接口
 */
public class XListView extends ListView {

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
