/*
 * Keeps app-wide state on the Application object: a LogEntity created along with it, an int net
 * code, an action string and a PrHeEntity. Each is exposed both as a public field and through a
 * getter and setter, without synchronization.
 */
package com.example.xywy;

import android.app.Application;

import com.example.xywy.entity.LogEntity;
import com.example.xywy.entity.PrHeEntity;

public class XywyAppliction extends Application {

	public LogEntity logEntity = new LogEntity();
	public int netCode;
	public String action;
	public PrHeEntity parseObject;
	
	public PrHeEntity getParseObject() {
		return parseObject;
	}

	public void setParseObject(PrHeEntity parseObject) {
		this.parseObject = parseObject;
	}

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public int getNetCode() {
		return netCode;
	}
	public void setNetCode(int netCode) {
		this.netCode = netCode;
	}
	public LogEntity getLogEntity() {
		return logEntity;
	}


	public void setLogEntity(LogEntity logEntity) {
		this.logEntity = logEntity;
	}

	
}
