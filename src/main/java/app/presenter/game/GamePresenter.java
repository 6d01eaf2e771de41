/*
 * Connects the game view to GameModel. loadStarInfo passes the presenter itself as the result
 * callback, so star info arrives in onNext and goes through BasePresenter before the view is
 * updated. Hints and rewards each send a fixed Point through updatePoint, each with its own
 * callback.
 */
package app.presenter.game;

import android.text.TextUtils;

import app.model.game.GameModel;

import callback.EmptyResultCallback;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.StarInfo;
import net.renverix.guessstar.module.game.ui.GameView;

import presenter.BasePresenter;

public class GamePresenter extends BasePresenter<GameView, StarInfo> implements GameContract {

    private GameModel model;

    public GamePresenter(GameView view) {
        super(view);
        model = new GameModel();
    }

    @Override
    public void loadStarInfo(String levelId, String deviceToken) {
        model.fetchStarInfo(levelId, deviceToken, this);
    }

    @Override
    public void onNext(StarInfo starInfo) {
        super.onNext(starInfo);
        view.onStarInfoLoaded(starInfo);
    }

    @Override
    public void requestHint() {
        Point point = new Point(100, 2);
        model.updatePoint(point, new EmptyResultCallback<Point>() {
            @Override
            public void onNext(Point result) {
                view.onHintReceived(result);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only a failure whose message is exactly "50001" is shown as not enough points.
                // Any other failure reaches no view method from this callback.
                if (TextUtils.equals("50001", e.getMessage())) {
                    view.onPointsNotEnough();
                }
            }
        });
    }

    @Override
    public void requestReward() {
        Point point = new Point(2, 1);
        // onFailure is not overridden here, so the view hears back only on success.
        model.updatePoint(point, new EmptyResultCallback<Point>() {
            @Override
            public void onNext(Point result) {
                view.onPointsUpdated(result);
            }
        });
    }
}
