/*
 * All requests share one pool of five threads; extra tasks wait in the pool's unbounded queue.
 */
package com.example.xywy.lw;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具类：网络请求在池中的线程上执行
 */
public class ThreadPoolUtils {

	private static ExecutorService pool = Executors.newFixedThreadPool(5);

	public static void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
