/*
 * Wraps the MiMo ad SDK for a Unity game, providing rewarded video, interstitial, banner and
 * native ads that are drawn into the UnityPlayer view. getInstance returns the shared instance and
 * also refreshes the static Activity from UnityPlayerActivity, so it must run before any ad
 * method. Rewarded video is preloaded by adRewardVideoBefore and shown by adRewardVideo, and its
 * listener reports each outcome to Unity through watchAdBack. A native ad loads its data and
 * fetches the main image over OkHttp; a main-looper Handler then builds the layout and fetches the
 * icon the same way.
 */
package com.melvonix.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.utils.IsFastClickUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.u2020.sdk.okhttp3.Call;
import com.u2020.sdk.okhttp3.Callback;
import com.u2020.sdk.okhttp3.OkHttpClient;
import com.u2020.sdk.okhttp3.Request;
import com.u2020.sdk.okhttp3.Response;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAD {

	private final static String TAG = "GetAD";

	/**
	 * Every getInstance call overwrites this static Activity, and all toasts, views and ad shows
	 * use it.
	 */
	private static Activity mActivity;
	private static GetAD mGetAD;

	/**
	 * Creates the instance only on the first call, but reassigns mActivity on every call, so the
	 * Activity follows whatever UnityPlayerActivity holds at that time.
	 */
	public static GetAD getInstance() {
		if (mGetAD == null)
			mGetAD = new GetAD();

		mActivity = UnityPlayerActivity.mActivity;
		return mGetAD;
	}

	/**
	 * Static, so one RewardVideoAd object is reused for every load; adRewardVideoSuc is the
	 * per-instance flag that marks it ready to show.
	 */
	private static RewardVideoAd mRewardVideoAd;
	private boolean adRewardVideoSuc = false;
	private final String PORTRAIT_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
	/**
	 * Throttled to one load per 3000 ms; a call inside that window only shows the wait toast. A
	 * successful load sets adRewardVideoSuc, which adRewardVideo checks and a show clears.
	 */
	public void adRewardVideoBefore() {
		Log.i(TAG, "adRewardVideoBefore");
		if (IsFastClickUtils.isFastClick(3000)) {
			ToastUtils.toastShow(mActivity, "请稍后，精彩内容马上呈现");
			return;
		}

		if (mRewardVideoAd == null) {
			mRewardVideoAd = new RewardVideoAd();
		}

		// Only the load-success callback sets the ready flag; a failure only logs, so the flag
		// stays false and the next adRewardVideo call takes its else branch and retries.
		mRewardVideoAd.loadAd(PORTRAIT_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
			//请求于服务器交互成功,即发起网络请求吐出
			@Override
			public void onAdRequestSuccess() {
				Log.i(TAG, "onAdRequestSuccess");
			}

			/**
			 * 视频加载成功,表示广告填充成功,可以播放视频
			 */
			@Override
			public void onAdLoadSuccess() {
				Log.i(TAG, "onAdLoadSuccess");
				adRewardVideoSuc = true;
			}

			//视频加载失败
			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				Log.e(TAG,"onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
			}
		});
	}

	public void adRewardVideo() {
		// Shows the ad only when a load has succeeded since the last show, then clears the flag
		// and starts the next load at once; if that load falls within 3000 ms of the previous load
		// call, the throttle shows its toast and skips the load.
		if (mRewardVideoAd != null && adRewardVideoSuc) {
			Log.i(TAG, "adRewardVideo-showAd");
			mRewardVideoAd.showAd(mActivity, mRewardVideoInteractionListener);
			adRewardVideoSuc = false;
			adRewardVideoBefore();
		}else {
			// Not ready: starts a load and asks the player to tap again later.
			Log.i(TAG, "adRewardVideo-null");
			adRewardVideoBefore();
			ToastUtils.toastShow(mActivity,"网速较慢，稍后点击");
		}
	}
	/**
	 * Turns SDK events into Unity callbacks: a click or a finished video sends 1, while a
	 * dismissal or a show failure sends 0. A full view followed by closing sends both a 1 and a 0,
	 * in the order the SDK fires them.
	 */
	private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
		//广告展示
		@Override
		public void onAdPresent() {
			Log.i(TAG,"onAdPresent");
		}

		//点击
		@Override
		public void onAdClick() {
			Log.i(TAG,"onAdClick");
			watchAdBack(true);
		}

		//广告关闭
		@Override
		public void onAdDismissed() {
			Log.i(TAG,"onAdDismissed");
			watchAdBack(false);
		}

		//广告展示失败
		@Override
		public void onAdFailed(String s) {
			Log.i(TAG,"onAdFailed");
			watchAdBack(false);
		}

		//视频开始播放
		@Override
		public void onVideoStart() {
			Log.i(TAG,"onVideoStart");
		}

		//视频暂停
		@Override
		public void onVideoPause() {
			Log.i(TAG,"onVideoPause");
		}

		//视频播放完毕
		@Override
		public void onVideoComplete() {
			Log.i(TAG,"onVideoComplete");
			watchAdBack(true);
		}

		@Override
		public void onPicAdEnd() {
			Log.i(TAG,"onPicAdEnd");
		}

		@Override
		public void onReward() {
			Log.i(TAG,"onReward");
		}
	};

	private InterstitialAd mInterstitialAd;
	private final String Interstitial_POSITION_ID = "YOUR_INTERSTITIAL_POS_ID";
	/**
	 * There is no preload: each call loads and shows from inside the load-success callback, and
	 * the same InterstitialAd is reused until it is closed.
	 */
	public void adInterstitial() {

		if (mInterstitialAd == null) {
			mInterstitialAd = new InterstitialAd();
		}
		mInterstitialAd.loadAd(Interstitial_POSITION_ID, new InterstitialAd.InterstitialAdLoadListener() {
			//广告加载成功
			@Override
			public void onAdLoadSuccess() {
				Log.i(TAG,"onAdLoadSuccess");
				mInterstitialAd.show(mActivity, mInterstitialAdInteractionListener);
			}

			//广告加载失败
			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				Log.e(TAG,"onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
			}
		});
	}

	private InterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener = new InterstitialAd.InterstitialAdInteractionListener() {
		@Override
		public void onAdClick() {
			Log.i(TAG,"onAdClick");
		}

		//onAdShow():广告展示回调
		@Override
		public void onAdShow() {
			Log.i(TAG,"onAdShow");
		}

		//onAdClosed():广告被关闭时回调
		@Override
		public void onAdClosed() {
			Log.i(TAG,"onAdClosed");
			// Destroying and clearing the ad on close makes the next adInterstitial create a new
			// InterstitialAd.
			if (mInterstitialAd != null){
				mInterstitialAd.destroy();
				mInterstitialAd = null;
			}
		}

		//onRenderFail():广告展示异常时回调
		@Override
		public void onRenderFail(int errorCode, String errorMsg) {
			Log.i(TAG,"onRenderFail");
		}

		//onVideoStart():播放视频广告时，视频开始播放时回调
		@Override
		public void onVideoStart() {
			Log.i(TAG,"onVideoStart");
		}

		//onVideoPause():播放视频广告时，视频暂停播放时回调
		@Override
		public void onVideoPause() {
			Log.i(TAG,"onVideoPause");
		}

		//onVideoResume():播放视频广告时，视频恢复播放时回调
		@Override
		public void onVideoResume() {
			Log.i(TAG,"onVideoResume");
		}

		//onVideoEnd():播放视频广告时，视频播放结束时回调
		@Override
		public void onVideoEnd() {
			Log.i(TAG,"onVideoEnd");
		}

	};

	private BannerAd mBannerAd;
	private FrameLayout adBannerFrameLayout;
	private String adBannerTag = "adBanner";
	private final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
	private UnityPlayer mUnityPlayer;
	/**
	 * Keeps the UnityPlayer for later addView and removeView calls. Each call loads a new
	 * BannerAd, and the load callback decides whether to show it.
	 */
	public void adBanner(UnityPlayer mUnityPlayer) {
		this.mUnityPlayer = mUnityPlayer;
		final BannerAd bannerAd = new BannerAd();
		bannerAd.loadAd(BANNER_POS_ID, new BannerAd.BannerLoadListener() {
			@Override
			public void onBannerAdLoadSuccess() {
				Log.i(TAG, "onBannerAdLoadSuccess");
				// A container tagged adBannerTag means a banner is already on screen, so the newly
				// loaded one is destroyed and not shown.
				if (adBannerFrameLayout != null && adBannerFrameLayout.getTag()!= null){
					if (adBannerTag.equals(adBannerFrameLayout.getTag())) {
						bannerAd.destroy();
						return;
					}
				}
				// Only a banner that passes the on-screen check becomes mBannerAd, so onAdDismiss
				// destroys the one that is actually shown.
				mBannerAd = bannerAd;
				// 创建一个FrameLayout容器
				adBannerFrameLayout = getViewGroup(adBannerFrameLayout);
				// getViewGroup builds a new tagged container each time and does not read the value
				// passed to it.
				mBannerAd.showAd(mActivity, adBannerFrameLayout, mBannerInteractionListener);
			}

			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				Log.e(TAG, "errorCode " + errorCode + " errorMsg " + errorMsg);
			}
		});
	}

	private BannerAd.BannerInteractionListener mBannerInteractionListener = new BannerAd.BannerInteractionListener() {
		@Override
		public void onAdShow() {
			Log.i(TAG,"onAdShow");
		}
		@Override
		public void onRenderSuccess() {
			Log.i(TAG,"onRenderSuccess");
		}
		@Override
		public void onAdDismiss() {
			Log.i(TAG, "onAdDismiss");
			// 将广告对象销毁
			if (mBannerAd != null) {
				mBannerAd.destroy();
			}
			// 移除容器
			if (adBannerFrameLayout != null && mUnityPlayer != null) {
				mUnityPlayer.removeView(adBannerFrameLayout);
				adBannerFrameLayout = null;
			}
		}
		@Override
		public void onAdClick() {
			Log.i(TAG,"onAdClick");
		}
		@Override
		public void onRenderFail(int errorCode, String errorMsg) {
			Log.e(TAG, "onRenderFail errorCode= " + errorCode + " ,errorMsg= " + errorMsg);
		}
	};

	/**
	 * Builds a full-width container tagged adBannerTag with a top margin of 92% of the screen
	 * height, which places it near the bottom. For example, 1920 px gives (int)(0.92*1920) = 1766
	 * px. It is added to the UnityPlayer before being returned.
	 */
	private FrameLayout getViewGroup(FrameLayout adFrameLayout) {
		FrameLayout adFrameLayout1 = new FrameLayout(mActivity);
		adFrameLayout1.setTag(adBannerTag);// 设置一个tag

		FrameLayout.LayoutParams adLayoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adLayoutParams1.setMargins(0, (int)(0.92*getScreenReal()), 0, 0);
		adFrameLayout1.setLayoutParams(adLayoutParams1);
		mUnityPlayer.addView(adFrameLayout1);
		return adFrameLayout1;
	}

	private NativeAd mNativeAd;
	/**
	 * Views of the inflated native layout. findId sets them, setId fills the text, and the Handler
	 * sets the images.
	 */
	private TextView title, desc, buttonText;
	private ImageView icon, image, close;
	private LinearLayout adNativeLinearLayout, webView;
	private String adNativeTag = "adNative";
	private final String NATIVE_AD_ID = "YOUR_NATIVE_POS_ID";
	/**
	 * Each call creates a new NativeAd. registerAdView and the close button later act on whichever
	 * NativeAd is in mNativeAd at that moment.
	 */
	public void adNative(UnityPlayer mUnityPlayer) {
		this.mUnityPlayer = mUnityPlayer;
		mNativeAd = new NativeAd();
		mNativeAd.load(NATIVE_AD_ID, mNativeAdLoadListener);
	}

	private NativeAd.NativeAdLoadListener mNativeAdLoadListener = new NativeAd.NativeAdLoadListener() {
		@Override
		public void onAdLoadSuccess(NativeAdData nativeAdData) {
			if (nativeAdData == null) {
				Log.e("onAdLoadSuccess nativeAdData is null");
				return;
			}

			Log.d("onAdLoadSuccess ");
			// 已展示的原生广告不再重复创建
			if (adNativeLinearLayout != null && adNativeLinearLayout.getTag()!= null){
				if (adNativeTag.equals(adNativeLinearLayout.getTag())) {
					return;
				}
			}
			// Logs the ad fields and then fetches the first image URL. An empty image list passes
			// null, and setImage returns on null, so no layout is built and no icon is fetched.
			NativeAdLoadMsg(nativeAdData);
			//视频或大图地址
			setImage(nativeAdData,nativeAdData.getImageList().isEmpty() ? null : nativeAdData.getImageList().get(0),"image");
		}

		/**
		 * 广告加载失败
		 */
		@Override
		public void onAdLoadFailed(int errorCode, String errorMsg) {
			Log.d("onAdLoadFailed errorCode=" + errorCode + " ,errorMsg=" + errorMsg);
		}
	};

	private NativeAd.NativeAdInteractionListener mNativeAdInteractionListener = new NativeAd.NativeAdInteractionListener() {
		@Override
		public void onAdClick() {
			Log.d("onAdClick");
		}
		@Override
		public void onAdShow() {
			Log.d("-------------onAdShow");
		}
	};

	/**
	 * Downloads url on OkHttp's background thread and hands the result to handler. A failure sends
	 * FALL; a response sends SUCCESS with a JSONObject that holds the ad data, the tag ("image" or
	 * "icon") and the raw bytes. A null or empty url returns without a request.
	 */
	private void setImage(final NativeAdData nativeAdData,String url, final String tag) {
		if (url == null || "".equals(url)){
			return;
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		//创建一个Request对象,用Builder设计模式
		Request request = new Request.Builder().url(url).build();
		//初始化一个请求对象
		Call call = okHttpClient.newCall(request);
		//非阻塞方式执行
		call.enqueue(new Callback() {
			//回调方法 异步的方式执行的呢
			@Override
			public void onFailure(Call call, IOException e) {
				Message message = handler.obtainMessage();
				message.what = FALL;
				handler.sendMessage(message);
			}
			//回调方法 异步的方式执行的呢
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Reads the whole body into memory. The JSONObject serves as a holder for passing
				// three objects through Message.obj.
				byte[] bytes = response.body().bytes();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("nativeAdData", nativeAdData);
					jsonObject.put("tag", tag);
					jsonObject.put("byte", bytes);
				} catch (JSONException je) {
					je.printStackTrace();
				}
				// Sending through handler moves the view work from OkHttp's thread onto the main
				// looper.
				Message message = handler.obtainMessage();
				message.obj = jsonObject;
				message.what = SUCCESS;
				handler.sendMessage(message);
			}
		});
	}

	//handler处理消息
	private Handler handler = new Handler(Looper.getMainLooper()) {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SUCCESS:
				JSONObject obj = (JSONObject) msg.obj;
				String tag = "null";
				NativeAdData nativeAdData = null;
				// These defaults remain if reading the holder fails. An empty array makes
				// decodeByteArray return null, so the view is given no bitmap.
				byte[] adImageByte = new byte[0];
				try {
					nativeAdData = (NativeAdData)obj.get("nativeAdData");
					tag = obj.getString("tag");
					adImageByte = (byte[])obj.get("byte");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				//显示网络上的图片
				final Bitmap bitmap = BitmapFactory.decodeByteArray(adImageByte,0,adImageByte.length);

				final String finalTag = tag;
				final NativeAdData finalNativeAdData = nativeAdData;
				// The Handler already runs on the main thread, so runOnUiThread runs this Runnable
				// immediately.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The "image" pass builds and registers the whole layout and then requests
						// the icon. The "icon" pass only fills the icon view, so it relies on
						// findId from the image pass.
						if (finalTag.equals("icon")){
							icon.setImageBitmap(bitmap);
						}
						if (finalTag.equals("image")){
							findId();
							getViewGroup();
							setId(finalNativeAdData);
							image.setImageBitmap(bitmap);
							mNativeAd.registerAdView(adNativeLinearLayout, mNativeAdInteractionListener);
							setImage(finalNativeAdData,finalNativeAdData.getIconUrl(),"icon");
						}

					}
				});
				break;
			case FALL:
				// One toast serves a failure of either the image or the icon request.
				Toast.makeText(mActivity, "网络出现了问题", Toast.LENGTH_SHORT).show();
				break;
		}
	}
};
	private static final int SUCCESS = 1;
	private static final int FALL = 2;

	/**
	 * Tags the native container so the load listener skips a second one. It is sized to 40% of the
	 * screen height and starts at 50%; for 1920 px that is 768 px tall with a 960 px top margin.
	 */
	private void getViewGroup() {
		adNativeLinearLayout.setTag(adNativeTag);
		FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4 * getScreenReal()));
		adLayoutParams.setMargins(0, (int) (0.5 * getScreenReal()), 0, 0);
		adNativeLinearLayout.setLayoutParams(adLayoutParams);
	}

	private void findId() {
		// 最外层整体布局,必须
		View adLayout = mActivity.getLayoutInflater().inflate(R.layout.activity_native_ad, mUnityPlayer);
		adNativeLinearLayout = adLayout.findViewById(GetAD.addRInfo("id", "adNative"));
		// 图片或视频布局,必须
		webView = adLayout.findViewById(GetAD.addRInfo("id", "webView"));
		// The media area gets 26% of the screen height, for example (int)(0.26*1920) = 499 px.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.26 * getScreenReal()));
		webView.setLayoutParams(layoutParams);
		// 标题,必须
		title = adLayout.findViewById(GetAD.addRInfo("id", "adTitle"));
		// 图标,必须
		icon = adLayout.findViewById(GetAD.addRInfo("id", "adIcon"));
		// 大图
		image = adLayout.findViewById(GetAD.addRInfo("id", "adImage"));
		// 关闭按钮,必须
		close = adLayout.findViewById(GetAD.addRInfo("id", "adClose"));
		// 描述
		desc = adLayout.findViewById(GetAD.addRInfo("id", "adDesc"));
		// 操作按钮,必须
		buttonText = adLayout.findViewById(GetAD.addRInfo("id", "adButtonText"));
	}

	/**
	 * Null data returns before the close listener is attached.
	 */
	private void setId(final NativeAdData nativeAdData) {
		if (nativeAdData == null) {
			return;
		}
		title.setText(nativeAdData.getTitle());
		// 关闭按钮:销毁广告并移除容器
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 同banner广告,不再展示广告
				if (mNativeAd != null) {
					mNativeAd.destroy();
				}

				// 移除容器
				if (adNativeLinearLayout != null && mUnityPlayer != null) {
					mUnityPlayer.removeView(adNativeLinearLayout);
					adNativeLinearLayout = null;
				}
			}
		});
		desc.setText(nativeAdData.getDesc());
		buttonText.setText(nativeAdData.getButtonText());
	}

	/**
	 * Looks up a resource ID by type and name at runtime with getIdentifier, which returns 0 when
	 * no such resource exists.
	 */
	public static int addRInfo(String type,String name) {
		return UnityPlayerActivity.mActivity.getResources().getIdentifier(name,type,UnityPlayerActivity.mActivity.getPackageName());
	}

	/**
	 * Builds one multi-line debug log of every ad field. The numeric style and type codes are
	 * followed by their labels from the helpers below.
	 */
	private void NativeAdLoadMsg(NativeAdData nativeAdData) {
		String msgAll = "广告标题:" + nativeAdData.getTitle()
				+ "\n广告描述:" + nativeAdData.getDesc()
				+ "\n广告主图:" + nativeAdData.getImageList()
				+ "\n广告标识:" + nativeAdData.getAdMark()
				+ "\n操作按钮文案:" + nativeAdData.getButtonText()
				+ "\n广告图标:" + nativeAdData.getIconUrl()
				+ "\n视频地址:" + nativeAdData.getVideoUrl()
				+ "\n广告类别:" + nativeAdData.getAdStyle() + getAdStyleName(nativeAdData.getAdStyle())
				+ "\n广告类型:" + nativeAdData.getAdType() + getAdTypeName(nativeAdData.getAdType())
				+ "\n";
		Log.d(msgAll);
	}

	//屏幕高度像素
	private int getScreenReal(){
		return mActivity.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Sends JSON such as {"isFinish":1} to the watchAdBack method of the Unity object SdkManager,
	 * with 1 for true and 0 for false. Any exception is logged and not rethrown.
	 */
	private static void watchAdBack(boolean status) {
		Log.i(TAG, "callback to unity isADFinish:" + status);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("isFinish", status ? 1 : 0);
			UnityPlayer.UnitySendMessage("SdkManager", "watchAdBack", jsonObject.toString());
		} catch (Exception e) {
			Log.i(TAG, "watchAdBack error :" + e);
		}
	}

	// 广告样式编号对应的名称
	private String getAdStyleName(int adStyle) {
		// For example, 214 returns 视频; any code outside 211–215 returns 未知.
		switch (adStyle){
			case 211:
				return "大图";
			case 212:
				return "小图";
			case 213:
				return "组图";
			case 214:
				return "视频";
			case 215:
				return "图片和视频";
			default:
				return "未知";
		}
	}

	// 广告类型编号对应的名称
	private String getAdTypeName(int adType) {
		// Codes 1 and 2 have labels; every other code returns 未知.
		switch (adType){
			case 1:
				return "外链";
			case 2:
				return "下载";
			default:
				return "未知";
		}
	}
}
