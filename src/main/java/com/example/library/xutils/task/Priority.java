package com.example.library.xutils.task;

/**任务等级
 */
public enum Priority {
        //优先级
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
