/*
 * Presents several dispatch targets as one Executor, with kind deciding how target is used. Kind 0
 * enqueues on a MeasurementClient's worker, 1 posts to the Handler in a HandlerHolder, 2 and 3
 * post to a LooperHandler, and any other kind wraps the runnable and hands it to an
 * ExecutorService. A target that does not match its kind fails with ClassCastException only when
 * execute is called.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.WrappedRunnable;
import app.core.HandlerHolder;
import app.os.LooperHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter
		implements Executor {

	public final Object target;
	public final int kind;

	@Override
	public void execute(final Runnable runnable) {
		switch (this.kind) {
			
			case 0:
				((MeasurementClient) this.target).worker().enqueue(runnable);
				return;
			case 1:
			((Handler) ((HandlerHolder) this.target).handler).post(runnable);
				return;
			case 2: 
			((LooperHandler) this.target).post(runnable);
			return;
			case 3:
				((LooperHandler) this.target).post(runnable);
				return;
			}
			final WrappedRunnable task = new WrappedRunnable(runnable, 1);
			((ExecutorService) this.target).execute(task);
	}

	public ExecutorAdapter(final int kind,final Object target) {

		this.kind = kind;
		this.target = target;
	}

	/**
	 * Defaults to kind 3 on a handler for the main looper, so tasks run on the main thread.
	 */
	public ExecutorAdapter() {
		this(3,
			new LooperHandler(Looper.getMainLooper()));
		Looper.getMainLooper();
	}
}
