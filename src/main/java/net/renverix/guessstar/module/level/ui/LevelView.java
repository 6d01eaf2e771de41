/*
 * Adds to BaseView the callback that receives level data for display.
 */
package net.renverix.guessstar.module.level.ui;

import net.renverix.guessstar.bean.Level;

import presenter.BaseView;

public interface LevelView extends BaseView{

	void showLevels(Level levelResponse);
}
