/*
 * Collects events into a store and turns them into a serialized message, then either hands it to a
 * sender or keeps it in a byte cache, depending on network state and a report policy. Events enter
 * through a(q) or b(q); a(q) then runs a(boolean), which sends through e() when b(boolean) allows
 * it and otherwise caches through b() on session start or when more than f_5 events wait. Message
 * building in a(int...) folds the cached bytes and the stored events into one message, so cached
 * and fresh data leave together. The inner class a picks the active ReportPolicy from a send
 * count, latent window and policy type that the listener methods at the end update, and f() reads
 * the mode g at each send to choose between c.b and c.a.
 */
package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

/**
 * 负责把友盟统计数据打包、加密并上传到服务器，并根据上报策略决定立即发送还是先写入缓存。
 */

public final class k implements com.umeng.analytics.onlineconfig.c, p, w {

	private s a = null;
	private com.umeng.analytics.h b_3 = null;
	private aa c_3 = null;
	private ak d_2 = new ak();
	private a e = null;
	/**
	 * Backlog threshold for d(): more than 10 stored events, so 11 or more, forces caching when
	 * sending is not allowed.
	 */
	private int f_5 = 10;
	private int g;// 加密模式：-1 使用全局设置，1 强制加密
	private Context h_2;// 声明上下文对象

	/**
	 * 初始化事件存储、会话信息、缓存和上报策略。
	 */
	public k(Context context) {
		this.h_2 = context;
		a = new s(context);
		c_3 = new aa(context);
		b_3 = com.umeng.analytics.h.a(context);
		d_2.a(b_3.d());
		// Must come after b_3 is assigned, because the inner a constructor reads b_3.d(), b_3.e()
		// and b_3.c() through k.this.
		e = new a();
		g = b_3.d(-1);
	}

	/**
	 * 发送Messager前的准备，包括1.网络判断。2真正的发送数据。
	 */
	@Override
	public void a() {
		if (!bq.l(h_2)) {
			if (br.a)
				br.c("MobclickAgent", "network is unavailable");
			return;
		}
		e();// 必须要有网络。
	}

	/**
	 * 保存事件，并检查是否需要发送。
	 */
	@Override
	public void a(q event) {
		if (event != null) {
			a.a(event);
		}
		// A null event is not stored but still runs the send check, with isPageForward false since
		// null is never an instance of bl.
		a(event instanceof bl);
	}

	/**
	 * 只保存事件，不触发发送。
	 */
	@Override
	public void b(q event) {
		a.a(event);
	}

	/**
	 * 把待发送的事件打包成消息并存入缓存。
	 */
	@Override
	public void b() {
		if (a.b() > 0) {
			try {
				// A zero-length delays array means a(int...) adds no aq block, which it adds only
				// for exactly two values.
				bn message = a(new int[0]);
				byte[] toCache = b(message);
				if (toCache != null)
					b_3.a(toCache);// 存入缓存

			} catch (Throwable t) {
				if (t instanceof OutOfMemoryError) {// 内存不足时清空缓存
					b_3.g();
				}
				if (t != null)
					t.printStackTrace();
			}
		}
	}

	/**
	 * 生成消息并写入待发送缓存。
	 */
	@Override
	public void c() {
		// a(bn) ignores a null result, so nothing happens when the app key is missing or there is
		// no data.
		a(a(new int[0]));
	}

	/**
	 * 会话开始时先记录会话事件；满足发送条件时立即发送，否则在会话开始或积压过多时写入缓存。
	 */
	private void a(boolean isPageForward) {
		boolean started = c_3.f();
		if (started) {
			// Added before the send decision so the session event is part of whatever is sent or
			// cached next.
			a.a(new am(c_3.n()));
		}
		if (b(isPageForward)) {
			e();
		} else if (started || d()) {
			b();
		}
	}

