package com.tencent.open.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 使用FileWriter写日志，两个缓冲区轮换存放日志内容：调用线程向当前缓冲区添加数据，
 * 另一个线程（HandlerThread）负责把另一个缓冲区写入文件
 */

public class a extends i implements Handler.Callback {

	private volatile boolean i = false;
	private HandlerThread j;
	private b a;
	private volatile g e;
	private volatile g f;
	private volatile g g;
	private volatile g h_1281;
	private FileWriter b;
	private Handler k;
	private File c_4;
	private char[] d;

	public a(int logLevel, boolean showStacktrace,
			h policy, b logConfig) {
		super(logLevel, showStacktrace, policy);
		// The check below compares the current g's a() against c().d(), the same value that sizes
		// d here.
		a(logConfig);
		e = new g();
		f = new g();
		g = e;
		h_1281 = f;
		d = new char[logConfig.d()];
		g();
		j = new HandlerThread(logConfig.c(), logConfig.f());
		if (j != null) {
			j.start();
		}
		if (j.isAlive() && j.getLooper() != null) {
			k = new Handler(j.getLooper(), this);
		}
	}

	public a(b logConfig) {
		this(c.b, true, h.a, logConfig);
	}

	/** schedule flush on the worker thread */
	public void a() {
		// Removing a pending 1024 before sending keeps at most one flush queued, however often the
		// threshold is reached.
		if (k.hasMessages(1024))
			k.removeMessages(1024);
		k.sendEmptyMessage(1024);
	}

	/** shutdown worker thread and closing the file */
	public void b() {
		// The file is flushed and closed before quit(). Flush messages still queued are discarded
		// by quit() and never run.
		h();
		j.quit();
	}

	@Override
	protected void a(int logType, Thread thread, long milliseconds,
			String tag, String msg, Throwable throwable) {
		a(e().a(logType, thread, milliseconds, tag, msg, throwable));
	}

	protected void a(String msg) {
		// Under the lock that i() swaps with, so the line never lands in the buffer being written.
		synchronized (this) {
			this.g.a(msg);
		}
		if (this.g.a() >= c().d()) {
			a();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1024:
			f();
			break;
		}
		return true;
	}

	private void f() {
		// Only the worker thread j may write. The i flag turns away a second flush while one is
		// running.
		if (Thread.currentThread() != j)
			return;
		// 已经再刷新,直接返回
		if (i)
			return;
		i = true;
		// The swap happens before writing, so callers go on adding to the other g while h_1281 is
		// written. b() in finally runs even when the write throws.
		i();
		try {
			this.h_1281.a(g(), this.d);
		} catch (IOException e) {
		} finally {
			this.h_1281.b();
		}
		i = false;
	}

	private Writer g() {
		File lf = c().a();
		// This reopens the writer when c().a() names a different file or none is open yet. It
		// appends rather than truncating. A null file keeps the current writer.
		if ((lf != null && !lf.equals(this.c_4))
				|| (this.b == null && lf != null)) {
			this.c_4 = lf;
			h();
			try {
				this.b = new FileWriter(this.c_4, true);
			} catch (IOException e) {
				return null;
			}
		}
		return this.b;
	}

	private void h() {
		try {
			if (this.b != null) {
				this.b.flush();
				this.b.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void i() {
		synchronized (this) {
			if (this.g == this.e) {
				this.g = this.f;
				this.h_1281 = this.e;
			} else {
				this.g = this.e;
				this.h_1281 = this.f;
			}
		}
	}

	public b c() {
		return a;
	}

	public void a(b config) {
		this.a = config;
	}

}
