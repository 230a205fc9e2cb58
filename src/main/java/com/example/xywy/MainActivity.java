/*
 * Hosts the app's five-tab screen. Five fragments declared in the layout are looked up by id into
 * fs, and a RadioGroup listener shows the fragment for the checked button while hiding the other
 * four. On creation the activity also sends an "app.start" broadcast and adds itself to
 * NetReceiver.ehList. A static reference to the faxian button lets setChecked switch tabs from
 * outside, and onDestroy releases that reference. The back key exits only when pressed twice
 * within two seconds.
 */
package com.example.xywy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.fragment.TabFaxianFragment;
import com.example.xywy.fragment.TabWodeFragment;
import com.example.xywy.fragment.TabZhanghaoFragment;
import com.example.xywy.fragment.TabZhenshiFragment;
import com.example.xywy.fragment.TabZhushouFragment;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private TabWodeFragment wode;
	private TabFaxianFragment faxian;
	private TabZhanghaoFragment zhanghao;
	private TabZhenshiFragment zhenshi;
	private TabZhushouFragment zhushou;
	private RadioButton tab_wode, tab_zhenshi, tab_zhushou, tab_zhanghao;
	private static RadioButton tab_faxian;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioGroup rg;
	private FragmentManager fm;
	private Fragment[] fs;
	private FragmentTransaction ft;
	
	
	public  interface IcallBack{
		public void changeradio(int fragment_id);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		Intent intent = new Intent("app.start");
		sendBroadcast(intent);
		NetReceiver.ehList.add(this);
		initView();
		// The slots are 0 wode, 1 zhushou, 2 zhenshi, 3 faxian and 4 zhanghao. Every listener case
		// depends on this order, so a new tab needs its own slot and a hide call in each of the
		// other branches.
		fs = new Fragment[5];
		fm = getSupportFragmentManager();
		fs[0] = fm.findFragmentById(R.id.tab_wode_fragment);
		fs[1] = fm.findFragmentById(R.id.tab_zhushou_fragment);
		fs[2] = fm.findFragmentById(R.id.tab_zhenshi_fragment);
		fs[3] = fm.findFragmentById(R.id.tab_faxian_fragment);
		fs[4] = fm.findFragmentById(R.id.tab_zhanghao_fragment);
	

		// fs[2] is left out of the hide list, so the zhenshi fragment is the one visible at
		// startup.
		ft = fm.beginTransaction().hide(fs[0]).hide(fs[1]).hide(fs[3])
				.hide(fs[4]);

		ft.commit();
	
		// Each case begins a new transaction because a committed one cannot be reused; ft only
		// keeps the latest one. The tabs are switched by this anonymous listener, not by the
		// activity's own onCheckedChanged.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.tab_wode:
					ft = fm.beginTransaction().hide(fs[2]).hide(fs[1])
							.hide(fs[3]).hide(fs[4]).show(fs[0]);
					ft.commit();
					break;
				case R.id.tab_zhushou:
					ft = fm.beginTransaction().hide(fs[0]).hide(fs[2])
							.hide(fs[3]).hide(fs[4]).show(fs[1]);
					ft.commit();
					break;
				case R.id.tab_zhenshi:
					ft = fm.beginTransaction().hide(fs[0]).hide(fs[1])
							.hide(fs[3]).hide(fs[4]).show(fs[2]);
					ft.commit();
					break;
				case R.id.tab_faxian:
					ft = fm.beginTransaction().hide(fs[0]).hide(fs[1])
							.hide(fs[2]).hide(fs[4]).show(fs[3]);
					ft.commit();
					break;
				case R.id.tab_zhanghao:
					ft = fm.beginTransaction().hide(fs[0]).hide(fs[1])
							.hide(fs[3]).hide(fs[2]).show(fs[4]);
					ft.commit();
					break;
				default:
					break;
				}
			}
		});


	

		
		setfi();

	}
	private void setfi(){
	}
	

	private void initView() {
		wode = new TabWodeFragment(application);
		faxian = new TabFaxianFragment(application);
		zhanghao = new TabZhanghaoFragment(application);
		zhenshi = new TabZhenshiFragment(application);
		zhushou = new TabZhushouFragment(application);

		tab_wode = (RadioButton) findViewById(R.id.tab_wode);

		
		tab_zhenshi = (RadioButton) findViewById(R.id.tab_zhenshi);
		tab_zhushou = (RadioButton) findViewById(R.id.tab_zhushou);
		tab_faxian = (RadioButton) findViewById(R.id.tab_faxian);
		tab_zhanghao = (RadioButton) findViewById(R.id.tab_zhanghao);
		rg = (RadioGroup) findViewById(R.id.rg);
	}
	private void setDefaultFragment() {
		zhenshi =  new TabZhenshiFragment();
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {	
	}


	/**
	 * Set by the first back press and reset to false by a timer thread 2000 ms later. A second
	 * press while it is still true finishes the activity.
	 */
	private boolean isExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "请再按一次,退出该应用", Toast.LENGTH_SHORT).show();
				// Each first press starts a new Timer, whose own thread runs the reset task.
				Timer tExit = new Timer();
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);
			} else {
				finish();
			}
		}
		return false;
	}
	/**
	 * Works only while an instance has run initView and has not been destroyed. Otherwise
	 * tab_faxian is null and this throws NullPointerException. Checking the button fires the
	 * group's listener, which shows fs[3].
	 */
	public static void setChecked(){
		tab_faxian.setChecked(true);
	}

	@Override
	protected void onDestroy() {
		// 静态字段不再留住已销毁的界面
		if (tab_faxian != null && tab_faxian.getContext() == this) {
			// The context check stops an older instance, destroyed after a newer one was created,
			// from clearing the newer instance's button.
			tab_faxian = null;
		}
		super.onDestroy();
	}
}
