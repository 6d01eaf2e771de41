/*
 * Callbacks through which the presenter returns the chapter data, hint results and point balances
 * to GameActivity, plus the case of too few points.
 */
package net.renverix.guessstar.module.game.ui;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.StarInfo;

import presenter.BaseView;

public interface GameView extends BaseView {

  void onHintReceived(Point point);

  void onStarInfoLoaded(StarInfo starInfo);

  void onPointsUpdated(Point point);

  // 积分不足
  void onPointsNotEnough();

}
