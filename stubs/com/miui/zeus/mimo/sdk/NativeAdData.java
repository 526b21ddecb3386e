// Stand-in for the Mimo native ad's data, which is not rebuilt: the values a caller gave.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public class NativeAdData {

	private final String title;
	private final String desc;
	private final String buttonText;
	private final List<String> imageList;
	private final String iconUrl;
	private final String videoUrl;
	private final String adMark;
	private final int adStyle;
	private final int adType;

	public NativeAdData(String title, String desc, String buttonText, List<String> imageList,
			String iconUrl, String videoUrl, String adMark, int adStyle, int adType) {
		this.title = title;
		this.desc = desc;
		this.buttonText = buttonText;
		this.imageList = imageList;
		this.iconUrl = iconUrl;
		this.videoUrl = videoUrl;
		this.adMark = adMark;
		this.adStyle = adStyle;
		this.adType = adType;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getButtonText() {
		return buttonText;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getAdMark() {
		return adMark;
	}

	public int getAdStyle() {
		return adStyle;
	}

	public int getAdType() {
		return adType;
	}
}
