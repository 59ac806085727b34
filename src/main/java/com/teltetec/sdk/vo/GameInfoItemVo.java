package com.teltetec.sdk.vo;

/**
 * A promoted game: its package and the url of its ad image.
 */
public class GameInfoItemVo {
	private String packageName;
	private String imgUrl;

	public GameInfoItemVo(String packageName, String imgUrl) {
		this.packageName = packageName;
		this.imgUrl = imgUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
