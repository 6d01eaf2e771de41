/*
 * Loads the level data with the stored login token, passing itself as the callback so each Level
 * goes through BasePresenter's onNext before the view shows it.
 */
package app.presenter.level;

import app.model.level.LevelModel;

import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.module.level.ui.LevelView;
import net.renverix.guessstar.util.UserPrefs;

import presenter.BasePresenter;

public class LevelPresenter extends BasePresenter<LevelView, Level> implements LevelContract {

    private LevelModel model;

    public LevelPresenter(LevelView view) {
        super(view);
        model = new LevelModel();
    }

    @Override
    public void loadLevel() {
        model.fetchLevel(UserPrefs.getInstance().getToken(), this);
    }

    @Override
    public void onNext(Level level) {
        super.onNext(level);
        view.showLevels(level);
    }
}
