/*
 * Contract the prize presenter uses to hand PrizedInfo to the screen.
 */
package net.renverix.guessstar.module.prize.ui;

import presenter.BaseView;

import net.renverix.guessstar.bean.PrizedInfo;

public interface PrizeView extends BaseView {

    void showPrizedInfo(PrizedInfo info);
}
