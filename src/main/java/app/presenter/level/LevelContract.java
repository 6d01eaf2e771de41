/*
 * Contract for the level-selection presenter, whose one action loads the levels.
 */
package app.presenter.level;

/**
 * 选关Presenter接口.
 */
public interface LevelContract {
    void loadLevel();
}
