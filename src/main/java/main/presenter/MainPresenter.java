package main.presenter;

import main.model.MainModel;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.module.main.MainView;

import presenter.BasePresenter;

public class MainPresenter extends BasePresenter<MainView, String> implements MainContract {
    private MainModel model;

    /**
     * Each presenter creates its own model.
     */
    public MainPresenter(MainView view) {
        super(view);
        model = new MainModel();
    }


    @Override
    public void submitPoint(int points) {
        model.submitPoint(new Point(points), this);
    }

    @Override
    public void onNext(String bean) {
        super.onNext(bean);
        // The server has credited the points: mark them uploaded so they are not sent again.
        view.onPointsSubmitted();
    }
}
