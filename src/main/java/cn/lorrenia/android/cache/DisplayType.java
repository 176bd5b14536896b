/*
 * Lists the ways a loaded image can be placed on a view.
 */
package cn.lorrenia.android.cache;

public enum DisplayType {
	IMAGE, //ImageView类型
	BACKGROUND, //背景类型
	IMAGECORNER, //带圆角的ImageView
	TEXT_LEFT,TEXT_TOP,TEXT_RIGHT,TEXT_BOTTOM,
	GIF_ANIM;
}
