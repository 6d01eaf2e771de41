/*
 * Background resources for level cells, indexed by zero-based position, so entry k is drawn behind
 * level k + 1 once it is unlocked; there are 20 entries.
 */
package net.renverix.guessstar.module.level.ui;

import net.renverix.guessstar.R;

/**
 * 关卡后面的图标列表
 */

public interface LevelIcons {

	Integer[] ICONS = new Integer[]{
			R.mipmap.icon_level_1,
			R.mipmap.icon_level_2,
			R.mipmap.icon_level_3,
			R.mipmap.icon_level_4,
			R.mipmap.icon_level_5,
			R.mipmap.icon_level_6,
			R.mipmap.icon_level_7,
			R.mipmap.icon_level_8,
			R.mipmap.icon_level_9,
			R.mipmap.icon_level_10,
			R.mipmap.icon_level_11,
			R.mipmap.icon_level_12,
			R.mipmap.icon_level_13,
			R.mipmap.icon_level_14,
			R.mipmap.icon_level_15,
			R.mipmap.icon_level_16,
			R.mipmap.icon_level_17,
			R.mipmap.icon_level_18,
			R.mipmap.icon_level_19,
			R.mipmap.icon_level_20,
	};
}
