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

	private volatile boolean flushing = false;
	private HandlerThread writerThread;
	private b config;
	private volatile g bufferA;
	private volatile g bufferB;
	private volatile g activeBuffer;
	private volatile g flushBuffer;
	private FileWriter fileWriter;
	private Handler handler;
	private File logFile;
	private char[] charBuffer;

	public a(int logLevel, boolean showStacktrace,
			h policy, b logConfig) {
		super(logLevel, showStacktrace, policy);
		// The check below compares the active buffer's a() against c().d(), the same value that sizes
		// charBuffer here.
		a(logConfig);
		bufferA = new g();
		bufferB = new g();
		activeBuffer = bufferA;
		flushBuffer = bufferB;
		charBuffer = new char[logConfig.d()];
		obtainWriter();
		writerThread = new HandlerThread(logConfig.c(), logConfig.f());
		if (writerThread != null) {
			writerThread.start();
		}
		if (writerThread.isAlive() && writerThread.getLooper() != null) {
			handler = new Handler(writerThread.getLooper(), this);
		}
	}

	public a(b logConfig) {
		this(c.b, true, h.a, logConfig);
	}

	/** schedule flush on the worker thread */
	public void a() {
		// Removing a pending 1024 before sending keeps at most one flush queued, however often the
		// threshold is reached.
		if (handler.hasMessages(1024))
			handler.removeMessages(1024);
		handler.sendEmptyMessage(1024);
	}

	/** shutdown worker thread and closing the file */
	public void b() {
		// The file is flushed and closed before quit(). Flush messages still queued are discarded
		// by quit() and never run.
		closeWriter();
		writerThread.quit();
	}

	@Override
	protected void a(int logType, Thread thread, long milliseconds,
			String tag, String msg, Throwable throwable) {
		a(e().a(logType, thread, milliseconds, tag, msg, throwable));
	}

	protected void a(String msg) {
		// Under the lock that swapBuffers() swaps with, so the line never lands in the buffer being written.
		synchronized (this) {
			this.activeBuffer.a(msg);
		}
		if (this.activeBuffer.a() >= c().d()) {
			a();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1024:
			flush();
			break;
		}
		return true;
	}

	private void flush() {
		// Only the writer thread may write. The flushing flag turns away a second flush while one is
		// running.
		if (Thread.currentThread() != writerThread)
			return;
		// 已经再刷新,直接返回
		if (flushing)
			return;
		flushing = true;
		// The swap happens before writing, so callers go on adding to the other buffer while flushBuffer is
		// written. b() in finally runs even when the write throws.
		swapBuffers();
		try {
			this.flushBuffer.a(obtainWriter(), this.charBuffer);
		} catch (IOException e) {
		} finally {
			this.flushBuffer.b();
		}
		flushing = false;
	}

	private Writer obtainWriter() {
		File lf = c().a();
		// This reopens the writer when c().a() names a different file or none is open yet. It
		// appends rather than truncating. A null file keeps the current writer.
		if ((lf != null && !lf.equals(this.logFile))
				|| (this.fileWriter == null && lf != null)) {
			this.logFile = lf;
			closeWriter();
			try {
				this.fileWriter = new FileWriter(this.logFile, true);
			} catch (IOException e) {
				return null;
			}
		}
		return this.fileWriter;
	}

	private void closeWriter() {
		try {
			if (this.fileWriter != null) {
				this.fileWriter.flush();
				this.fileWriter.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void swapBuffers() {
		synchronized (this) {
			if (this.activeBuffer == this.bufferA) {
				this.activeBuffer = this.bufferB;
				this.flushBuffer = this.bufferA;
			} else {
				this.activeBuffer = this.bufferA;
				this.flushBuffer = this.bufferB;
			}
		}
	}

	public b c() {
		return config;
	}

	public void a(b config) {
		this.config = config;
	}

}
