/*
 * Rank screen contract on top of BaseView: the presenter delivers a page of rankers, with a flag
 * saying whether it replaces or extends the list.
 */
package net.renverix.guessstar.module.rank.ui;

import java.util.List;

import net.renverix.guessstar.bean.RankerInfo;

import presenter.BaseView;

public interface RankView extends BaseView {

    void showRankers(List<RankerInfo.Ranker> rankers, boolean refresh);
}
