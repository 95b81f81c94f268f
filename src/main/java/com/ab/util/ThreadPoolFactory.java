package com.ab.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One pool of worker threads for the network reads that OptData starts.
 */
public class ThreadPoolFactory {
	private static final ThreadPoolFactory instance = new ThreadPoolFactory();
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	public static ThreadPoolFactory getInstance() {
		return instance;
	}

	public void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
