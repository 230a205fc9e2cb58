/*
 * Holds one QuestionActivity.MysHandler that any component can set and read back; it is null until
 * set.
 */
package com.example.xywy.fragment;

import android.app.Application;

import com.example.xywy.activity.QuestionActivity;

public class app extends Application {
    private QuestionActivity.MysHandler myhandler;
	public QuestionActivity.MysHandler getMyhandler() {
		return myhandler;
	}
	public void setMyhandler(QuestionActivity.MysHandler myhandler) {
		this.myhandler = myhandler;
	}
	
}