	private void d(int delay) {
		// Two values make a(int...) attach timing: a delay of 10000 is stored as 10, with the time
		// since c_3.o() as the second value; the callback given to f.a runs a() with the same
		// delay.
		a(a(new int[] { delay, (int) (System.currentTimeMillis() - c_3.o()) }));
		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				k.this.a();
			}
		}, delay);
	}

	private void a(bn message) {
		if (message != null) {
			d worker = d.a(h_2);
			worker.a();
			message.a(worker.b());
			byte[] data = b(message);
			if (data != null) {
				byte[] pack = (f()
						? c.b(h_2, AnalyticsConfig.getAppkey(h_2), data)
						: c.a(h_2, AnalyticsConfig.getAppkey(h_2), data)).c();
				com.umeng.analytics.h cache = com.umeng.analytics.h.a(h_2);
				// Call order is g() then b(pack); g() is also what the failure paths of b() and
				// a(int...) call.
				cache.g();
				cache.b(pack);
				worker.d();
			}
		}
	}

	protected bn a(int... delays) {
		try {
			if (TextUtils.isEmpty(AnalyticsConfig.getAppkey(h_2))) {
				br.b("MobclickAgent", "Appkey is missing ,Please check AndroidManifest.xml");
				return null;
			}
			byte[] body = com.umeng.analytics.h.a(h_2).f();// 从缓存中读取数据出来
			bn old = body != null ? a(body) : null;
			// Bytes that fail to parse count as no cache, so with an empty store this returns
			// null.
			if (old == null && a.b() == 0) {
				return null;
			}

			if (old == null) {
				old = new bn();
			}

			a.a(old);// 把存储的事件放到缓存读出的消息中。
			if (br.a && old.B()) {
				boolean hasPageData = false;
				// Debug-only check: the log fires only if no bl entry has p() above zero; the loop
				// does not stop early.
				for (bl e : old.z()) {
					if (e.p() > 0) {
						hasPageData = true;
					}
				}
				if (!hasPageData) {
					br.e("MobclickAgent", "missing Activities or PageViews");
				}
			}
			bn data = d_2.a(h_2, old);
			// Any length other than exactly two, including the empty arrays passed by b(), c() and
			// e(), returns the message without the aq block.
			if (delays == null || delays.length != 2) {
				return data;
			}
			aq first = new aq();// 附带延迟时间（秒）和会话开始后经过的时间
			first.a(new bd(delays[0] / 1000, delays[1]));
			data.a(first);
			return data;
		} catch (Exception e) {
			br.b("MobclickAgent", "Fail to construct message ...", e);
			com.umeng.analytics.h.a(h_2).g();
		}
		return null;
	}

	private bn a(byte[] data) {
		bn msg;
		if (data != null) {
			try {
				msg = new bn();
				new ck().a(msg, data);
				return msg;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;

	}

	private byte[] b(bn msg) {
		byte[] data = null;
		if (msg != null) {
			try {
				byte[] serialized = new cq().a(msg);
				if (br.a) {
					br.c("MobclickAgent", msg.toString());
				}
				data = serialized;
			} catch (Exception e) {
				br.b("MobclickAgent", "Fail to serialize log ...", e);
			}
		}
		return data;
	}

	private boolean b(boolean isPageForward) {
		boolean sendNow = true;
		if (!bq.l(h_2)) {
			sendNow = false;
			if (br.a)
				br.c("MobclickAgent", "network is unavailable");
		} else if (!c_3.f() && (!br.a || !bq.w(h_2))) {
			sendNow = e.c().a(isPageForward);
		}
		return sendNow;

	}

	private boolean d() {
		return a.b() > f_5;
	}

	private void e() {
		try {
			// When b_3.h() is true the worker starts without a message built here; otherwise a
			// fresh message is built and handed over with the f() mode.
			if (b_3.h()) {
				y cacheWorker = new y(h_2, c_3);
				cacheWorker.a(this);// 添加是否成功的监听
				if (d_2.c()) {
					cacheWorker.b(true);
				}
				cacheWorker.a();// 往服务器上面发送数据。
			} else {
				bn message = a(new int[0]);
				if (message == null) {
					br.a("MobclickAgent", "No data to report");
				} else {
					y worker = new y(h_2, c_3);
					worker.a(this);
					if (d_2.c()) {
						worker.b(true);
					}
					worker.a(message);
					worker.a(f());
					worker.a();
				}
			}
		} catch (Throwable e) {
			if (e instanceof OutOfMemoryError) {
				// oom
			}
			if (e != null)
				e.printStackTrace();
		}
	}

	private boolean f() {
		boolean rt = false;
		// Mode -1 follows AnalyticsConfig.sEncrypt, 1 forces true, and any other value, such as 0,
		// gives false.
		switch (g) {
		case -1 :
			rt = AnalyticsConfig.sEncrypt;
			break;
		case 1 :
			rt = true;
			break;
		}
		return rt;
	}

	private void e(int nextLatentWindow) {
		d(nextLatentWindow);
	}

	public class a {
		/**
		 * Compared with milliseconds since c_3.o(), so 1296000000 is 15 days.
		 */
		private final long b_3 = 1296000000L;
		private final int c_3 = 1800000;
		private final int d = 10000;
		private boolean j = false;
		private ReportPolicy.g e;
		private int f;
		private int h;
		private int i;
		private int g;

		public a() {
			// A positive send count makes a() use ReportPolicy.a; zero or less selects the
			// window-based or typed policy.
			this.f = k.this.b_3.d();
			int csLatentWindow = k.this.b_3.e();
			// Window order: b_3.e() if positive, else AnalyticsConfig.sLatentWindow if positive,
			// both capped by c(int), else 10000; a window of 2500000 becomes 1800000.
			if (csLatentWindow > 0) {
				this.g = c(csLatentWindow);
			} else {
				if (AnalyticsConfig.sLatentWindow > 0)
					this.g = c(AnalyticsConfig.sLatentWindow);
				else {
					this.g = 10000;
				}
			}
			// Index 0 is the policy type and index 1 its parameter, later read by b(int, int).
			int[] defaultPolicy = k.this.b_3.c();
			this.h = defaultPolicy[0];
			this.i = defaultPolicy[1];
		}

		protected void a() {
			if (this.f > 0) {
				boolean isSendCount = false;

				// The current policy is kept only when it is a ReportPolicy.a whose a() returns
				// true; otherwise a new one is built.
				if ((this.e instanceof ReportPolicy.a)) {
					isSendCount = this.e.a();
				}

				if (!isSendCount) {
					this.e = new ReportPolicy.a(k.this.c_3, k.this.d_2);
				}

			} else if (!(this.e instanceof ReportPolicy.b) || !this.e.a()) {
				// When b() holds, a ReportPolicy.b is installed with the interval from
				// com.umeng.analytics.b.a and a timed message is built through k.this.e; otherwise
				// h and i choose the policy.
				if (b()) {
					String filePath = c.a(k.this.h_2);
					int nextInterval = com.umeng.analytics.b.a(this.g, filePath);
					this.e = new ReportPolicy.b(nextInterval);
					k.this.e(nextInterval);
				} else {
					this.e = b(this.h, this.i);
				}
			}
			this.j = false;
		}

		protected boolean b() {
			// True only with b_3.h() false, c_3.f() false and more than 15 days since c_3.o().
			return !k.this.b_3.h() && !k.this.c_3.f()
					&& (System.currentTimeMillis() - k.this.c_3.o() > 1296000000L);
		}

		public ReportPolicy.g c() {
			a();
			return this.e;
		}

		private ReportPolicy.g b(int type, int param) {
			ReportPolicy.g rt;
			// Only type 6 uses param; types 2 and 3 and unknown values fall back to
			// ReportPolicy.c, as type 1 does.
			switch (type) {
			case 0 :
				rt = new ReportPolicy.g();
				break;
			case 1 :
				rt = new ReportPolicy.c();
				break;
			case 4 :
				rt = new ReportPolicy.f(k.this.c_3);
				break;
			case 5 :
				rt = new ReportPolicy.h(k.this.h_2);
				break;
			case 6 :
				rt = new ReportPolicy.d(k.this.c_3, param);
				break;
			case 2 :
			case 3 :
			default :
				rt = new ReportPolicy.c();
			}

			return rt;
		}

		private int c(int latentWindow) {
			return latentWindow > 1800000 ? 1800000 : latentWindow;
		}

		protected void d() {
			this.j = true;
		}

		public void a(int nLatentWindow) {
			this.g = c(nLatentWindow);
			d();
		}

		public void b(int nSendCount) {
			this.f = nSendCount;
			d();
		}

		public void a(int nPolicy, int policyParam) {
			this.h = nPolicy;
			this.i = policyParam;
			d();
		}
	}

	@Override
	public void a(int nPolicy, long policyParam) {
		// The long parameter is narrowed by an int cast, so values beyond int range wrap; the new
		// type is read on the next a() pass.
		this.e.a(nPolicy, (int) policyParam);
	}

	@Override
	public void a(int retryTimes) {
		// Values outside 0 to 3 are ignored; an accepted value also becomes the send count, so 0
		// moves a() off ReportPolicy.a.
		if ((retryTimes >= 0) && (retryTimes <= 3)) {
			this.d_2.a(retryTimes);
			this.e.b(retryTimes);
		}
	}

	@Override
	public void b(int latentWindow) {
		// Zero or negative windows are ignored, and larger ones are capped at 1800000 by c(int).
		if (latentWindow > 0) {
			this.e.a(latentWindow);
		}
	}

	@Override
	public void c(int encryptMode) {
		// Not checked here: f() maps -1 and 1 and treats any other value as false at the next
		// send.
		this.g = encryptMode;
	}
}
