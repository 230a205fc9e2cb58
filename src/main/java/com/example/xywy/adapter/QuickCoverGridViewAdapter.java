/*
 * Shows a grid with one square image view for each bitmap in the list. Each side is one ninth of
 * the display width, read when the adapter is constructed. Views are built fresh on each call and
 * the recycled convertView is not reused. The static overlay helper draws a second bitmap over a
 * square copy of the first. It reads the same static width, so an adapter must have been
 * constructed before it is called.
 */
package com.example.xywy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.xywy_xcc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuickCoverGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<Bitmap> data;
	/**
	 * Static, so every instance and overlay share it, and the most recently constructed adapter
	 * sets it.
	 */
	private static int width;
	private int height;
	private Bitmap bitmap;
	private Bitmap bm;
	DisplayImageOptions options;
	private LayoutInflater layoutinfater;
	private ImageLoader imageloader;
	
	public QuickCoverGridViewAdapter(Context context,List<Bitmap> data,int height) {
		super();
		this.context = context;
		this.data = data;
		this.height = height;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels, for example 1080, which gives cells of 1080/9 = 120 pixels.
		width = wm.getDefaultDisplay().getWidth();
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.que_close);
		layoutinfater = LayoutInflater.from(context);
		imageloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bitmap stored there.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		if(position == data.size()-1){
			System.out.println("执行了耳鸣");
			iv.setLayoutParams(new AbsListView.LayoutParams(width/9, width/9));
			iv.setImageBitmap(data.get(position));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else{
			iv.setLayoutParams(new AbsListView.LayoutParams(width/9, width/9));
			iv.setImageBitmap(data.get(position));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		return iv;
	}


	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {  
		// The result is square, with both sides set to bmp1's width: a 100x60 source gives a
		// 100x100 canvas.
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getWidth(), Bitmap.Config.ARGB_4444);  
		Canvas canvas = new Canvas(bmOverlay);  
		canvas.drawBitmap(bmp1, 0, 0, null);
		// The second bitmap's left edge is 20 pixels inside one cell width: with width 1080 it is
		// drawn at x = 120 - 20 = 100, y = 0.
		canvas.drawBitmap(bmp2, (width/9)-20, 0, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bmOverlay;  
	}

}
