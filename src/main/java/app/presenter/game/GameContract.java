/*
 * Actions the game screen's presenter offers: load a level's star info, request a hint and request
 * a reward.
 */
package app.presenter.game;

/**
 * 游戏Presenter接口.
 */

public interface GameContract {
    void loadStarInfo(String levelId, String deviceToken);
    void requestHint();
    void requestReward();
}
