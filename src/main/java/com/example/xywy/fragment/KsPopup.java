/*
 * Shows a drop-down popup that lists departments as a two-level expandable list: each group row is
 * a top-level entry name from JbzsKeshi.getData(), and its children are the names in that entry's
 * getSubs() list. The constructor inflates the layout and wires the close area, then show()
 * anchors the popup below a view and installs a new adapter over the given data on each call. The
 * adapter reads straight from that JbzsKeshi and keeps no copy, so the object must not change
 * while the popup is open. A tap on the dianji_keshi view dismisses the popup.
 */
package com.example.xywy.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xywy.base.ActionItem;
import com.example.xywy.base.utile;
import com.example.xywy.entity.JbzsKeshi;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室查询的可展开的popuwindow
 * 
 * 
 */
public class KsPopup extends PopupWindow {

	private boolean mIsDirty;
	protected final int LIST_PADDING = 10;

	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	private int mScreenWidth, mScreenHeight;

	private int popupGravity = Gravity.NO_GRAVITY;

	private TitlePopup.OnItemOnClickListener mItemOnClickListener;
	private ListView mListView;
	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private Context mcontext;
	private ExpandableListView elistView;
	private View view;
	private JbzsKeshi jbzsKeshi;
	private List list,list1,list2;

	public KsPopup(Context context) {
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public KsPopup(Context context, int width, int height) {
		mcontext = context;
		// Focusable together with outside-touchable lets a tap outside the popup or the back key
		// close it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		mScreenHeight = utile.getScreenHeight(mcontext);
		mScreenWidth = utile.getScreenWidth(mcontext);
		setWidth(width);
		setHeight(height);

		// Inflated with a null parent, so layout params on the root of jbzs_keshi_expandable are
		// not applied; the width and height set above decide the size.
		setContentView(LayoutInflater.from(mcontext).inflate(
				R.layout.jbzs_keshi_expandable, null));

		// Must run after setContentView, because initUi looks its views up in the content view.
		initUi();
	}

	/**
	 * 初始化视图
	 */
	private void initUi() {
		elistView = (ExpandableListView) getContentView().findViewById(
				R.id.jbzs_keshi_ex);
		view = getContentView().findViewById(R.id.dianji_keshi);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param view
	 */
	public void show(View view,JbzsKeshi keshi) {
		// Set true just before the check below, so populateActions runs on every call and a fresh
		// adapter is built for the given keshi each time.
		mIsDirty = true;
		
		
		// Records the anchor's screen rectangle in mRect; showAsDropDown below places the popup
		// from the anchor view itself.
		view.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
				mLocation[1] + view.getHeight());
		if (mIsDirty) {
			populateActions(keshi);
		}
		showAsDropDown(view);
	}

	/**
	 * 生成根据返回的数据
	 */
	private void populateActions(final JbzsKeshi keshi) {

		mIsDirty = false;

		elistView.setAdapter(new ExpandableListAdapter() {
			// Observer registration is ignored, so the list is never told of data changes; showing
			// again with new data sets a new adapter instead.
			public void unregisterDataSetObserver(DataSetObserver observer) {
			}

			public void registerDataSetObserver(DataSetObserver observer) {
			}

			public void onGroupExpanded(int groupPosition) {
			}

			public void onGroupCollapsed(int groupPosition) {
			}

			// Returns false even when getData() has no entries.
			public boolean isEmpty() {
				return false;
			}

			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

			// Ids are plain positions, so they stay stable only while the data under the adapter
			// does not change.
			public boolean hasStableIds() {
				return true;
			}

			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				// Group rows reuse convertView through its tag; only the holder's one part is
				// filled here, so a group row's tag must never be read as a child holder.
				viewHolder viewholer=null;
				if (convertView==null) {
					viewholer=new viewHolder();
					viewholer.one=new Onekeshi();
					convertView=View.inflate(mcontext, R.layout.jbzs_keshi_ex_item, null);
					viewholer.one.keshione=(TextView) convertView.findViewById(R.id.jbzs_popup_item);
					convertView.setTag(viewholer);;
				}else {
					viewholer=(viewHolder) convertView.getTag();
				}
				// Row text is the name of the group entry at this position; getData() must be
				// non-null and hold more than groupPosition entries, or this line throws.
				viewholer.one.keshione.setText(keshi.getData().get(groupPosition).getName());
				return convertView;
			}

			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			public int getGroupCount() {
				return keshi.getData().size();
			}

			public Object getGroup(int groupPosition) {
				return keshi.getData().get(groupPosition);
			}

			// Packs the ids as ExpandableListView packs positions, so no two rows share one.
			public long getCombinedGroupId(long groupId) {
				return ExpandableListView.getPackedPositionForGroup((int) groupId);
			}

			// Child ids are packed with their group, so child 0 of group 1 and child 0 of group 2
			// get different combined ids even though getChildId returns 0 for both.
			public long getCombinedChildId(long groupId, long childId) {
				return ExpandableListView.getPackedPositionForChild((int) groupId, (int) childId);
			}

			public int getChildrenCount(int groupPosition) {
				// Child count is the size of the group's subs list; an entry with an empty subs
				// list expands to no children.
				return keshi.getData().get(groupPosition).getSubs().size();
			}

			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				// Child rows use their own layout and fill only the holder's two part, mirroring
				// getGroupView.
				viewHolder vieholder=null;
				if (convertView==null) {
					vieholder=new viewHolder();
					vieholder.two=new Twokeshi();
					convertView=View.inflate(mcontext, R.layout.jbzs_keshi_ex_item_item, null);
					vieholder.two.keshitwo=(TextView) convertView.findViewById(R.id.jbzs_popup_item_item);
					convertView.setTag(vieholder);;
				}else {
					vieholder=(viewHolder) convertView.getTag();
				}
				vieholder.two.keshitwo.setText(keshi.getData().get(groupPosition).getSubs().get(childPosition).getName());
				return convertView;
			}
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			public Object getChild(int groupPosition, int childPosition) {
				return keshi.getData().get(groupPosition).getSubs().get(childPosition);
			}

			public boolean areAllItemsEnabled() {
				// Reports that not every item is enabled, while isChildSelectable above returns
				// true for every child.
				return false;
			}
		});
	}

	private class Onekeshi{
		public TextView keshione;
	}
	private class Twokeshi{
		public TextView keshitwo;
	}
	/**
	 * One holder type serves both row kinds: group rows set only one, and child rows set only two.
	 */
	private class viewHolder{
		private Onekeshi one;
		private Twokeshi two;
	}
}
