package rank.presenter;

import java.util.List;

import net.renverix.guessstar.bean.RankerInfo;
import net.renverix.guessstar.module.rank.ui.RankView;

import presenter.BasePresenter;

import rank.model.RankModel;

public class RankPresenterImpl extends BasePresenter<RankView, List<RankerInfo.Ranker>> implements RankPresenter {
    private RankModel model;
    private int page = 1;
    /**
     * Guards against overlapping requests. onCompleted and onFailure here clear it.
     */
    private boolean loading = false;
    /**
     * Set once a page comes back null or empty. Only refresh clears it.
     */
    private boolean noMoreData = false;

    public RankPresenterImpl(RankView view) {
        super(view);
        model = new RankModel();
    }



    @Override
    public void refresh() {
        if (!loading) {
            noMoreData = false;
            loading = true;
            page = 1;
            model.fetchRankers(page, this);
        }


    }

    @Override
    public void loadMore() {
        if (!loading && !noMoreData) {
            loading = true;
            // The page is advanced before the request: after page 1, this asks for page 2.
            page++;
            model.fetchRankers(page, this);
        }
    }

    @Override
    public void onNext(List<RankerInfo.Ranker> bean) {
        super.onNext(bean);
        // An empty page stops further loadMore calls but is still passed to the view.
        if (bean == null || bean.isEmpty()) {
            noMoreData = true;
        }
        // second argument tells whether this is the first page
        view.showRankers(bean,page==1);

    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        loading = false;
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        loading = false;
        // loadMore advanced the page before its request: the next loadMore asks for it again.
        if (page > 1) {
            page--;
        }
    }
}
