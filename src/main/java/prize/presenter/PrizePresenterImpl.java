/*
 * Loads prize info for an account through PrizeModel and shows it on the view, using an anonymous
 * callback instead of the presenter's own onNext.
 */
package prize.presenter;

import callback.EmptyResultCallback;

import net.renverix.guessstar.bean.PrizedInfo;
import net.renverix.guessstar.module.prize.ui.PrizeView;

import presenter.BasePresenter;

import prize.model.PrizeModel;

public class PrizePresenterImpl extends BasePresenter<PrizeView, PrizedInfo> implements PrizePresenter {
    private PrizeModel model = new PrizeModel();

    public PrizePresenterImpl(PrizeView view) {
        super(view);
    }


    @Override
    public void loadPrize(String userAccount) {
        model.fetchPrizedInfo(userAccount, new EmptyResultCallback<PrizedInfo>() {

            @Override
            public void onNext(PrizedInfo bean) {
                // A null result is dropped, so the view keeps whatever it showed before.
                if (bean != null) {
                    view.showPrizedInfo(bean);
                }
            }
        });

    }


}
