/*
 * Callback that MainActivity implements to mark its points as uploaded.
 */
package net.renverix.guessstar.module.main;

import presenter.BaseView;

public interface MainView extends BaseView{
	void onPointsSubmitted();
}
